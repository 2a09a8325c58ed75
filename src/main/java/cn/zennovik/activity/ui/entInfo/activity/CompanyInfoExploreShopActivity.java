package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's "探店" (shop visit) information; the profile editor only opens it.
 */
public class CompanyInfoExploreShopActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyInfoExploreShopActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "探店信息";
    }
}
