/*
 * Opens step 1 of AI-assisted job posting as a plain started activity, titles the page 智能发布, and
 * hosts a step 1 fragment built from the activity's mBundle.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;

/** Hosts step 1 of AI-assisted job posting. */
public class PostAIJob1Activity extends BaseDetailActivity {

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), PostAIJob1Activity.class));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("智能发布");
    }

    @Override
    public Fragment getFragment() {
        return PostAIJobStep1Fragment.newInstance(mBundle);
    }
}
