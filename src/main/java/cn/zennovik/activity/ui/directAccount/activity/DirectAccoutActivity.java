package cn.zennovik.activity.ui.directAccount.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's direct work accounts (sub-accounts). Only opened here; a page with its title.
 */
public class DirectAccoutActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, DirectAccoutActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "直通工作号";
    }
}
