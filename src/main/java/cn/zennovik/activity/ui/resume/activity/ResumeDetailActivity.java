/*
 * Adds only a launcher that also works from a non-activity context by adding
 * FLAG_ACTIVITY_NEW_TASK there; loading and display are inherited unchanged from
 * ResumeDetailOneActivity, which reads the same extra.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

/** A résumé's detail opened from an IM card, shown as {@link ResumeDetailOneActivity}. */
public class ResumeDetailActivity extends ResumeDetailOneActivity {

    public static void show(Context context, ResumeDetailRequestParams params) {
        Intent intent = new Intent(context, ResumeDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RESUME_DETAIL_PARAMS, params);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
