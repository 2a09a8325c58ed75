/*
 * Opens the auto-refresh settings and checks the remaining-points label, the default count,
 * interval and start time, and the cap on the count. It then turns on the toggle, saves, and reads
 * the saved values back from the account's AutoRefresh object on the server.
 */
package cn.zennovik.activity.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.ui.recruitManage.activity.AutoRefreshSettingActivity;

/** The automatic refresh settings and what they cost. */
@RunWith(RobolectricTestRunner.class)
public class AutoRefreshSettingTest extends ScreenTestSupport {

    @Test
    public void settingsShowPointsCapTheCountAndSave() throws Exception {
        Activity screen = form(AutoRefreshSettingActivity::show);
        TextView left = screen.findViewById(R.id.tv_auto_refresh_setting_left_count);
        waitFor(() -> left.getText().length() > 0);
        assertEquals("(剩余刷新点：100)", left.getText().toString());
        // The label carries exactly one ForegroundColorSpan, which colours part of the
        // remaining-points text.
        assertEquals(1, ((Spanned) left.getText()).getSpans(0, left.length(), ForegroundColorSpan.class).length);
        assertEquals("3次|60分钟|08:00|", text(screen, R.id.tv_auto_refresh_setting_times)
                + text(screen, R.id.tv_auto_refresh_setting_interval) + text(screen, R.id.tv_auto_refresh_setting_start_time));
        click(screen, R.id.ll_auto_refresh_setting_times);
        // Chooses wheel item 4 for the count, then item 8 for the interval; the 12-hour interval
        // allows only 2 refreshes a day, so the count drops to 2 with a toast.
        wheel(4);
        click(screen, R.id.ll_auto_refresh_setting_interval);
        wheel(8);
        assertEquals("因刷新时间限定，每天刷新次数上限为2次", toast());
        assertEquals("2次|12小时|", text(screen, R.id.tv_auto_refresh_setting_times) + text(screen, R.id.tv_auto_refresh_setting_interval));
        click(screen, R.id.tb_auto_refresh_setting_refresh);
        // After the toggle is turned on, the cost tip multiplies by the capped count of 2.
        assertTrue(text(screen, R.id.ll_consume_tip).contains("X2次刷新="));
        click(screen, R.id.tv_auto_refresh_setting_save);
        waitFor(() -> "保存成功".equals(toast()));
        JsonObject saved = mine().getAsJsonObject("AutoRefresh");
        // Saved values: 2 refreshes, interval 720 minutes (12 × 60), IsStartReset true;
        // RemainCount below 100 shows that saving spent points.
        assertEquals("2 720 true", saved.get("RefCount") + " " + saved.get("TimeInterval") + " " + saved.get("IsStartReset"));
        assertTrue(saved.get("RemainCount").getAsInt() < 100);
    }
}
