/*
 * Starts step 6 of AI-assisted posting for a result with the job form as an extra, titles the page
 * 智能发布, and hosts the step 6 fragment built from mBundle.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/** Hosts step 6 of AI-assisted job posting. */
public class PostAIJob6Activity extends BaseDetailActivity {

    public static void show(Fragment fragment, int requestCode, PostJobDetailBean bean) {
        Intent intent = new Intent(fragment.getContext(), PostAIJob6Activity.class);
        // The step 6 fragment reads its form under this key and hands it back under the same key
        // when the user goes back.
        intent.putExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("智能发布");
    }

    @Override
    public Fragment getFragment() {
        return PostAIJobStep6Fragment.newInstance(mBundle);
    }
}
