package cn.zennovik.activity.ui.resume.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Résumés the company has viewed. Only opened here; a page with its title.
 */
public class MeSeeWhoActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MeSeeWhoActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "我看过谁";
    }
}
