package cn.zennovik.activity.ui.question.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Questions job seekers asked the company. Only opened here; a page with its title.
 */
public class MyEntQuestionListActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MyEntQuestionListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "我的问答";
    }
}
