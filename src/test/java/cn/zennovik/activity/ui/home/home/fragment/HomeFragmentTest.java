/*
 * Robolectric tests of the home tab inside MainActivity. home() starts MainActivity through its
 * show(), builds it from the intent that started, lets the looper run and keeps the controller in
 * main so close() destroys it after each test. Tests seed an ObjectBox entity, stub-server state
 * (accounts, vipChanges) or the app.location.city property, and undo each in finally. Posts to the
 * LiveEventBus key home_job_sort make the page rebuild its job tabs.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import static cn.zennovik.activity.ScreenTexts.clickText;
import static cn.zennovik.activity.ScreenTexts.dialogWith;
import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.nextName;
import static cn.zennovik.activity.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.HomeSearchJobEntity;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.citypicker.activity.CityPickerActivity;
import cn.zennovik.activity.ui.home.home.activity.HomeSearchJobSortActivity;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.vip.VipViewPagerActivity;

/** The home page (the 首页 tab). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestSupport {
    /**
     * Set by home(); close() calls destroy on it, so each test here calls home() first.
     */
    private ActivityController<MainActivity> main;

    private MainActivity home() {
        MainActivity.show(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        waitFor(() -> true);
        return main.get();
    }

    @After
    public void close() {
        main.destroy();
    }

    @Test
    public void jobTabsRebuiltTwiceToastOncePerPage() {
        HomeSearchJobEntity job = new HomeSearchJobEntity();
        job.jobName = "会计";
        job.jobCategory = "3301";
        // A saved search-job entity becomes the tab after the first one, titled 会计.
        ObjectBox.get().boxFor(HomeSearchJobEntity.class).put(job);
        try {
            ViewPager pager = home().findViewById(R.id.viewpager);
            // Two posts rebuild the tabs twice; the toast count below must still rise by only one
            // for the page.
            LiveEventBus.get("home_job_sort").post("");
            LiveEventBus.get("home_job_sort").post("");
            waitFor(() -> true);
            assertEquals("会计", pager.getAdapter().getPageTitle(1));
            int toasts = ShadowToast.shownToastCount();
            pager.setCurrentItem(1);
            waitFor(() -> true);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // The location row is hidden while a job tab is shown.
            assertEquals(View.GONE, main.get().findViewById(R.id.ll_home_location).getVisibility());
        } finally {
            ObjectBox.get().boxFor(HomeSearchJobEntity.class).remove(job);
        }
    }

    @Test
    public void loggedOutCityTagsAndLoginBar() {
        MainActivity activity = home();
        activity.findViewById(R.id.tv_home_location).performClick();
        Intent city = next();
        assertEquals(CityPickerActivity.class.getName(), city.getComponent().getClassName());
        // The location label opens the picker in update mode, flagged by
        // ARGUMENTS_IS_UPDATE_LOCATION set to true.
        assertTrue(city.getBooleanExtra(CityPickerActivity.ARGUMENTS_IS_UPDATE_LOCATION, false));
        activity.findViewById(R.id.ll_action_modify_job_tags).performClick();
        assertEquals(LoginByCodeActivity.class.getName(), nextName());
        // Signed out, editing job tags goes to login with a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_jump_login).performClick();
        assertEquals(LoginByCodeActivity.class.getName(), nextName());
    }

    @Test
    public void signedInTagsSearchTipAndImCount() {
        signIn();
        MainActivity activity = home();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_jump_login).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.ll_im_guide)).contains("今日已沟通"));
        activity.findViewById(R.id.ll_action_modify_job_tags).performClick();
        assertEquals(HomeSearchJobSortActivity.class.getName(), nextName());
        activity.findViewById(R.id.ll_search_tip).performClick();
        // The search tip starts a screen with jump action 2 and records that the tip has been
        // seen.
        assertEquals(2, next().getIntExtra(MainActivity.ARGUMENT_JUMP_ACTION, -1));
        assertTrue(AppConfig.isTipMoveSearch());
    }

    @Test
    public void locatedCityIsOfferedAndPicked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The property supplies the located city; finally clears it.
        System.setProperty("app.location.city", "大理市");
        try {
            home();
            waitFor(() -> dialogWith("您当前在：大理市，是否切换到当前城市所在站点") != null);
            // Confirming the switch saves the site 大理 for the located 大理市.
            clickText(dialogWith("您当前在：大理市").getWindow().getDecorView(), "确定");
            assertEquals("大理", AppConfig.getSelectCityName());
        } finally {
            System.clearProperty("app.location.city");
        }
    }

    @Test
    public void missingLicenceRechecksStateWhichOpensVipChange() {
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        // With the licence marked not uploaded and a pending VIP change stored under 10001, the
        // re-check after the post must open VipViewPagerActivity; finally restores both.
        account.addProperty("HasUploadLicense", false);
        JsonObject change = new JsonObject();
        change.addProperty("NewVipName", "金牌会员");
        SERVER.state.getAsJsonObject("vipChanges").add("10001", change);
        try {
            signIn();
            home();
            LiveEventBus.get("home_job_sort").post("");
            waitFor(() -> VipViewPagerActivity.class.getName().equals(nextName()));
        } finally {
            account.addProperty("HasUploadLicense", true);
            SERVER.state.getAsJsonObject("vipChanges").remove("10001");
        }
    }
}
