package cn.zennovik.activity.ui.uploadBusiness.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Step 1 of uploading the business licence; other screens only open it (the register flow passes
 * true).
 */
public class UploadBusinessLicenseStep1Activity extends AppTitlePageActivity {

    /** Extra: opened from the registration flow. */
    public static final String ARGUMENT_BOOLEAN_IS_REGISTER = "is_register";

    public static void show(Activity activity) {
        show(activity, false);
    }

    public static void show(Activity activity, boolean isRegister) {
        Intent intent = new Intent(activity, UploadBusinessLicenseStep1Activity.class);
        intent.putExtra(ARGUMENT_BOOLEAN_IS_REGISTER, isRegister);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "上传营业执照";
    }
}
