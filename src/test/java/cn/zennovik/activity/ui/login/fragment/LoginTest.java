/*
 * Robolectric tests of sign-in by password and by SMS code, the agreement links, and the password
 * reset screen. They are checked through views, toasts, dialogs and the fake SERVER state. SMS
 * codes are read back from that state, so the tests type the same code the server issued. Tests
 * that change a stored account password or the active network put it back afterwards.
 */
package cn.zennovik.activity.ui.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ActivityTestSupport;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.login.activity.LoginByPwdActivity;
import cn.zennovik.activity.ui.login.activity.LoginForgetPwdActivity;
import cn.zennovik.activity.ui.login.activity.LoginVerifyCodeActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** Sign-in by password or SMS code, agreement pages, password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ActivityTestSupport {

    /**
     * setText fires any TextWatcher the screen attached, just as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the code the fake server recorded for 13800138000 under a purpose such as login or
     * forgot. It throws NullPointerException if no code was issued for that purpose.
     */
    private static String smsCode(String purpose) {
        return SERVER.state.getAsJsonObject("smsCodes").getAsJsonObject(purpose).get("13800138000").getAsString();
    }

    private Activity pwdScreen() {
        LoginByPwdActivity.show(app);
        return open(LoginByPwdActivity.class);
    }

    @Test
    public void passwordSignInAsksForTheAgreementAndKeepsTheNameEvenOnFailure() {
        Activity a = pwdScreen();
        View submit = a.findViewById(R.id.tv_login_submit);
        type(a, R.id.et_login_phone, "demo_user1");
        // With only the name filled, submit is not clickable.
        assertFalse(submit.isClickable());
        type(a, R.id.et_login_pwd, "wrong1");
        submit.performClick();
        // The first submit asks for consent to the agreement. After 同意, the wrong password gives
        // the error toast, yet the typed name is already stored.
        assertTrue(texts(dialog()).contains("请阅读并同意\n我已阅读并同意《用户协议》和《隐私政策》"));
        click(dialog(), "同意");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertEquals("demo_user1", AppAccountHelper.getAccountName());
        type(a, R.id.et_login_pwd, "abc12345");
        submit.performClick();
        waitFor(a::isFinishing);
        assertTrue(AppAccountHelper.isLogin());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheShippedPages() throws Exception {
        TextView link = pwdScreen().findViewById(R.id.tv_link);
        // The link text holds two clickable spans, agreement first and privacy second. Each must
        // open the web screen on the matching asset page.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "agreement.html"}, {"隐私政策", "privacy.html"}};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(link);
            AppShareWebViewActivity page = open(AppShareWebViewActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).contains(pages[i][0]));
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Opening the asset shows that the file is packaged. A missing file throws IOException
            // and fails the test.
            app.getAssets().open(pages[i][1]).close();
        }
    }

    @Test
    public void smsCodeRequestChecksTheNumberThenOpensTheCodeScreen() {
        LoginByCodeActivity.show(app);
        Activity a = open(LoginByCodeActivity.class);
        View getCode = a.findViewById(R.id.tv_login_sms_getcode);
        // A seven-digit number is refused before any dialog appears. The full eleven-digit number
        // goes through the consent dialog and opens the code screen with the number as an extra.
        type(a, R.id.et_login_sms, "1380013");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", toast());
        assertNull(ShadowDialog.getLatestDialog());
        type(a, R.id.et_login_sms, "13800138000");
        getCode.performClick();
        click(dialog(), "同意");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("13800138000", next(LoginVerifyCodeActivity.class).getStringExtra("argument_string_mobile_phone"));
        a.findViewById(R.id.tv_login_switch_pwd).performClick();
        next(LoginByPwdActivity.class);
    }

    @Test
    public void codeScreenLocksResendForAMinuteAndSignsInWithTheCode() {
        LoginVerifyCodeActivity.showLogin(app, "13800138000");
        Activity a = open(LoginVerifyCodeActivity.class);
        TextView resend = a.findViewById(R.id.tv_login_code_count_down);
        assertTrue(texts(a.getWindow().getDecorView()).contains("0086 13800138000"));
        assertFalse(resend.isClickable());
        // Resend stays locked until 61 seconds of looper time pass. After a resend, the label
        // counts down again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发短信验证码", resend.getText().toString());
        resend.performClick();
        waitFor(() -> resend.getText().toString().startsWith("重新发送"));

        EditText code = a.findViewById(R.id.fw_verify_code_input);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, entering the code shows the network error toast. After the
        // network is restored, the field is cleared and the code entered again, which signs in.
        shadowOf(cm).setActiveNetworkInfo(null);
        code.setText(smsCode("login"));
        assertEquals(app.getString(R.string.network_error), toast());
        shadowOf(cm).setActiveNetworkInfo(online);
        code.setText("");
        code.setText(smsCode("login"));
        waitFor(a::isFinishing);
        assertTrue(AppAccountHelper.isLogin());
    }

    @Test
    public void passwordResetNeedsAValidNumberAndPasswordAndTheSmsCode() {
        pwdScreen().findViewById(R.id.tv_login_pwd_forget).performClick();
        Activity a = open(LoginForgetPwdActivity.class);
        View submit = a.findViewById(R.id.tv_login_forget_getcode);
        View getCode = a.findViewById(R.id.ll_verification_code);
        type(a, R.id.et_forget_pwd_phone, "1380013");
        getCode.performClick();
        // A number that is too short is refused and submit stays locked. A valid number starts the
        // countdown on the code button and locks that button.
        assertEquals("请输入正确的手机号", toast());
        assertFalse(submit.isClickable());
        type(a, R.id.et_forget_pwd_phone, "13800138000");
        getCode.performClick();
        waitFor(() -> texts(getCode).startsWith("还剩"));
        assertFalse(getCode.isClickable());
        type(a, R.id.et_reset_pwd, "abcdef");
        submit.performClick();
        // abcdef has only letters, so it breaks the letter-and-digit rule.
        assertEquals("密码必须为字母、数字的组合，长度为6至15个字符", toast());

        // The first seeded account's password is checked after the reset and set back to abc12345
        // whatever the outcome.
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        try {
            type(a, R.id.et_reset_pwd, "newpass123");
            type(a, R.id.edit_verification_code, smsCode("forgot"));
            waitFor(() -> true);
            submit.performClick();
            waitFor(a::isFinishing);
            assertEquals("newpass123", account.get("Password").getAsString());
        } finally {
            account.addProperty("Password", "abc12345");
        }
    }

    @Test
    public void releaseBuildHidesTheTestAccountsAndPrefillsOnlyTheSavedName() {
        AppAccountHelper.setAccountName("13800138000");
        Activity a = pwdScreen();
        assertEquals(View.GONE, a.findViewById(R.id.gridlayout).getVisibility());
        // Only the saved name is prefilled: the name field reads 13800138000, and the password
        // field adds just an empty line.
        assertEquals("13800138000\n\n", texts(a.findViewById(R.id.et_login_phone)) + texts(a.findViewById(R.id.et_login_pwd)));
    }
}
