/*
 * Opens the page for buying refresh points under the title "购买刷新点"; show starts it from an
 * activity with no extras.
 */
package cn.zennovik.activity.ui.refresh.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Buying refresh points (购买刷新点).
 */
public class AutoRefreshBuyActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, AutoRefreshBuyActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "购买刷新点";
    }
}
