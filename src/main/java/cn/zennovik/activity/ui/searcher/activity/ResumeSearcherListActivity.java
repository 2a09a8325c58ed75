package cn.zennovik.activity.ui.searcher.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's saved résumé searches. Only opened here; a page with its title.
 */
public class ResumeSearcherListActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, ResumeSearcherListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "搜索器";
    }
}
