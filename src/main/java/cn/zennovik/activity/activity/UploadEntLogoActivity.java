package cn.zennovik.activity.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Uploading the company logo. Only opened here; a page with its title.
 */
public class UploadEntLogoActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, UploadEntLogoActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "上传公司Logo";
    }
}
