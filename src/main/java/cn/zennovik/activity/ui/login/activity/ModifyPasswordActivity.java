package cn.zennovik.activity.ui.login.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Changing the password. Only opened here; a page with its title.
 */
public class ModifyPasswordActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPasswordActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "修改密码";
    }
}
