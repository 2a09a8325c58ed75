package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's welfare tags; the profile editor only opens it.
 */
public class CompanyWelfareEditActivity extends AppTitlePageActivity {

    /** Extra: the welfare ids currently set (comma-separated). */
    public static final String ARGUMENT_STRING_WELFARE = "welfare";

    public static void show(Activity activity, String welfare, int requestCode) {
        Intent intent = new Intent(activity, CompanyWelfareEditActivity.class);
        intent.putExtra(ARGUMENT_STRING_WELFARE, welfare);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "公司福利";
    }
}
