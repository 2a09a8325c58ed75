/*
 * Robolectric tests of the main tab shell. They cover which tabs switch when signed out or in, the
 * VIP dialog on the messages tab, jump codes, an IM login after sign-out, the pop-up ad, the
 * package warning and the leave confirmation. Each test starts MainActivity from the intent that
 * MainActivity.show records on the application. It builds the activity with Robolectric and keeps
 * the controller, so closeAll destroys every activity after the test. Two local helpers walk a
 * view tree, one to collect text and one to click the first shown TextView with a given text.
 */
package cn.zennovik.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.view.MainNavigateTabBar;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeRecommendActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.view.AppAdDialog;

/** The tab shell with its login gate, jump codes, session, package check, pop-up ad, leave with confirm. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    /**
     * The application that the show helpers start from. Its shadow records the started intents
     * that the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every MainActivity built in the current test, destroyed in closeAll.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** Starts MainActivity as MainActivity.show(context, code) asks for it. */
    private MainActivity showWith(Integer code) {
        // A null code uses the plain show call, and any other value goes through the jump-code
        // overload.
        if (code == null) MainActivity.show(app);
        else MainActivity.show(app, code);
        // Building from the recorded intent means the extras set by show reach the activity under
        // test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = open(intent).get();
        waitFor(() -> true);
        return activity;
    }

    private ActivityController<MainActivity> open(Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(main);
        return main;
    }

    @After
    public void closeAll() {
        for (ActivityController<MainActivity> main : opened) main.destroy();
    }

    private static MainNavigateTabBar tabs(MainActivity activity) {
        return activity.findViewById(R.id.main_navigate_tabbar);
    }

    @Test
    public void loggedOutOnlyHomeAndMineSwitchOtherTabsAskForLogin() {
        MainActivity activity = showWith(null);
        MainNavigateTabBar tabs = tabs(activity);
        assertEquals("首页", tabs.getCurrentTag());
        // Clears the intents started during launch, so the next read sees only what the tab tap
        // started.
        shadowOf(app).clearNextStartedActivities();

        // Signed out, child 2 stays on 首页 and starts the code login. Child 4 switches to 我的 and
        // starts nothing.
        tabs.getChildAt(2).performClick();
        assertEquals("首页", tabs.getCurrentTag());
        assertEquals(LoginByCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tabs.getChildAt(4).performClick();
        assertEquals("我的", tabs.getCurrentTag());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedInEveryTabSwitches() {
        signIn();
        MainNavigateTabBar tabs = tabs(showWith(null));
        tabs.getChildAt(1).performClick();
        assertEquals("搜索", tabs.getCurrentTag());
        tabs.getChildAt(3).performClick();
        assertEquals("视频", tabs.getCurrentTag());
    }

    @Test
    public void messagesTabForNonVipShowsVipInfoAndDialsServiceButStillSwitches() {
        // Marks the seeded account non-VIP before signing in, and sets it back in finally.
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        account.addProperty("IsVip", false);
        try {
            signIn();
            MainActivity activity = showWith(null);
            MainNavigateTabBar tabs = tabs(activity);
            tabs.getChildAt(2).performClick();
            assertEquals("消息", tabs.getCurrentTag());
            // The messages tab still switches, but it shows a VIP dialog whose call button dials
            // the service number.
            View vip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(texts(vip).contains("正式会员"));
            shadowOf(app).clearNextStartedActivities();
            clickText(vip, "拨打电话");
            Intent dial = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:400-800-0000", dial.getDataString());
        } finally {
            account.addProperty("IsVip", true);
        }
    }

    @Test
    public void jumpCodesSelectTheirTab() {
        // Code 5 selects 我的, and codes 0 and 3 stay on 首页. Code 9 selects 消息 and also starts the
        // resume recommendation screen.
        assertEquals("我的", tabs(showWith(5)).getCurrentTag());
        assertEquals("首页", tabs(showWith(0)).getCurrentTag());
        assertEquals("首页", tabs(showWith(3)).getCurrentTag());
        assertEquals("消息", tabs(showWith(9)).getCurrentTag());
        assertEquals(ResumeRecommendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imSignatureAnsweredAfterSignOutKeepsTheUserSignedOut() {
        signIn();
        showWith(null);
        AppAccountHelper.signOut();
        // The IM login is answered only after signOut. The user must still be signed out once
        // pending work has run.
        TIMApi.Login("usersig-asked-before-sign-out");
        waitFor(() -> true);
        assertFalse(AppAccountHelper.isLogin());
    }

    @Test
    public void popUpAdShowsItsPictureAndOpensItsPage() {
        signIn();
        showWith(null);
        // A one-element array lets the polling lambda keep the AppAdDialog it finds among the
        // shown dialogs.
        AppAdDialog[] ad = new AppAdDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AppAdDialog && dialog.isShowing()) ad[0] = (AppAdDialog) dialog;
            }
            return ad[0] != null;
        });
        ImageView picture = ad[0].findViewById(R.id.iv_ad_home_dialog_content);
        assertTrue(picture.getDrawable() != null);
        shadowOf(app).clearNextStartedActivities();
        picture.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://m.jobsite.example/activity/spring.aspx",
                ((AppWebViewParams) web.getSerializableExtra(AppShareWebViewActivity.ARGUMENT_CLASS_WEB_PARAMS)).getJumpUrl());
    }

    @Test
    public void tamperedPackageShowsWarningWhoseOnlyButtonCloses() {
        MainActivity activity = showWith(null);
        // The latest dialog after launch is the package warning. Back does not dismiss it, and its
        // 确定 button finishes the activity.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        View root = warning.getWindow().getDecorView();
        assertTrue(texts(root).contains("App存在二次篡改和打包风险,请前往官网或应用市场下载正确的版本"));
        warning.onBackPressed();
        assertTrue(warning.isShowing());
        clickText(root, "确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = showWith(null);
        // Back shows a confirm dialog instead of finishing. 取消 closes it, and so does 离开, and
        // neither marks the activity as finishing here.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        clickText(exit.getWindow().getDecorView(), "取消");
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        clickText(again.getWindow().getDecorView(), "离开");
        assertFalse(again.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Collects the text of every TextView, depth first, one per line. EditText and Button count
     * too, because they extend TextView.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Clicks the first shown TextView whose text equals the string exactly. It returns false when
     * nothing matches, and the callers here ignore that result.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first child that handled the click, so a later match is never
                // clicked.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
