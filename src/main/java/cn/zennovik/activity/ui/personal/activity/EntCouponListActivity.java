package cn.zennovik.activity.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The company's coupons. Only opened here; a page with its title.
 */
public class EntCouponListActivity extends AppTitlePageActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, EntCouponListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "我的优惠券";
    }
}
