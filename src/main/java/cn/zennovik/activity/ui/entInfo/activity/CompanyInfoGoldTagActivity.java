/*
 * Shows a detail screen titled 企业亮点 whose body is the fragment returned by
 * CompanyInfoGoldTagFragment.newInstance(). show starts it from any Activity with no extras and
 * expects no result.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;

/**
 * Hosts the company highlight ("gold") tag chooser.
 */
public class CompanyInfoGoldTagActivity extends BaseDetailActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyInfoGoldTagActivity.class));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("企业亮点");
    }

    @Override
    public Fragment getFragment() {
        return CompanyInfoGoldTagFragment.newInstance();
    }
}
