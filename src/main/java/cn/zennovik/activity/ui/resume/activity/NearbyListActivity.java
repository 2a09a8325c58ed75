/*
 * Opens the nearby talent list: the activity sets its title and supplies a new NearbyListFragment,
 * built with no arguments, for BaseDetailActivity to host.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.resume.fragment.NearbyListFragment;

/**
 * Hosts {@link NearbyListFragment} (附近人才).
 */
public class NearbyListActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, NearbyListActivity.class));
    }

    @Override
    protected void initTitle() {
        setTitle("附近人才");
    }

    @Override
    public Fragment getFragment() {
        return NearbyListFragment.newInstance();
    }
}
