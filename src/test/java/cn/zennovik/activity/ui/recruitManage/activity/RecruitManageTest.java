/*
 * Tests the job management list: keyword search, the tip, the detail page, deleting checked jobs,
 * refresh-point use, poster sharing and the card and report pages. @Before saves deep copies of
 * three server-state keys, clears account 10001's stored state, signs in and opens the screen,
 * then waits until a known job title appears. @After puts the saved copies back, so changes that
 * one test makes to jobs, points or countdown do not reach the next test. row(), job() and later()
 * find a list row, a server job by serial, and run delayed main-thread tasks.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.AppWebViewParams;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;
import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.job.activity.JobPosterShareActivity;
import cn.zennovik.activity.ui.job.activity.PostNewJobActivity;
import cn.zennovik.activity.ui.job.bean.JobPosterShareData;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job management (职位管理). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecruitManageTest extends ViewTestSupport {
    /**
     * Keys whose values are copied before and restored after each test; saved.get(i) belongs to
     * KEPT[i], so both must stay in the same order.
     */
    private static final String[] KEPT = {"jobs", "accountStates", "refreshCountdownSeconds"};
    private final List<JsonElement> saved = new ArrayList<>();
    private RecruitManageActivity1 screen;

    @Before
    public void openJobs() {
        for (String key : KEPT) saved.add(SERVER.state.get(key).deepCopy());
        // Removing the account's stored state makes the server start it fresh; the refresh tests
        // show it starting at 100 points (one refresh leaves 99).
        SERVER.state.getAsJsonObject("accountStates").remove("10001");
        job("9101").addProperty("RefreshDate", "2024/05/01 09:00");
        job("9102").addProperty("RefreshDate", "2024/05/02 09:00");
        signIn();
        screen = open(RecruitManageActivity1.class, null);
        waitFor(() -> withText(root(), "Java开发工程师") != null);
    }

    @After
    public void restoreState() {
        for (int i = 0; i < KEPT.length; i++) SERVER.state.add(KEPT[i], saved.get(i));
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    private View row(String job) {
        return row(root(), job);
    }

    /**
     * Linear scan of the server's jobs by JobSN; returns null when no job has that serial.
     */
    private static JsonObject job(String sn) {
        for (JsonElement e : SERVER.state.getAsJsonArray("jobs")) {
            if (sn.equals(e.getAsJsonObject().get("JobSN").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Moves the main looper's clock one second forward and runs the tasks that come due in that
     * time, before the next click.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listSearchesByKeyword() {
        assertTrue(texts(root()).contains("周末促销员"));
        ((android.widget.EditText) root().findViewById(R.id.et_recruit_manage_search)).setText("Java");
        root().findViewById(R.id.tv_recruit_manage_search).performClick();
        waitFor(() -> withText(root(), "周末促销员") == null);
        assertTrue(texts(root()).contains("Java开发工程师"));
    }

    @Test
    public void weeklyTipShowsOnFirstVisitOnly() {
        View tip = root().findViewById(R.id.ll_tip);
        assertTrue(tip.isShown());
        root().findViewById(R.id.iv_tip_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        // Reopening the screen after closing the tip shows the tip stays hidden on later visits.
        screen = open(RecruitManageActivity1.class, null);
        assertEquals(View.GONE, root().findViewById(R.id.ll_tip).getVisibility());
    }

    @Test
    public void rowOpensJobDetail() {
        row("Java开发工程师").performClick();
        View detail = open(JobDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(detail).contains("职位名称：Java开发工程师"));
        assertTrue(texts(detail).contains("薪资：8000-12000元"));
        assertTrue(texts(detail).contains("联系人：王经理 0754-88880000"));
        assertTrue(texts(detail).contains("工作地点：广东省汕头市龙湖区长平路88号\n"));
    }

    @Test
    public void checkModeDeletesCheckedJobs() {
        withText(root(), "管理").performClick();
        row("Java开发工程师").performClick();
        // With one row checked, the select-all label shows the count 1.
        assertTrue(texts(root()).contains("全选（1）"));
        root().findViewById(R.id.tv_delete).performClick();
        withText(dialog(), "确定").performClick();
        waitFor(() -> withText(root(), "Java开发工程师") == null);
        // The server marks the deleted job with Deleted instead of removing it, and the screen
        // leaves check mode afterwards.
        assertTrue(job("9101").get("Deleted").getAsBoolean());
        assertTrue(withText(root(), "管理").isShown());
    }

    @Test
    public void refreshOneJobSpendsAPointOncePerDay() {
        row("Java开发工程师").findViewById(R.id.tvRefresh).performClick();
        waitFor(() -> texts(dialog()).contains("刷新成功"));
        // One refresh spends one point, 100 down to 99; a second refresh of the same job that day
        // is refused with a toast.
        assertTrue(texts(dialog()).contains("职位已刷新，消耗1个刷新点，剩余99个"));
        later();
        row("Java开发工程师").findViewById(R.id.tvRefresh).performClick();
        waitFor(() -> "该职位今天已刷新过，请明天再来".equals(toast()));
    }

    @Test
    public void refreshAllConfirmsWithTheCurrentPoints() {
        // Countdown 0 lets refresh-all go ahead: for 2 jobs the dialog quotes 2 points, 100 − 2 =
        // 98 left.
        SERVER.state.addProperty("refreshCountdownSeconds", 0);
        root().findViewById(R.id.ll_refresh_recruit).performClick();
        waitFor(() -> texts(dialog()).contains("将刷新2个职位，扣除2个刷新点，剩余98个刷新点。"));
        // Setting the countdown to 90 before confirming makes the server report a cooldown, shown
        // as 01:30 (90 s = 1 min 30 s).
        SERVER.state.addProperty("refreshCountdownSeconds", 90);
        withText(dialog(), "确定").performClick();
        waitFor(() -> texts(dialog()).contains("职位刚刷新过，距下次可刷新还有\n01:30"));
        withText(dialog(), "知道了").performClick();
        SERVER.state.addProperty("refreshCountdownSeconds", 0);
        later();
        root().findViewById(R.id.ll_refresh_recruit).performClick();
        // The confirmed refresh still cost 2 points, so the next quote is 98 − 2 = 96.
        waitFor(() -> texts(dialog()).contains("剩余96个刷新点"));
        // Account 10001's state now exists again because the server recreated it; with only 1
        // remaining point for 2 jobs, refresh-all is refused.
        SERVER.state.getAsJsonObject("accountStates").getAsJsonObject("10001").getAsJsonObject("AutoRefresh").addProperty("RemainCount", 1);
        later();
        root().findViewById(R.id.ll_refresh_recruit).performClick();
        waitFor(() -> "刷新次数不足".equals(toast()));
    }

    @Test
    public void shareOpensPosterThatSharesToInstalledApps() {
        row("Java开发工程师").findViewById(R.id.tvShare).performClick();
        View poster = open(JobPosterShareActivity.class).getWindow().getDecorView();
        assertTrue(texts(poster).contains("招聘职位：Java开发工程师\n职位数：1"));
        assertTrue(texts(poster).contains("联系人：王经理 人事经理"));
        withText(poster, "微信").performClick();
        assertEquals("请先安装微信客户端", toast());
        // Installing a package with the chat app's package name makes the app see it as installed,
        // and ShareAction is made to report success; the finally block turns that back off.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        ShareAction.setSharesSucceedForTests(true);
        try {
            withText(poster, "朋友圈").performClick();
            waitFor(() -> "分享成功".equals(toast()));
        } finally {
            ShareAction.setSharesSucceedForTests(false);
        }
        root().findViewById(R.id.ll_share_job).performClick();
        // Sharing all jobs passes JobPosterShareData that joins the job names with "/" in list
        // order and counts 2 jobs.
        JobPosterShareData all = (JobPosterShareData) nextStarted().getSerializableExtra(JobPosterShareActivity.ARGUMENT_CLASS_POSTER_DATA);
        assertEquals("周末促销员/Java开发工程师", all.mJobNames);
        assertEquals(2, all.mJobCount);
    }

    @Test
    public void postNewJobOpensTheEditor() {
        root().findViewById(R.id.ll_post_recruit).performClick();
        assertEquals(PostNewJobActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cardsAndReportsOpenPagesFromTheJobsState() throws Exception {
        // Gives one job an active hero card, a top card and 12 views, then reopens the screen so
        // the list reloads with those fields.
        job("9101").addProperty("HeroCardId", 7);
        job("9101").addProperty("HasJobOnTopCard", true);
        job("9101").addProperty("JobOnTopCardId", 3);
        job("9101").addProperty("ViewCount", 12);
        screen = open(RecruitManageActivity1.class, null);
        waitFor(() -> withText(root(), "英雄卡生效中") != null);
        assertEquals("广邀英雄卡数据报告\n职位：Java开发工程师\n浏览：12次", page(R.id.llHeroCardEffective, "Java开发工程师"));
        assertEquals("置顶服务详情\n职位：Java开发工程师\n浏览：12次", page(R.id.ll_top_job_card, "Java开发工程师"));
        assertEquals("数据报告\n职位：周末促销员\n浏览：0次", page(R.id.ll_jump_report, "周末促销员"));
        assertEquals("广邀英雄卡\n职位：周末促销员\n价格：98元", page(R.id.tvHeroCard, "周末促销员"));
        assertEquals("职位置顶卡\n职位：周末促销员\n价格：30元", page(R.id.tv_jobCard, "周末促销员"));
        row("Java开发工程师").findViewById(R.id.tvHeroCard).performClick();
        // The hero-card button on a job whose card is already active starts nothing.
        assertNull(nextStarted());
    }

    /** The first three lines of the web page the row's button opens. */
    private String page(int button, String job) throws Exception {
        row(job).findViewById(button).performClick();
        Intent web = nextStarted();
        assertEquals(AppShareWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = ((AppWebViewParams) web.getSerializableExtra(AppShareWebViewActivity.ARGUMENT_CLASS_WEB_PARAMS)).getJumpUrl();
        // Fetches the page at the jump URL with a blocking OkHttp call and reads its body as a
        // string.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Removes title elements, turns every tag into a line break and splits on runs of breaks;
        // for example "<h1>A</h1><p>B</p>" becomes ["A", "B"]. A page with fewer than three text
        // lines makes the next line throw.
        String[] lines = html.replaceAll("<title>.*</title>", "").replaceAll("<[^>]+>", "\n").trim().split("\n+");
        return lines[0] + "\n" + lines[1] + "\n" + lines[2];
    }
}
