package cn.zennovik.activity.ui.atomic;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Invite other companies to register (the "invite" ad on the "我的" page). Only opened here; a page with its title.
 */
public class AtomicFusionActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, AtomicFusionActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "邀请注册";
    }
}
