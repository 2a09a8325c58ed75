package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The public page of a company (GETENTDETAIL); the profile screens only open it.
 */
public class EntDetailActivity extends AppTitlePageActivity {

    /** Extra: the company's account id. */
    public static final String ARGUMENT_STRING_ENT_ACCOUNT_ID = "ent_account_id";

    public static void show(Context context, String entAccountId) {
        Intent intent = new Intent(context, EntDetailActivity.class);
        intent.putExtra(ARGUMENT_STRING_ENT_ACCOUNT_ID, entAccountId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "公司主页";
    }
}
