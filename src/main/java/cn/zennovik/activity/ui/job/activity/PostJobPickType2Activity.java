package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.zennovik.activity.ui.job.fragment.PostJobPickTypeFragment2;

/**
 * Hosts the job-category suggestions for a job name (with a way to the full picker); answers with
 * the {@link SelectIntentJobActivity} keys.
 */
public class PostJobPickType2Activity extends BaseDetailActivity {

    public static void show(Fragment fragment, int requestCode, String jobType, String jobName) {
        Intent intent = new Intent(fragment.getContext(), PostJobPickType2Activity.class);
        intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, jobType);
        intent.putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, jobName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return PostJobPickTypeFragment2.newInstance(mBundle);
    }
}
