/*
 * Opens the auto-refresh settings screen as a titled detail page whose body is an
 * AutoRefreshSettingFragment; show starts it from an activity with no extras.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.refresh.fragment.AutoRefreshSettingFragment;

/**
 * Hosts {@link AutoRefreshSettingFragment} (自动刷新设置).
 */
public class AutoRefreshSettingActivity extends BaseDetailActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, AutoRefreshSettingActivity.class));
    }

    @Override
    protected void initTitle() {
        setTitle("自动刷新设置");
    }

    @Override
    public Fragment getFragment() {
        // A fresh fragment with no arguments is built on each call.
        return AutoRefreshSettingFragment.newInstance();
    }
}
