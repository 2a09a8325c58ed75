package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company settings. Only opened here; a page with its title.
 */
public class CompanyInfoSettingActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyInfoSettingActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "企业设置";
    }
}
