package cn.zennovik.activity.ui.login.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.login.fragment.LoginForgetPwdFragment;

/**
 * Hosts the reset-password screen (phone, SMS code, new password).
 */
public class LoginForgetPwdActivity extends BaseDetailActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, LoginForgetPwdActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return LoginForgetPwdFragment.newInstance();
    }
}
