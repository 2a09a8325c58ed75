package cn.zennovik.activity.ui.login.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Step 1 of registering a company account; the login screens only open it.
 */
public class RegisterFirstActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterFirstActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "注册";
    }
}
