/*
 * Opens the contact editor for a result from a fragment. show puts the JobContactBean in the
 * extras under ARGUMENT_CLASS_CONTACT, and getFragment builds JobContactEditFragment from the base
 * class's mBundle.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.fragment.JobContactEditFragment;

/**
 * Hosts the job contact editor; the bean goes in and comes back under {@link #ARGUMENT_CLASS_CONTACT}.
 */
public class JobContactEditActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_CONTACT = "contact_edit";

    /**
     * The result returns to the given fragment's onActivityResult with requestCode.
     */
    public static void show(Fragment fragment, JobContactBean contact, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), JobContactEditActivity.class);
        intent.putExtra(ARGUMENT_CLASS_CONTACT, contact);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The base setup runs first, then the page title is replaced.
        setTitle("联系方式");
    }

    @Override
    public Fragment getFragment() {
        return JobContactEditFragment.newInstance(mBundle);
    }
}
