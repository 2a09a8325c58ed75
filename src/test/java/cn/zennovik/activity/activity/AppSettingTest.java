/*
 * Drives the two settings screens under Robolectric against the shared stub SERVER. The signed-in
 * test raises the served app version so the update dot appears, then signs out through the confirm
 * dialog. The logged-out test stores a search entity, clears the cache and checks where the
 * agreement link goes. Each test builds its own controller and destroys it at the end.
 */
package cn.zennovik.activity.activity;

import static cn.zennovik.activity.ScreenTexts.clickInDialog;
import static cn.zennovik.activity.ScreenTexts.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.stzp.framework.base.AppWebViewParams;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.HomeSearchJobEntity;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** Settings, signed in and logged out. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signedInShowsUpdateDotAndSignsOut() {
        // appVersion is shared server state, so it is raised to 630 here and put back to 629 in
        // the finally block even when an assertion fails, leaving later tests the same served
        // version.
        JsonObject version = SERVER.state.getAsJsonObject("appVersion");
        version.addProperty("Version", 630);
        try {
            signIn();
            ActivityController<AppSettingActivity> settings = Robolectric.buildActivity(AppSettingActivity.class, new Intent(app, AppSettingActivity.class)).setup();
            View dot = settings.get().findViewById(R.id.tv_update_label);
            // The version answer comes back asynchronously, so the test waits for the dot rather
            // than reading it right after setup.
            waitFor(() -> dot.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, settings.get().findViewById(R.id.setting_view_password).getVisibility());
            settings.get().findViewById(R.id.tv_exit).performClick();
            // Sign-out goes through a dialog; clicking its 确定 (confirm) must log the account out
            // and finish the screen.
            assertTrue(clickInDialog("确定"));
            assertFalse(AppAccountHelper.isLogin());
            assertTrue(settings.get().isFinishing());
            settings.destroy();
        } finally {
            version.addProperty("Version", 629);
        }
    }

    @Test
    public void loggedOutClearsCacheAndOpensTheAgreement() {
        HomeSearchJobEntity job = new HomeSearchJobEntity();
        // An entity saved before the screen opens gives the cache clear something to remove; the
        // count of zero below shows that it was deleted.
        ObjectBox.get().boxFor(HomeSearchJobEntity.class).put(job);
        ActivityController<AppSettingNoLoginActivity> settings = Robolectric.buildActivity(AppSettingNoLoginActivity.class, new Intent(app, AppSettingNoLoginActivity.class)).setup();
        waitFor(() -> true);
        assertEquals(View.GONE, settings.get().findViewById(R.id.tv_update_label).getVisibility());
        settings.get().findViewById(R.id.setting_view_cache).performClick();
        assertTrue(clickInDialog("删除"));
        // The toast 已清除缓存 (cache cleared) marks the end of the asynchronous clear, so the box is
        // counted only after it appears.
        waitFor(() -> "已清除缓存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ObjectBox.get().boxFor(HomeSearchJobEntity.class).count());
        settings.get().findViewById(R.id.ll_link).performClick();
        // The link starts the share web view; its serialized params must carry the app_link1
        // string as the jump URL.
        AppWebViewParams page = (AppWebViewParams) next().getSerializableExtra(AppShareWebViewActivity.ARGUMENT_CLASS_WEB_PARAMS);
        assertEquals(app.getString(R.string.app_link1), page.getJumpUrl());
        settings.destroy();
    }
}
