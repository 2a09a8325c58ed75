package cn.zennovik.activity.ui.bidding;

import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The bidding hub (推广). Its extra keys are shared with the city picker of the bid forms:
 * {@link #LOCALCITY} city codes (comma separated), {@link #WHERE} their names.
 */
public class PromoteActivity extends AppTitlePageActivity {

    public static final String LOCALCITY = "local_city";
    public static final String WHERE = "where";

    public static void show(Context context) {
        context.startActivity(new Intent(context, PromoteActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "推广";
    }
}
