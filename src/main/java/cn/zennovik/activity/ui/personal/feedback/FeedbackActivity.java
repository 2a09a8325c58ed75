/*
 * Opens the feedback page, a titled page whose title is 意见反馈; show starts it from any Context.
 */
package cn.zennovik.activity.ui.personal.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Feedback to the operator. Only opened here; a page with its title.
 */
public class FeedbackActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // A context that is not an Activity, such as the application, has no task to put the new
        // page in, so FLAG_ACTIVITY_NEW_TASK is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "意见反馈";
    }
}
