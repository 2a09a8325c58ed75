/*
 * Opens the full-time job form in one of two modes and passes its intent extras through to
 * PostFullJobEditFragment. addJob sends kind, name and category with an empty serial number;
 * editJob sends the full-time kind and the given serial number. The keys declared here are also
 * used by PostJobStep2Activity and PostPartJobEditActivity, so they are the argument contract
 * those job forms share.
 */
package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.fragment.PostFullJobEditFragment;

/**
 * Hosts the one-page full-time job form: a new job (kind, name and category given) or an existing
 * job (by its serial number).
 */
public class PostFullJobEditActivity extends BaseDetailActivity {

    /**
     * Extra keys read through mBundle by the hosted fragment.
     */
    public static final String ARGUMENT_STRING_JOB_KIND = "job_kind";
    public static final String ARGUMENT_STRING_JOB_SN = "job_sn";
    public static final String ARGUMENT_BOOLEAN_IS_REGISTER = "is_register";
    public static final String ARGUMENT_STRING_JOB_NAME = "job_name";
    public static final String ARGUMENT_STRING_JOB_TYPE_KEY = "job_type_key";
    public static final String ARGUMENT_STRING_JOB_TYPE_VALUE = "job_type_value";

    public static void addJob(Context context, String jobKind, String jobName, String jobTypeKey, String jobTypeValue) {
        Intent intent = new Intent(context, PostFullJobEditActivity.class);
        intent.putExtra(ARGUMENT_STRING_JOB_KIND, jobKind);
        // addJob always sends an empty serial number, while editJob sends the one it is given.
        intent.putExtra(ARGUMENT_STRING_JOB_SN, "");
        intent.putExtra(ARGUMENT_BOOLEAN_IS_REGISTER, false);
        intent.putExtra(ARGUMENT_STRING_JOB_NAME, jobName);
        intent.putExtra(ARGUMENT_STRING_JOB_TYPE_KEY, jobTypeKey);
        intent.putExtra(ARGUMENT_STRING_JOB_TYPE_VALUE, jobTypeValue);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; from an Activity, the form joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void editJob(Activity activity, String jobSn) {
        Intent intent = new Intent(activity, PostFullJobEditActivity.class);
        // editJob always sets the full-time kind; the name and category extras are not sent in
        // this mode.
        intent.putExtra(ARGUMENT_STRING_JOB_KIND, PostJobDetailBean.JobKind.FULL_TIME.value());
        intent.putExtra(ARGUMENT_STRING_JOB_SN, jobSn);
        intent.putExtra(ARGUMENT_BOOLEAN_IS_REGISTER, false);
        activity.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // The fragment gets the base activity's mBundle, which carries the extras set above.
        return PostFullJobEditFragment.newInstance(mBundle);
    }
}
