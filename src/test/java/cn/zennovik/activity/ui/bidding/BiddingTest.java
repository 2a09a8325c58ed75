/*
 * Covers the bidding screens that BiddingRecommendActivity shows in its add, modify and top modes,
 * plus the ranking search, each opened after signing in. add and modify are shared steps run for
 * the accurate (type 1) and intelligent (type 2) modes; modify and toTopModify first seed a bid
 * through bid(...). Saved bids, orders and balances are read from the stub SERVER's account state
 * for 10001, which closeScreens drops after each test.
 */
package cn.zennovik.activity.ui.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.zennovik.activity.ui.bidding.activity.BiddingRecommendActivity.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.ui.bidding.activity.BiddingRecommendActivity;
import cn.zennovik.activity.ui.bidding.activity.BiddingSearchActivity;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;

/** Bids, top-ups, top placement and the ranking search. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest extends ScreenTestSupport {
    /**
     * One job the screens can offer; its JobSN and JobCategory match the bids seeded in bid(...).
     */
    private final ArrayList<BiddingRecommendJobBean> jobs = new ArrayList<>(List.of(new BiddingRecommendJobBean("9101", "2101", "Java开发工程师")));
    private static final int PRICE = R.id.ll_accurate_recommend_price, BUDGET = R.id.ll_accurate_recommend_price_day,
            CITY = R.id.ll_accurate_recommend_city, SEND = R.id.tv_accurate_recommend_action, TOP_UP = R.id.ll_accurate_recommend_add_money;

    /** The bid's state, seeded into a fresh account state. */
    private static JsonObject bid(String json) {
        // Replaces the account state with a deep copy of the defaults, so the added bid does not
        // change accountStateDefaults and the bid list starts from the seed.
        SERVER.state.getAsJsonObject("accountStates").add("10001", SERVER.state.getAsJsonObject("accountStateDefaults").deepCopy());
        // The JSON is lenient (single quotes, bare keys), which JsonParser.parseString accepts;
        // the caller's part must end with the closing brace.
        mine().getAsJsonArray("Bids").add(JsonParser.parseString("{JobSN:'9101',JobCategory:'2101',JobName:'Java开发工程师',IsOpen:true," + json));
        return mine().getAsJsonArray("Bids").get(0).getAsJsonObject();
    }

    private static BiddingRecommendDataBean bean(String competeId) {
        // CompeteId is joined in unquoted, so an argument of "1" becomes the number 1.
        return new Gson().fromJson("{CompeteId:" + competeId + ",JobSN:'9101',JobCategory:'2101',JobName:'Java开发工程师'}", BiddingRecommendDataBean.class);
    }

    /** Job, city, price, budget; a paid top-up counts in the balance; the bid is sent. */
    private void add(Consumer<Activity> show, int type) throws Exception {
        Activity form = form(show);
        click(form, R.id.ll_accurate_recommend_job);
        wheel(0);
        // Sending without a city gives the first refusal; the city, price and budget are filled in
        // after it.
        click(form, SEND);
        assertEquals("请选择推广城市", toast());
        pick(form, CITY, 0);
        // The price a is refused with 请输入正确的数额 (enter a correct amount), then 2 is accepted.
        type(form, PRICE, "a");
        assertEquals("请输入正确的数额", toast());
        type(form, PRICE, "2");
        type(form, BUDGET, "200");
        // The rows read back in order: job, city 汕头, 2 yuan per click and 200 yuan a day, each
        // after its * marker.
        assertEquals("*|推广职位|Java开发工程师|*|推广城市|汕头|*|点击出价|2元/点击|*|每日预算|200元/天|", text(form, R.id.ll_accurate_recommend_job)
                + text(form, CITY) + text(form, PRICE) + text(form, BUDGET));
        // The paid flag is set only around the top-up and cleared in finally, so later tests such
        // as topUpUnpaid run with it off.
        PayTask.setPaidForTests(true);
        try {
            click(form, TOP_UP);
            tap("500元");
            tap("支付宝");
            // After the paid 500 yuan top-up the top-up row hides; the wait covers the payment's
            // asynchronous answer, and raising the budget to 250 then keeps the row hidden.
            waitFor(() -> !form.findViewById(TOP_UP).isShown());
        } finally {
            PayTask.setPaidForTests(false);
        }
        type(form, BUDGET, "250");
        assertEquals(View.GONE, form.findViewById(TOP_UP).getVisibility());
        click(form, SEND);
        waitFor(form::isFinishing);
        assertEquals("推广成功", toast());
        BiddingRecommendDataBean sent = (BiddingRecommendDataBean) shadowOf(form).getResultIntent().getSerializableExtra("argument_class_bidding_data");
        JsonObject saved = mine().getAsJsonArray("Bids").get(0).getAsJsonObject();
        // The CompeteId the screen returns in its result must match the saved bid; city 汕头 is
        // saved as 4405, and Type comes from the mode.
        assertEquals(sent.CompeteId + " " + type + " 4405 2.0 250.0", saved.get("CompeteId").getAsString() + " " + saved.get("Type") + " "
                + saved.get("CityList").getAsString() + " " + saved.get("PayPerClick") + " " + saved.get("Budget"));
    }

    @Test
    public void accurateRecommendAdd() throws Exception {
        add(a -> BiddingRecommendActivity.show(a, 1, ACCURATE_ADD, jobs, 100f), 1);
    }

    @Test
    public void intelligentRecommendAdd() throws Exception {
        add(a -> BiddingRecommendActivity.show(a, 1, INTELLIGENT_ADD, jobs, 100f), 2);
    }

    /** Today's spend; a withdrawn saved city clears the row; a new city and price are saved. */
    private void modify(Consumer<Activity> show, int type) throws Exception {
        // Seeds a bid of 3 per click and a 50 budget with 48 spent; SpentDate is today in
        // yyyy/MM/dd so the spend counts for today. 50 − 48 = 2 is below the 3-yuan click, which
        // gives the tip checked below.
        JsonObject saved = bid("CompeteId:'1',Type:" + type + ",CityList:'9999,4405',PayPerClick:3,Budget:50,SpentToday:48,SpentDate:'"
                + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "'}");
        Activity form = form(show);
        waitFor(() -> text(form, PRICE).contains("3.0元/点击"));
        // The expected city row is empty, which gives nothing to poll for, so the looper runs for
        // half a second of wall time before the row is read.
        long cities = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > cities);
        assertEquals("今天已花费48.0元，预算为50.0元。当前剩余预算不足一次点击。|*|推广城市||", text(form, R.id.tv_accurate_recommend_tip) + text(form, CITY));
        click(form, SEND);
        assertEquals("请选择推广城市", toast());
        // Row 1 of the city list is saved as 4401 with the new price of 4, replacing both seeded
        // cities.
        pick(form, CITY, 1);
        type(form, PRICE, "4");
        click(form, SEND);
        waitFor(form::isFinishing);
        assertEquals("修改成功", toast());
        // The result passes back the balance given at show time, 100, unchanged by a modify.
        assertEquals(100f, shadowOf(form).getResultIntent().getFloatExtra("argument_float_bidding_my_balance", 0), 0);
        assertEquals("4401 4.0", saved.get("CityList").getAsString() + " " + saved.get("PayPerClick"));
    }

    @Test
    public void accurateRecommendModify() throws Exception {
        modify(a -> BiddingRecommendActivity.show(a, 1, ACCURATE_MODIFY, bean("1"), 100f), 1);
    }

    @Test
    public void intelligentRecommendModify() throws Exception {
        modify(a -> BiddingRecommendActivity.show(a, 1, INTELLIGENT_MODIFY, bean("1"), 100f), 2);
    }

    /** A typed amount is checked; an unpaid payment changes no balance. */
    @Test
    public void topUpUnpaid() throws Exception {
        // With the preset amounts removed the recharge dialog needs a typed amount; the presets go
        // back in finally.
        JsonArray presets = SERVER.state.remove("rechargeList").getAsJsonArray();
        SERVER.state.add("rechargeList", new JsonArray());
        try {
            Activity form = form(a -> BiddingRecommendActivity.show(a, 1, ACCURATE_ADD, jobs, 100f));
            type(form, BUDGET, "200");
            click(form, TOP_UP);
            // Each tap checks the value typed in the round before: the empty field gives 请输入金额
            // (enter an amount), then 0 and 1200 give the multiple-of-500 refusal, and 1500 is
            // left typed for the final confirm.
            for (String amount : new String[]{"0", "1200", "1500"}) {
                tap("确定");
                assertEquals(amount.equals("0") ? "请输入金额" : "充值金额为500的整数倍", toast());
                ((EditText) dialog().findViewById(R.id.et_bidding_recharge_input)).setText(amount);
            }
            tap("确定");
            tap("支付宝");
            // Without the paid flag the Alipay payment ends with 支付已取消 (payment cancelled) and the
            // top-up row stays.
            waitFor(() -> "支付已取消".equals(toast()));
            assertTrue(form.findViewById(TOP_UP).isShown());
            JsonObject order = mine().getAsJsonArray("Orders").get(0).getAsJsonObject();
            // The order is still recorded for 1500.0 but unpaid, and the balance stays at 300.0.
            assertEquals("1500.0 false 300.0", order.get("Amount") + " " + order.get("Paid") + " " + mine().get("Balance"));
        } finally {
            SERVER.state.add("rechargeList", presets);
        }
    }

    /** A job's top prices (with list prices), a duration, paid from the balance. */
    @Test
    public void toTopAdd() throws Exception {
        Activity form = form(a -> BiddingRecommendActivity.show(a, 1, TOP_ADD, jobs, 0f));
        click(form, R.id.ll_top_recommend_job);
        wheel(0);
        waitFor(() -> form.findViewById(R.id.rg_top_data).isShown());
        // The 1-day row shows ¥10.00; the 7-day row shows ¥67.20 and, in its discount view,
        // ¥70.00.
        assertEquals("￥10.00|￥67.20|￥70.00|", text(form, R.id.tv_top_data_1_price) + text(form, R.id.tv_top_data_7_price) + text(form, R.id.tv_top_data_7_price_discount));
        click(form, R.id.ll_top_data_7);
        click(form, R.id.tv_top_recommend_action);
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject top = mine().getAsJsonArray("Bids").get(0).getAsJsonObject();
        // Type 3 is asserted for the top bid; 7 days at 67.20 taken from the seeded 300 leave
        // 232.8.
        assertEquals("3 7 232.8", top.get("Type") + " " + top.get("Days") + " " + mine().get("Balance"));
    }

    /** The bid's job is fixed; a further duration extends it. */
    @Test
    public void toTopModify() throws Exception {
        // bid(...) takes the rest of the bid JSON, so the closing brace comes here.
        JsonObject top = bid("CompeteId:'2',Type:3,Days:7}");
        Activity form = form(a -> BiddingRecommendActivity.show(a, 1, TOP_MODIFY, bean("2"), 0f));
        waitFor(() -> form.findViewById(R.id.rg_top_data).isShown());
        assertTrue(text(form, R.id.ll_top_recommend_job).contains("Java开发工程师"));
        // Three more days on top of the seeded 7 give 10 days; 300 − 270.6 = 29.4 was paid for
        // them.
        click(form, R.id.ll_top_data_3);
        click(form, R.id.tv_top_recommend_action);
        waitFor(form::isFinishing);
        assertEquals("10 270.6", top.get("Days") + " " + mine().get("Balance"));
    }

    /** One city, a job category and a daily bid give the rank. */
    @Test
    public void rankingSearch() throws Exception {
        Activity search = form(BiddingSearchActivity::show);
        click(search, R.id.tv_bidding_search_submit);
        assertEquals("请选择城市", toast());
        // columns(...) taps row 0 of each shown column, so one city and one category are chosen.
        columns(search, R.id.ll_bidding_search_city);
        columns(search, R.id.ll_bidding_search_sort);
        type(search, R.id.ll_bidding_search_money, "8");
        click(search, R.id.tv_bidding_search_submit);
        waitFor(() -> search.findViewById(R.id.ll_search_result_container).isShown());
        // The text after the first | of the category row is the value the result must echo.
        String sort = text(search, R.id.ll_bidding_search_sort).split("\\|")[1];
        assertTrue(text(search, R.id.ll_search_result_container).startsWith("您的出价：8.00|推广类别：" + sort + "|"));
        // The rank is only checked to contain 1.
        assertTrue(text(search, R.id.tv_bidding_search_result_rank).contains("1"));
    }
}
