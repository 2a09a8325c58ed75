package cn.zennovik.activity.ui.job.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/**
 * Step 6 of AI-assisted job posting; step 5 only opens it with the job form.
 */
public class PostAIJob6Activity extends AppTitlePageActivity {

    public static void show(Fragment fragment, int requestCode, PostJobDetailBean bean) {
        Intent intent = new Intent(fragment.getContext(), PostAIJob6Activity.class);
        intent.putExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "智能发布";
    }
}
