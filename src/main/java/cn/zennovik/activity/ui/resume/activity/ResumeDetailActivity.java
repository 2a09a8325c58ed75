package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

/**
 * A résumé's detail opened from an IM card (résumé / job-communication cards), with the job the
 * chat is about (interview mode when the card says so).
 */
public class ResumeDetailActivity extends AppTitlePageActivity {

    public static final String ARGUMENT_CLASS_RESUME_DETAIL_PARAMS = "argument_class_resume_detail_params";

    public static void show(Context context, ResumeDetailRequestParams params) {
        Intent intent = new Intent(context, ResumeDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RESUME_DETAIL_PARAMS, params);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "简历详情";
    }
}
