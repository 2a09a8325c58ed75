package cn.zennovik.activity.ui.live2.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The room of a live broadcast on air, joined as a company in the audience. Only opened here; a
 * page with its title.
 */
public class TIMLiveEntAudienceActivity extends AppTitlePageActivity {
    public static final String ARGUMENT_INT_LIVE_ID = "argument_int_live_id";

    public static void show(Activity activity, int liveId) {
        Intent intent = new Intent(activity, TIMLiveEntAudienceActivity.class);
        intent.putExtra(ARGUMENT_INT_LIVE_ID, liveId);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "直播间";
    }
}
