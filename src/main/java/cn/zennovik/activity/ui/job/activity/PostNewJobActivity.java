/*
 * Hosts PostNewJobFragment under the title "发布职位"; show() starts it from an Activity with no
 * extras.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.fragment.PostNewJobFragment;

/**
 * Hosts the "post a job" entry screen (full-time, part-time or AI posting).
 */
public class PostNewJobActivity extends BaseDetailActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, PostNewJobActivity.class));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("发布职位");
    }

    @Override
    public Fragment getFragment() {
        // Built without arguments, since this screen receives none.
        return PostNewJobFragment.newInstance();
    }
}
