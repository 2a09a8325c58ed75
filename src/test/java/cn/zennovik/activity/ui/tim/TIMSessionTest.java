/*
 * Covers the IM session across the app: MainActivity signing in to IM and replacing an expired
 * signature, the settings screen's sign-out ending both the IM session and the app sign-in, and
 * notifications for messages that arrive while the main screen is stopped. Tests use V2TIMManager
 * calls to log out, expire a signature, register a profile and inject incoming text, then wait on
 * TUILogin or the notification manager.
 */
package cn.zennovik.activity.ui.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.AppSettingActivity;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** IM sign-in, IM sign-out and notifications of new messages. */
@RunWith(RobolectricTestRunner.class)
public class TIMSessionTest extends ImTestSupport {

    @Test
    public void mainScreenSignsInAndRenewsExpiredSignature() {
        signIn();
        // Logging out, expiring old-sig and storing old-sig on the account means MainActivity
        // starts with a signature that is no longer accepted.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().expireUserSig("old-sig");
        AccountInfo account = AppAccountHelper.getAccountInfo();
        account.setUserSig("old-sig");
        AppAccountHelper.updateAccountInfo(account);
        start(new Intent(app, MainActivity.class));
        waitFor(TUILogin::isUserLogined);
        // After renewal the IM user is ent10001 and the stored signature is a new one beginning
        // usersig-ent10001-.
        assertEquals("ent10001", TUILogin.getLoginUser());
        assertTrue(AppAccountHelper.getAccountInfo().getUserSig().startsWith("usersig-ent10001-"));
    }

    @Test
    public void signingOutInTheSettingsEndsTheImSession() {
        imSignIn();
        // The exit button on the settings screen asks for confirmation, and only after 确定 do both
        // sessions end.
        start(new Intent(app, AppSettingActivity.class)).get().findViewById(R.id.tv_exit).performClick();
        clickText(dialog(), "确定");
        waitFor(() -> !TUILogin.isUserLogined());
        assertFalse(AppAccountHelper.isLogin());
    }

    @Test
    public void backgroundMessagesAreAnnouncedWithTheirCount() {
        // Pausing and stopping the main screen puts the app in the background, where incoming
        // messages must become notifications.
        imSignIn().pause().stop();
        V2TIMManager.getInstance().registerUserProfile("jw3031", "卫五", null);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3031", "您好，还招人吗");
        // The notification id 3031 has the same digits as the sender id jw3031.
        waitFor(() -> shadowOf(manager).getNotification(3031) != null);
        Notification first = shadowOf(manager).getNotification(3031);
        // The title joins the sender's registered name with the count of messages, and tapping the
        // notification leads to TIMChatActivity.
        assertEquals("卫五 (1条)", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您好，还招人吗", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(TIMChatActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3031", "在吗");
        // A second message from the same sender updates the same notification id, with the count
        // raised to 2.
        waitFor(() -> "卫五 (2条)".equals(shadowOf(manager).getNotification(3031).extras.getString(Notification.EXTRA_TITLE)));
    }
}
