package cn.zennovik.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Shown after a new-VIP account published a job; the posting screen only opens it.
 */
public class PostJobSuccessActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, PostJobSuccessActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "发布成功";
    }
}
