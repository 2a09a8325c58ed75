/*
 * Page titled "消息通知" on the shared back-and-title layout, started through show.
 */
package cn.zennovik.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Notification settings. Only opened here; a page with its title.
 */
public class AppSettingNotifyActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AppSettingNotifyActivity.class);
        // Starting from a non-Activity context, such as the application, needs NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "消息通知";
    }
}
