/*
 * Opens the job-name picker for a result and passes the current category id, job name and register
 * flag to PostJobPickNameFragment.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.fragment.PostJobPickNameFragment;

/** Hosts the job-name picker. */
public class PostJobPickNameActivity extends BaseDetailActivity {

    /**
     * These keys also name the result extras: PostJobStep1Activity reads the name, the category id
     * and ARGUMENT_SELECT_JOB_TYPE_VALUE from the returned intent, even though show() never sends
     * the type value.
     */
    public static final String ARGUMENT_SELECT_JOB_TYPE = "argument_select_job_type";
    public static final String ARGUMENT_SELECT_JOB_TYPE_VALUE = "argument_select_job_type_value";
    public static final String ARGUMENT_SELECT_JOB_NAME = "argument_select_job_name";
    public static final String ARGUMENT_BOOLEAN_IS_REGISTER = "argument_boolean_is_register";

    /**
     * @param jobType  the current category id (its branch is preselected)
     * @param jobName  the current job name (prefilled in the search box)
     */
    public static void show(Fragment fragment, int requestCode, String jobType, String jobName, boolean isRegister) {
        Intent intent = new Intent(fragment.getContext(), PostJobPickNameActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOB_TYPE, jobType);
        intent.putExtra(ARGUMENT_SELECT_JOB_NAME, jobName);
        intent.putExtra(ARGUMENT_BOOLEAN_IS_REGISTER, isRegister);
        // The result is delivered to the given fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return PostJobPickNameFragment.newInstance(mBundle);
    }
}
