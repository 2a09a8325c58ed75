package cn.zennovik.activity.ui.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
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
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.login.activity.LoginByPwdActivity;
import cn.zennovik.activity.ui.login.activity.LoginForgetPwdActivity;
import cn.zennovik.activity.ui.login.activity.LoginVerifyCodeActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** Jobs B1-B6: password and SMS sign-in, agreement pages, password reset, no test accounts in a release build. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTestSupport {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static View popup() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String smsCode(String purpose) {
        return SERVER.state.getAsJsonObject("bcSmsCodes").getAsJsonObject(purpose).get("13800138000").getAsString();
    }

    @Test
    public void passwordSignInAsksForTheAgreementAndKeepsTheNameEvenOnFailure() {
        LoginByPwdActivity.show(app);
        Activity a = open(LoginByPwdActivity.class);
        View submit = a.findViewById(R.id.tv_login_submit);
        type(a, R.id.et_login_phone, "demo_user1");
        assertFalse(submit.isClickable());
        type(a, R.id.et_login_pwd, "wrong1");
        submit.performClick();
        assertTrue(texts(popup()).contains("请阅读并同意"));
        click(popup(), "同意");
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.check_protocol)).isChecked());
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertEquals("demo_user1", AppAccountHelper.getAccountName());
        assertFalse(a.isFinishing());

        type(a, R.id.et_login_pwd, "abc12345");
        submit.performClick();
        waitFor(a::isFinishing);
        assertTrue(AppAccountHelper.isLogin());
    }

    /** The links of the first text under the view that has any. */
    private static ClickableSpan[] links(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            if (spans.length > 0) return spans;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ClickableSpan[] spans = links(((ViewGroup) view).getChildAt(i));
            if (spans != null) return spans;
        }
        return null;
    }

    private void assertPage(String title, String url) throws Exception {
        AppShareWebViewActivity page = open(AppShareWebViewActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains(title));
        assertEquals("file:///android_asset/" + url, shadowOf((WebView) page.getWebView()).getLastLoadedUrl());
        assertTrue(new String(app.getAssets().open(url).readAllBytes(), "UTF-8").contains("<h3>" + title + "</h3>"));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheShippedPages() throws Exception {
        LoginByCodeActivity.show(app);
        Activity a = open(LoginByCodeActivity.class);
        View link = a.findViewById(R.id.tv_link);
        links(link)[0].onClick(link);
        assertPage("用户协议", "agreement.html");

        type(a, R.id.et_login_sms, "13800138000");
        a.findViewById(R.id.tv_login_sms_getcode).performClick();
        links(popup())[1].onClick(link);
        assertPage("隐私政策", "privacy.html");
    }

    @Test
    public void smsCodeRequestChecksTheNumberThenOpensTheCodeScreen() {
        LoginByCodeActivity.show(app);
        Activity a = open(LoginByCodeActivity.class);
        View getCode = a.findViewById(R.id.tv_login_sms_getcode);
        type(a, R.id.et_login_sms, "1380013");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", toast());
        assertNull(ShadowDialog.getLatestDialog());

        type(a, R.id.et_login_sms, "13800138000");
        getCode.performClick();
        click(popup(), "同意");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("13800138000", next(LoginVerifyCodeActivity.class).getStringExtra("argument_string_mobile_phone"));
        assertEquals(6, smsCode("login").length());

        a.findViewById(R.id.tv_login_switch_pwd).performClick();
        next(LoginByPwdActivity.class);
    }

    @Test
    public void codeScreenLocksResendForAMinuteAndSignsInWithTheCode() {
        LoginVerifyCodeActivity.showLogin(app, "13800138000");
        Activity a = open(LoginVerifyCodeActivity.class);
        TextView countDown = a.findViewById(R.id.tv_login_code_count_down);
        assertTrue(texts(a.getWindow().getDecorView()).contains("0086 13800138000"));
        assertFalse(countDown.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发短信验证码", countDown.getText().toString());
        countDown.performClick();
        waitFor(() -> countDown.getText().toString().startsWith("重新发送"));

        EditText code = a.findViewById(R.id.fw_verify_code_input);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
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
        LoginByPwdActivity.show(app);
        open(LoginByPwdActivity.class).findViewById(R.id.tv_login_pwd_forget).performClick();
        Activity a = open(LoginForgetPwdActivity.class);
        View submit = a.findViewById(R.id.tv_login_forget_getcode);
        type(a, R.id.et_forget_pwd_phone, "1380013");
        a.findViewById(R.id.ll_verification_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        assertFalse(submit.isClickable());

        type(a, R.id.et_forget_pwd_phone, "13800138000");
        a.findViewById(R.id.ll_verification_code).performClick();
        TextView codeButton = a.findViewById(R.id.tv_verification_code);
        waitFor(() -> codeButton.getText().toString().startsWith("还剩"));
        assertFalse(a.findViewById(R.id.ll_verification_code).isClickable());
        type(a, R.id.et_reset_pwd, "abcdef");
        submit.performClick();
        assertEquals("密码必须为字母、数字的组合，长度为6至15个字符", toast());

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
        LoginByPwdActivity.show(app);
        Activity a = open(LoginByPwdActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.gridlayout).getVisibility());
        assertEquals("13800138000", ((EditText) a.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.et_login_pwd)).getText().toString());
    }
}
