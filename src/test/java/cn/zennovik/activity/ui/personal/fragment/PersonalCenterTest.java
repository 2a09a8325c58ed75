/*
 * Checks where each part of the personal page of MainActivity leads, run under Robolectric against
 * a test server whose JSON state (SERVER.state) the tests change. mine() builds the activity from
 * the intent that MainActivity.show queued, then clears earlier launches so nextName() reports
 * only what later clicks start. click() clicks a view by id and then calls waitFor before the test
 * reads the result. Tests that change account flags put them back in finally, because the account
 * object lives in server state that other tests also read. close() destroys the controller, so
 * every test has to call mine().
 */
package cn.zennovik.activity.ui.personal.fragment;

import static cn.zennovik.activity.ScreenTexts.clickInDialog;
import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.nextName;
import static cn.zennovik.activity.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.AppSettingActivity;
import cn.zennovik.activity.activity.AppSettingNoLoginActivity;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.qrcode.CaptureActivity;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitManageActivity1;
import cn.zennovik.activity.ui.resume.activity.ReceiveResumeActivity;
import cn.zennovik.activity.ui.resume.activity.WhoSeeMeActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;

/** The 我的 page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first entry of the server's accounts array: changing its properties changes what the
     * server reports for the signed-in account.
     */
    private final JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
    private ActivityController<MainActivity> main;

    private MainActivity mine() {
        // show starts the activity through the application, and next() takes that queued intent,
        // so the built activity gets the personal-tab request code that show put in it.
        MainActivity.show(app, MainActivity.ARGUMENT_REQUEST_CODE_PERSONAL);
        main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        waitFor(() -> true);
        // Drops the launches made during setup, so the first nextName() in a test returns the
        // activity started by that test's first click.
        shadowOf(app).clearNextStartedActivities();
        return main.get();
    }

    private void click(int id) {
        main.get().findViewById(id).performClick();
        waitFor(() -> true);
    }

    @After
    public void close() {
        main.destroy();
    }

    @Test
    public void loggedOutHeaderGearAndRowsAskForLogin() {
        // No signIn here: the header shows the login prompt, and the protected row and the scanner
        // both lead to code login, even once camera permission is granted.
        mine();
        assertEquals("登录/注册", texts(main.get().findViewById(R.id.tv_user_name)).trim());
        click(R.id.iv_app_setting);
        assertEquals(AppSettingNoLoginActivity.class.getName(), nextName());
        click(R.id.ll_receiver_resume);
        assertEquals(LoginByCodeActivity.class.getName(), nextName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.iv_app_qrcode);
        assertEquals(LoginByCodeActivity.class.getName(), nextName());
    }

    @Test
    public void signedInHeaderRowsScannerAndLongPress() {
        signIn();
        mine();
        // The received-résumé count loads in the background, so the test waits for it to read 3
        // before checking the header name.
        waitFor(() -> "3".equals(texts(main.get().findViewById(R.id.tv_receiver_resume_num)).trim()));
        assertEquals("汕头市示例科技有限公司", texts(main.get().findViewById(R.id.tv_user_name)).trim());
        click(R.id.iv_app_setting);
        assertEquals(AppSettingActivity.class.getName(), nextName());
        click(R.id.ll_user_visit);
        assertEquals(WhoSeeMeActivity.class.getName(), nextName());
        click(R.id.ll_recruit_report);
        assertEquals(AppShareWebViewActivity.class.getName(), nextName());
        // Without camera permission the click does not open the scanner; after the permission is
        // granted, the same click opens CaptureActivity.
        click(R.id.iv_app_qrcode);
        assertFalse(CaptureActivity.class.getName().equals(nextName()));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.iv_app_qrcode);
        assertEquals(CaptureActivity.class.getName(), nextName());
        View refresh = main.get().findViewById(R.id.ll_job_manager_or_refresh);
        // performLongClick returns false because no long-click listener consumes the press; a
        // plain click on the same view still opens job management.
        assertFalse(refresh.performLongClick());
        refresh.performClick();
        assertEquals(RecruitManageActivity1.class.getName(), nextName());
    }

    @Test
    public void nonVipGatedRowShowsVipInfoWhoseCallButtonDials() {
        // Makes the account non-VIP so the gated row shows the VIP info dialog instead of opening
        // its page; the finally block turns VIP back on.
        account.addProperty("IsVip", false);
        try {
            signIn();
            mine();
            click(R.id.ll_jump_app_task);
            // clickInDialog returns true only when it found and clicked the button; the call
            // button then queues an ACTION_DIAL intent whose data is a tel: URI.
            assertTrue(clickInDialog("拨打电话"));
            Intent dial = next();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:400-800-0000", dial.getDataString());
        } finally {
            account.addProperty("IsVip", true);
        }
    }

    @Test
    public void unreadResumesPromptMarksThemRead() {
        // The server's received-résumé entries, which the server changes when the page marks them
        // read; the finally block sets the first two back to unread.
        JsonArray received = SERVER.state.getAsJsonArray("receivedResumes");
        try {
            signIn();
            mine();
            View pop = main.get().findViewById(R.id.ll_unread_pop);
            waitFor(() -> pop.getVisibility() == View.VISIBLE);
            // The prompt counts two unread résumés, and marking them read hides it at once, then
            // updates both server entries; the test waits on the second and then checks the first.
            assertTrue(texts(pop).contains("您还有2份简历未查阅"));
            click(R.id.tv_resume_set_read);
            assertEquals(View.GONE, pop.getVisibility());
            waitFor(() -> received.get(1).getAsJsonObject().get("IsRead").getAsBoolean());
            assertTrue(received.get(0).getAsJsonObject().get("IsRead").getAsBoolean());
        } finally {
            received.get(0).getAsJsonObject().addProperty("IsRead", false);
            received.get(1).getAsJsonObject().addProperty("IsRead", false);
        }
    }

    @Test
    public void bannerLiveAdAndQuestionDot() {
        signIn();
        mine();
        View banner = main.get().findViewById(R.id.ll_personalcenter_ad);
        waitFor(() -> banner.getVisibility() == View.VISIBLE
                && main.get().findViewById(R.id.tv_ent_question_msg_count).getVisibility() == View.VISIBLE);
        // The banner view's first child holds its pages; clicking the first page opens the web
        // screen.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.bv_personalcenter_ad)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent web = next();
        assertEquals(AppShareWebViewActivity.class.getName(), web.getComponent().getClassName());
        click(R.id.ll_live_ad);
        // The live-ad target's class is matched only by part of its name.
        assertTrue(nextName().contains("TIMLive"));
    }

    @Test
    public void industryPromptShowsOnceAndSettingsTipCloses() {
        // With HasEntIndustry false the page shows CompleteIndustryDialog; a pause and resume must
        // not show a second one.
        account.addProperty("HasEntIndustry", false);
        try {
            signIn();
            mine();
            waitFor(() -> true);
            assertEquals(1, industryDialogs());
            main.pause().resume();
            waitFor(() -> true);
            assertEquals(1, industryDialogs());
            click(R.id.iv_ent_setting_close);
            assertEquals(View.GONE, main.get().findViewById(R.id.ll_ent_setting_tip_wrapper).getVisibility());
        } finally {
            account.addProperty("HasEntIndustry", true);
        }
    }

    /**
     * Counts every CompleteIndustryDialog that Robolectric recorded as shown during the test, so a
     * dialog shown twice counts twice even if the first was dismissed.
     */
    private static int industryDialogs() {
        int count = 0;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CompleteIndustryDialog) count++;
        }
        return count;
    }
}
