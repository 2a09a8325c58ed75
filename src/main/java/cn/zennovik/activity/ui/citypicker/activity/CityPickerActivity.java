package cn.zennovik.activity.ui.citypicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.citypicker.fragment.CityPickerFragment;

/**
 * Hosts the city picker ({@link CityPickerFragment}). With "ARGUMENTS_IS_UPDATE_LOCATION" the
 * pick becomes the app's current city; the first pick of all (first run) opens the main screen.
 */
public class CityPickerActivity extends BaseDetailActivity {
    public static final String ARGUMENTS_IS_UPDATE_LOCATION = "ARGUMENTS_IS_UPDATE_LOCATION";

    /** Opens the picker from a page; {@code isUpdateLocation}: the pick is saved as the current city. */
    public static void show(Fragment fragment, boolean isUpdateLocation) {
        show(fragment.requireContext(), isUpdateLocation);
    }

    public static void show(Context context, boolean isUpdateLocation) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        intent.putExtra(ARGUMENTS_IS_UPDATE_LOCATION, isUpdateLocation);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("选择城市");
    }

    @Override
    public Fragment getFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENTS_IS_UPDATE_LOCATION, mBundle.getBoolean(ARGUMENTS_IS_UPDATE_LOCATION, false));
        return CityPickerFragment.newInstance(bundle);
    }
}
