/*
 * Starts step 2 of a new job with the same extras as PostFullJobEditActivity.addJob plus a job
 * description, and passes them all to PostJobStep2Fragment.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.ui.job.fragment.PostJobStep2Fragment;
import cn.stzp.framework.base.BaseDetailActivity;

/**
 * Hosts step 2 of posting a full-time job: details and publishing, for the name and category
 * chosen in step 1.
 */
public class PostJobStep2Activity extends BaseDetailActivity {

    /**
     * Extra for a description to prefill; PostJobStep1Activity passes an empty one.
     */
    public static final String ARGUMENT_STRING_JOB_DESC = "job_desc";

    public static void show(Activity activity, String jobKind, String jobName, String jobTypeKey, String jobTypeValue,
                            String jobDesc, boolean isRegister) {
        Intent intent = new Intent(activity, PostJobStep2Activity.class);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_KIND, jobKind);
        // The serial number is always empty, so step 2 is only launched for a new job; unlike
        // addJob, the register flag comes from the caller.
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_SN, "");
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_BOOLEAN_IS_REGISTER, isRegister);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_NAME, jobName);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_TYPE_KEY, jobTypeKey);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_TYPE_VALUE, jobTypeValue);
        intent.putExtra(ARGUMENT_STRING_JOB_DESC, jobDesc);
        activity.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // The fragment reads every extra above from mBundle.
        return PostJobStep2Fragment.newInstance(mBundle);
    }
}
