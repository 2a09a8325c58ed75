/*
 * Opens the part-time job form, reusing the extra keys from PostFullJobEditActivity, and passes
 * them to PostPartJobEditFragment. addJob sends kind, name and category with an empty serial
 * number; editJob sends the part-time kind and a serial number and waits for a result. Neither
 * launcher sets the register flag.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.fragment.PostPartJobEditFragment;

/**
 * Hosts the part-time job form: a new job (kind and name given) or an existing job (by its serial
 * number, opened for a result).
 */
public class PostPartJobEditActivity extends BaseDetailActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity, as Android requires for such a
     * start.
     */
    public static void addJob(Context context, String jobKind, String jobName, String jobTypeKey, String jobTypeValue) {
        Intent intent = new Intent(context, PostPartJobEditActivity.class);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_KIND, jobKind);
        // An empty serial number, as in the full-time addJob.
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_SN, "");
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_NAME, jobName);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_TYPE_KEY, jobTypeKey);
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_TYPE_VALUE, jobTypeValue);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void editJob(Fragment fragment, String jobSn, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PostPartJobEditActivity.class);
        // The part-time kind is always set, whatever kind the job had when it was listed.
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_KIND, PostJobDetailBean.JobKind.PART_TIME.value());
        intent.putExtra(PostFullJobEditActivity.ARGUMENT_STRING_JOB_SN, jobSn);
        // Unlike the full-time editJob, this is started for a result, which reaches the fragment's
        // onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return PostPartJobEditFragment.newInstance(mBundle);
    }
}
