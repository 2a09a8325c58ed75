/*
 * Opens a titled page for the company's industry and passes the profile bean under the key shared
 * with CompanyInfoEditActivity.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.data.bean.CompanyInfoBean;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's industry; the profile editor only opens it.
 */
public class CompanyIndustryEditActivity extends AppTitlePageActivity {

    public static void show(Activity activity, CompanyInfoBean info) {
        Intent intent = new Intent(activity, CompanyIndustryEditActivity.class);
        // The bean travels as an Intent extra, so CompanyInfoBean has to be Serializable or
        // Parcelable.
        intent.putExtra(CompanyInfoEditActivity.ARGUMENT_CLASS_COMPANY_INFO, info);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "所属行业";
    }
}
