package cn.zennovik.activity.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Suggestions to improve the company's jobs. Only opened here; a page with its title.
 */
public class JobSuggestActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, JobSuggestActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "职位优化建议";
    }
}
