package cn.zennovik.activity.ui.mission.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The recruiting tasks of the company. Only opened here; a page with its title.
 */
public class MissionActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, MissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "任务中心";
    }
}
