/*
 * A titled page that only supplies its title through AppTitlePageActivity; show() starts it from
 * an activity with no extras.
 */
package cn.zennovik.activity.ui.tim.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/** The "其他消息" conversation; the conversation list only opens it. */
public class TIMOtherActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, TIMOtherActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "其他消息";
    }
}
