/*
 * Opens the received résumés page from any Context; the class otherwise only supplies its title.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Résumés the company has received. Only opened here; a page with its title.
 */
public class ReceiveResumeActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ReceiveResumeActivity.class);
        // Starting from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it normally.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "收到的简历";
    }
}
