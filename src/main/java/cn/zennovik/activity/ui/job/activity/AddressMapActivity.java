/*
 * Hosts AddressMapFragment2 so the user can pick an address; both show overloads use
 * startActivityForResult on the calling fragment, so the choice comes back to that fragment's
 * onActivityResult with the given requestCode. The first overload passes an empty bundle, the
 * second a city name and a starting TIMLocation, and getFragment hands mBundle on to the fragment.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.component.AppLocation;
import cn.zennovik.activity.ui.job.fragment.AddressMapFragment2;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseDetailActivity;

public class AddressMapActivity extends BaseDetailActivity {

    /**
     * The key is the canonical name of AppLocation, while the second show stores a TIMLocation
     * under it.
     */
    public static final String ARGUEMNT_CLASS_POIINFO = AppLocation.class.getCanonicalName();
    public static final String ARGUMENT_STRING_CITYNAME = "cityName";

    public AddressMapActivity() {
    }

    /**
     * 选择地址
     * @param fragment
     * @param requestCode
     */
    public static void show(Fragment fragment, int requestCode) {
        // An empty bundle still goes out, so the fragment receives no city and no location.
        Intent intent = new Intent(fragment.getContext(), AddressMapActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择地址
     * @param fragment
     * @param requestCode
     */
    public static void show(Fragment fragment, int requestCode,String cityName,TIMLocation address) {
        Intent intent = new Intent(fragment.getContext(), AddressMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_STRING_CITYNAME,cityName);
        bundle.putSerializable(ARGUEMNT_CLASS_POIINFO,address);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return AddressMapFragment2.newInstance(mBundle);
    }
}
