package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

/**
 * A résumé's detail (简历详情).
 */
public class ResumeDetailOneActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_RESUME_DETAIL_PARAMS = "argument_class_resume_detail_params";

    public static void show(Context context, ResumeDetailRequestParams params) {
        Intent intent = new Intent(context, ResumeDetailOneActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RESUME_DETAIL_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "简历详情";
    }
}
