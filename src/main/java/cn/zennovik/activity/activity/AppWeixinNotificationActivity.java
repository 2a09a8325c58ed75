package cn.zennovik.activity.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Guidance for binding the account to WeChat notifications. Only opened here; a page with its title.
 */
public class AppWeixinNotificationActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, AppWeixinNotificationActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "绑定微信";
    }
}
