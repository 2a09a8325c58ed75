/*
 * Opens the full job-category picker for a result, sending the current category through the
 * SelectIntentJobActivity keys, and hosts PostJobPickTypeFragment.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.zennovik.activity.ui.job.fragment.PostJobPickTypeFragment;

/**
 * Hosts the full job-category picker; answers with the {@link SelectIntentJobActivity} keys.
 */
public class PostJobPickTypeActivity extends BaseDetailActivity {

    /**
     * jobTypeName goes under ARGUMENT_SELECT_JOB_NAME, so on this screen the name key carries the
     * category's display name, not a job name.
     */
    public static void show(Fragment fragment, int requestCode, String jobType, String jobTypeName) {
        Intent intent = new Intent(fragment.getContext(), PostJobPickTypeActivity.class);
        intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, jobType);
        intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, jobTypeName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return PostJobPickTypeFragment.newInstance(mBundle);
    }
}
