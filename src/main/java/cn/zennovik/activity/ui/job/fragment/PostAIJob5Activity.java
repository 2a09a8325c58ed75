/*
 * Starts step 5 of AI-assisted posting for a result, passing the job form under the extra key
 * owned by PostAIJob2Activity, and hosts the step 5 fragment built from mBundle.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/**
 * Hosts step 5 of AI-assisted job posting (optional extras) for the job form passed in.
 */
public class PostAIJob5Activity extends BaseDetailActivity {

    public static void show(Fragment fragment, int requestCode, PostJobDetailBean bean) {
        Intent intent = new Intent(fragment.getContext(), PostAIJob5Activity.class);
        // Step 1 reads the form that comes back from this step under this same key.
        intent.putExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return PostAIJobStep5Fragment.newInstance(mBundle);
    }
}
