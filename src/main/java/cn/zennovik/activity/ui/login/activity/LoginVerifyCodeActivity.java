package cn.zennovik.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.ui.login.fragment.LoginVerifyCodeFragment;

/**
 * Hosts the SMS code entry that signs in the given mobile number.
 */
public class LoginVerifyCodeActivity extends BaseDetailActivity {

    /** The mobile number the code was sent to (String extra). */
    public static final String ARGUMENT_STRING_MOBILE_PHONE = "argument_string_mobile_phone";

    public static void showLogin(Context context, String phone) {
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        intent.putExtra(ARGUMENT_STRING_MOBILE_PHONE, phone);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return LoginVerifyCodeFragment.newInstance(mBundle);
    }
}
