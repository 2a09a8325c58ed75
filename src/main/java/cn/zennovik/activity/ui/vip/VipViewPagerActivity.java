package cn.zennovik.activity.ui.vip;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The member packages and their rights, optionally opened at one right (id). Only opened here; a
 * page with its title.
 */
public class VipViewPagerActivity extends AppTitlePageActivity {
    public static final String ARGUMENT_STRING_EQUITY_ID = "argument_string_equity_id";

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, VipViewPagerActivity.class));
    }

    public static void show(Activity activity, String equityId) {
        Intent intent = new Intent(activity, VipViewPagerActivity.class);
        intent.putExtra(ARGUMENT_STRING_EQUITY_ID, equityId);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "会员权益";
    }
}
