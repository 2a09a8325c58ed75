/*
 * Opens a read-only map of one Address: show stores it serialized under ARGUEMNT_CLASS_ADDRESS,
 * and getFragment passes mBundle to AddressMapDetailFragment2, which reads it back with the same
 * key.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.fragment.AddressMapDetailFragment2;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseDetailActivity;

public class AddressMapDetailActivity extends BaseDetailActivity {

    /**
     * Shared with AddressMapDetailFragment2, which reads the address under this exact key.
     */
    public static final String ARGUEMNT_CLASS_ADDRESS = Address.class.getCanonicalName();

    public AddressMapDetailActivity() {
    }

    /**
     * 查看地址
     * @param fragment
     */
    public static void show(Fragment fragment, Address address) {
        Intent intent = new Intent(fragment.getContext(), AddressMapDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUEMNT_CLASS_ADDRESS,address);
        intent.putExtras(bundle);
        // Plain startActivity: nothing is returned to the caller, unlike the address picker.
        fragment.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return AddressMapDetailFragment2.newInstance(mBundle);
    }
}
