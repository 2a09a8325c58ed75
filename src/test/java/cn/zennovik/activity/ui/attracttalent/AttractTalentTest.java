/*
 * Walks the recruiting-ad screens: the ad list, the create form with its pickers, targeting,
 * management and renewal, each opened through its show(...) after signing in. Each test drives a
 * form through the support helpers (click, pick, tap, wheel) and reads the latest toast for each
 * refusal, in the order the form checks its fields. Results are checked on the stub SERVER's
 * account state through mine(), which closeScreens drops after each test.
 */
package cn.zennovik.activity.ui.attracttalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentActivity;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentAddActivity;
import cn.zennovik.activity.ui.attracttalent.activity.BuyMoreActivity;
import cn.zennovik.activity.ui.attracttalent.activity.BuyMoreTimeActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;

/** Recruiting ads. */
@RunWith(RobolectricTestRunner.class)
public class AttractTalentTest extends ScreenTestSupport {

    /**
     * Reads the first ad of the account defaults, the one the account state holds at index 0, so
     * the screens get an ad the server knows.
     */
    private static AttractTalent seededAd() {
        return new Gson().fromJson(SERVER.state.getAsJsonObject("accountStateDefaults").getAsJsonArray("Ads").get(0), AttractTalent.class);
    }

    /**
     * Taps the create button while a field is still missing and expects the named refusal as the
     * latest toast.
     */
    private static void create(Activity form, String refusal) {
        click(form, R.id.ll_action_add_attract_talent);
        assertEquals(refusal, toast());
    }

    /** Taps one of the two dates of the date-range sheet; the end one a year later. */
    private static void date(View range, int id, int years) {
        // Opens the date's wheel picker, moves its first wheel by the given number of rows from
        // where it stands, then confirms with 确定.
        range.findViewById(id).performClick();
        wheel(picker().getValue() + years);
    }

    /** The create checks in order, prices for the objective, then an ad paid from the balance. */
    @Test
    public void createAd() throws Exception {
        Activity list = form(AttractTalentActivity::show);
        // The balance comes from the server, so the test waits for 300 before going on; the new ad
        // is later paid from it.
        waitFor(() -> text(list, R.id.tv_attract_talent_balance).contains("300"));
        click(list, R.id.tv_right_title);
        Activity form = open(shadowOf(list).getNextStartedActivity());
        create(form, "请选择推广目标");
        click(form, R.id.select_popularize_objective);
        tap("企业品牌");
        click(form, R.id.select_promotion_method);
        Activity fees = open(shadowOf(form).getNextStartedActivity());
        // With the brand objective the fee list offers click billing but no 简历 (resume) option;
        // the list is only read, and the objective is then changed to 职位 (job).
        waitFor(() -> text(fees, R.id.lv_pick).contains("点击"));
        assertFalse(text(fees, R.id.lv_pick).contains("简历"));
        click(form, R.id.select_popularize_objective);
        tap("职位");
        // Each create below has one more field filled and expects the next refusal: job, picture,
        // time, then pay type.
        create(form, "请选择要推广的职位");
        pick(form, R.id.select_popularize_detail, 0);
        create(form, "请选择广告图片");
        pick(form, R.id.select_app_ad_pic, 0);
        // Row 3 of the fee list for the job objective is the click option of 100 times for 50.0
        // yuan, as the label assert shows.
        pick(form, R.id.select_promotion_method, 3);
        assertEquals("推广方式|点击、100次、50.0元|", text(form, R.id.select_promotion_method));
        create(form, "请选择推广时间");
        click(form, R.id.show_time_picker);
        View range = dialog();
        // Start and end each move one row, which leaves the range under the 7-day minimum that
        // click billing requires, as the toast shows.
        date(range, R.id.tv_attract_talent_start_time, 1);
        date(range, R.id.tv_attract_talent_end_time, 1);
        range.findViewById(R.id.tv_attract_talent_time_confirm).performClick();
        assertEquals("点击付费时间间隔必须大于等于7天", toast());
        // One more row on the end date widens the range enough for the confirm to be accepted, so
        // create moves on to the pay type.
        date(range, R.id.tv_attract_talent_end_time, 1);
        range.findViewById(R.id.tv_attract_talent_time_confirm).performClick();
        create(form, "请选择支付方式");
        click(form, R.id.select_pay_type);
        // Row 0 of the pay-type wheel pays from the balance: 300 − 50.0 leaves the 250.0 asserted
        // below.
        wheel(0);
        click(form, R.id.ll_action_add_attract_talent);
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new ad is appended after the one seeded ad, so it sits at index 1; Title,
        // ConsumeType, PayCount and the remaining balance are compared as one string.
        JsonObject ad = mine().getAsJsonArray("Ads").get(1).getAsJsonObject();
        assertEquals("Java开发工程师 2 100 250.0", ad.get("Title").getAsString() + " " + ad.get("ConsumeType") + " " + ad.get("PayCount") + " " + mine().get("Balance"));
    }

    /** Targeting needs a sex, an intent and an introduction; it comes back to the ad form. */
    @Test
    public void launchStrategy() throws Exception {
        // The form is shown directly with a balance of 300, so no list screen is opened here.
        Activity form = form(a -> AttractTalentAddActivity.show(a, 1, new AttractTalentBalance(300f)));
        click(form, R.id.select_popularize_objective);
        tap("企业品牌");
        click(form, R.id.select_popularize_detail);
        // The targeting screen is started for a result; through(...) runs these steps on it and
        // hands its result back to the ad form.
        through(form, s -> {
            View save = s.findViewById(R.id.tv_right_title);
            save.performClick();
            assertEquals("请选择性别", toast());
            click(s, R.id.select_sex);
            // Each save tap with a field missing gives its refusal: sex, then job intent, then the
            // one-line introduction.
            wheel(1);
            save.performClick();
            assertEquals("请选择求职意向", toast());
            click(s, R.id.ll_all_job_intent);
            save.performClick();
            assertEquals("请填写企业一句话介绍", toast());
            ((EditText) s.findViewById(R.id.edit_enterprise_introduce)).setText("好公司");
            // The counter reads typed over maximum: 好公司 has 3 characters against a limit of 20.
            assertEquals("3/20|", text(s, R.id.edit_blank_spaces_value_count));
            save.performClick();
        });
        // Choosing ll_all_job_intent makes the audience row read 全部 (all) on the ad form once the
        // result comes back.
        assertEquals("投放人群|全部|", text(form, R.id.select_popularize_detail));
    }

    /** Pause, new dates, then stop with a refund of what was not used. */
    @Test
    public void manageAd() throws Exception {
        Activity screen = form(a -> BuyMoreActivity.show(a, 2, seededAd()));
        click(screen, R.id.select_ad_state);
        wheel(0);
        // Pausing asks first; the dialog's question must show before 确定 is tapped.
        assertTrue(texts(dialog()).contains("确定要暂停推广吗?"));
        tap("确定");
        // mine() is null until the server makes the account state, so the wait checks it before
        // reading Status, which the pause sets to 0.
        waitFor(() -> mine() != null && "0".equals(mine().getAsJsonArray("Ads").get(0).getAsJsonObject().get("Status").getAsString()));
        click(screen, R.id.show_time_picker);
        View range = dialog();
        // Moving the end date 75 rows back lands before today and is refused; moving 74 rows
        // forward from there gives the range the screen then shows, ending on 2098/12/31.
        date(range, R.id.tv_attract_talent_end_time, -75);
        range.findViewById(R.id.tv_attract_talent_time_confirm).performClick();
        assertEquals("结束时间不能小于今天", toast());
        date(range, R.id.tv_attract_talent_end_time, 74);
        range.findViewById(R.id.tv_attract_talent_time_confirm).performClick();
        waitFor(() -> text(screen, R.id.show_time_picker).equals("推广时间|2024/01/01-2098/12/31|"));
        click(screen, R.id.select_ad_state);
        // Wheel row 2 stops the ad; after its confirm the screen finishes with RESULT_OK and the
        // server records Status 7 and the balance after the refund, 490.0.
        wheel(2);
        tap("确定");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("7 490.0", mine().getAsJsonArray("Ads").get(0).getAsJsonObject().get("Status").getAsString() + " " + mine().get("Balance"));
    }

    /** Renewal in the ad's own billing, paid from the balance when it is enough. */
    @Test
    public void renewAd() throws Exception {
        // The screen is given a balance of 60, below the 250.0 of row 1, so that choice is refused
        // below.
        Activity screen = form(a -> BuyMoreTimeActivity.show(a, 3, seededAd(), new AttractTalentBalance(60f)));
        click(screen, R.id.tv_save_info);
        assertEquals("请选择推广次数", toast());
        // The pay count is checked first; row 1 of the renewal list is the click option of 500
        // times for 250.0 yuan.
        pick(screen, R.id.select_promotion_method, 1);
        assertEquals("推广方式|点击、500次、250.0元|", text(screen, R.id.select_promotion_method));
        click(screen, R.id.select_pay_type);
        wheel(0);
        click(screen, R.id.tv_save_info);
        assertEquals("竞价余额不足", toast());
        // With row 0 the save is accepted; the assert reads the ad's new PayCount and the
        // account's balance from the server.
        pick(screen, R.id.select_promotion_method, 0);
        click(screen, R.id.tv_save_info);
        waitFor(screen::isFinishing);
        JsonObject ad = mine().getAsJsonArray("Ads").get(0).getAsJsonObject();
        assertEquals("600 250.0", ad.get("PayCount") + " " + mine().get("Balance"));
    }

    /** A drop-down option filters the list and turns blue; the backdrop only closes the menu. */
    @Test
    public void filterMenus() throws Exception {
        Activity list = form(AttractTalentActivity::show);
        // Opens the status drop-down; the stop option filters the list, which ends empty here, and
        // turns #096BF3.
        click(list, R.id.tv_attract_talent_menu_status);
        TextView stop = list.findViewById(R.id.stop);
        stop.performClick();
        waitFor(() -> list.findViewById(R.id.tv_attract_talent_empty).isShown());
        assertEquals(Color.parseColor("#096BF3"), stop.getCurrentTextColor());
        assertEquals("暂停|", text(list, R.id.tv_attract_talent_menu_status));
        click(list, R.id.tv_attract_talent_menu_status);
        // Tapping cl_tab with the menu open hides the menu but keeps the chosen 暂停 (paused) label.
        click(list, R.id.cl_tab);
        assertEquals("暂停|", text(list, R.id.tv_attract_talent_menu_status));
        assertFalse(list.findViewById(R.id.fl_attract_talent_menu).isShown());
    }
}
