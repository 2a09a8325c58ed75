package cn.zennovik.activity.ui;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Deleting the account. Only opened here; a page with its title.
 */
public class DeleteAccountActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "注销账号";
    }
}
