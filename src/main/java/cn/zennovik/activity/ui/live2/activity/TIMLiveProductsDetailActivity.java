package cn.zennovik.activity.ui.live2.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * A live broadcast's products (for the live with this id, of the company EntSn). Only opened here;
 * a page with its title.
 */
public class TIMLiveProductsDetailActivity extends AppTitlePageActivity {
    public static final String ARGUMENT_INT_LIVE_ID = "argument_int_live_id";
    public static final String ARGUMENT_STRING_ENT_SN = "argument_string_ent_sn";

    public static void show(Activity activity, int liveId, String entSn) {
        Intent intent = new Intent(activity, TIMLiveProductsDetailActivity.class);
        intent.putExtra(ARGUMENT_INT_LIVE_ID, liveId);
        intent.putExtra(ARGUMENT_STRING_ENT_SN, entSn);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "直播详情";
    }
}
