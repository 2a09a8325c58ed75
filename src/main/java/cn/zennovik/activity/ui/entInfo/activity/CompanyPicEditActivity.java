/*
 * A page titled 公司相册 built on AppTitlePageActivity; show starts it from an Activity with no extras
 * and expects no result.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Company photos; the profile editor only opens it.
 */
public class CompanyPicEditActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyPicEditActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "公司相册";
    }
}
