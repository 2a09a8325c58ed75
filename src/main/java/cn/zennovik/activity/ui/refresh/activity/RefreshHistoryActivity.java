/*
 * Opens the refresh history page from an activity; its only other member supplies the page title
 * to AppTitlePageActivity.
 */
package cn.zennovik.activity.ui.refresh.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The refresh history (刷新记录).
 */
public class RefreshHistoryActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, RefreshHistoryActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "刷新记录";
    }
}
