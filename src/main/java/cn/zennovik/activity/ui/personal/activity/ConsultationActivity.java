package cn.zennovik.activity.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * Phone consultation with a recruiting adviser. Only opened here; a page with its title.
 */
public class ConsultationActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, ConsultationActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "咨询电话";
    }
}
