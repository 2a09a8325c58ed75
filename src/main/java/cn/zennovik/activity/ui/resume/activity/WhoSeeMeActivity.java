package cn.zennovik.activity.ui.resume.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Job seekers who viewed the company's jobs. Only opened here; a page with its title.
 */
public class WhoSeeMeActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, WhoSeeMeActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "谁看过我";
    }
}
