package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/**
 * Step 2 of AI-assisted job posting. Its key carries the job form between the AI steps.
 */
public class PostAIJob2Activity extends AppTitlePageActivity {

    /** Extra holding the {@link PostJobDetailBean} passed between the AI steps. */
    public static final String ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN = "argument_class_post_job_detail_bean";

    public static void show(Fragment fragment, int requestCode, PostJobDetailBean bean) {
        Intent intent = new Intent(fragment.getContext(), PostAIJob2Activity.class);
        intent.putExtra(ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "智能发布";
    }
}
