/*
 * Checks that the auto-refresh entry in job management leads to the purchase screen while the
 * account lacks auto-refresh, and to the settings screen once it has it. The same screen instance
 * is used for both clicks, so the entry must read the flag at click time and not when the screen
 * is built.
 */
package cn.zennovik.activity.ui.recruitManage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.ui.recruitManage.activity.AutoRefreshSettingActivity;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitManageActivity1;
import cn.zennovik.activity.ui.refresh.activity.AutoRefreshBuyActivity;

/** 职位管理's 自动刷新 opens the purchase until the account has bought it, then the settings. */
@RunWith(RobolectricTestRunner.class)
public class AutoRefreshEntryTest extends ScreenTestSupport {

    /**
     * Clicks the entry and returns the class name of the activity it started;
     * getNextStartedActivity takes the intent off the queue, so each call sees only its own
     * click's launch.
     */
    private static String next(Activity a) {
        click(a, R.id.ll_jump_job_refresh);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void autoRefreshOpensPurchaseUntilBought() throws Exception {
        Activity manage = form(RecruitManageActivity1::show);
        assertEquals(AutoRefreshBuyActivity.class.getName(), next(manage));
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        // The flag is set on the server, then signIn reloads the account, and waitFor holds until
        // AppConfig reports the new value; finally clears the flag for later tests.
        account.addProperty("CanAutoRefreshRecruit", true);
        try {
            signIn();
            waitFor(AppConfig::getCanAutoRefreshRecruit);
            assertEquals(AutoRefreshSettingActivity.class.getName(), next(manage));
        } finally {
            account.addProperty("CanAutoRefreshRecruit", false);
        }
    }
}
