package cn.zennovik.activity.ui.sign;

import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/** The list of people who signed in (人员签到); a notification link only opens it. */
public class SignActivity extends AppTitlePageActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "人员签到";
    }
}
