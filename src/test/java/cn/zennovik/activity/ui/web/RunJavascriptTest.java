/*
 * Exercises the web page bridge. Before each test an AppShareWebViewActivity is opened on a blank
 * page, and send fetches the RunJavascript registered on its WebView under RunJavascript.KEY. send
 * then calls it with one command string from a background thread. Results are read from the next
 * started intent, the WebView's last loaded URL, toasts and dialogs. The page is destroyed after
 * each test.
 */
package cn.zennovik.activity.ui.web;

import static cn.zennovik.activity.ScreenTexts.clickInDialog;
import static cn.zennovik.activity.ScreenTexts.dialogWith;
import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.view.AppWebView;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.resume.activity.ReceiveResumeActivity;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;

/** Page commands, pay, share, call / SMS of the web page bridge. */
@RunWith(RobolectricTestRunner.class)
public class RunJavascriptTest extends AppTestSupport {
    private ActivityController<AppShareWebViewActivity> page;
    private AppWebView web;

    @Before
    public void openPage() {
        AppWebViewParams params = new AppWebViewParams();
        params.setJumpUrl("about:blank");
        AppShareWebViewActivity.show(RuntimeEnvironment.getApplication(), params);
        // The activity is built from the intent that show started, so it gets the params set
        // above.
        page = Robolectric.buildActivity(AppShareWebViewActivity.class, next()).setup();
        web = page.get().findViewById(R.id.web_view);
    }

    @After
    public void closePage() {
        page.destroy();
    }

    /** The page calls the bridge on the WebView's own thread. */
    private void send(String event) throws InterruptedException {
        // The bridge call runs on its own thread and is joined, so any UI work it causes must be
        // posted to the main thread; waitFor follows so the checks run after that.
        RunJavascript js = (RunJavascript) shadowOf(web).getJavascriptInterface(RunJavascript.KEY);
        Thread bridge = new Thread(() -> js.runOnAndroidJavaScript(event));
        bridge.start();
        bridge.join();
        waitFor(() -> true);
    }

    @Test
    public void commandsNeedLoginThenOpenTheirScreensOnce() throws Exception {
        send("RecRes:1");
        // Signed out, a command that needs login opens the login screen instead of its own.
        assertEquals(LoginByCodeActivity.class.getName(), nextName());
        signIn();
        send("RecRes:1");
        assertEquals(ReceiveResumeActivity.class.getName(), nextName());
        // No second intent follows, so the command opened its screen exactly once.
        assertNull(next());
        send("searchjw:销售");
        Intent search = next();
        assertEquals(SearchResultListActivity.class.getName(), search.getComponent().getClassName());
        // The keyword after searchjw: must travel inside the EntRequestParams extra.
        assertEquals("销售", ((EntRequestParams) search.getSerializableExtra(SearchResultListActivity.ARGUMENT_CLASS_ENT_REQUEST_PARAMS)).getKeyWord());
        send("PageClose");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void payIsUnpaidUnlessTheTestPays() throws Exception {
        signIn();
        // A non-empty order with the paid flag off makes PayTask answer 6001 (cancelled), so the
        // cancel toast is expected and onPaySuccess must not be loaded.
        send("AliPay:order=1");
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("javascript:onPaySuccess();".equals(shadowOf(web).getLastLoadedUrl()));
        // From here PayTask answers 9000 for any non-empty order, so the second order must end in
        // the page's onPaySuccess call; finally turns the flag back off for other tests.
        PayTask.setPaidForTests(true);
        try {
            send("AliPay:order=2");
            waitFor(() -> "javascript:onPaySuccess();".equals(shadowOf(web).getLastLoadedUrl()));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    @Test
    public void shareAndPhoneDialogsShowFromTheBridgeThread() throws Exception {
        signIn();
        send("share2:{\"title\":\"招聘会\",\"jumpUrl\":\"http://m.jobsite.example/a\"}");
        dialogWith("招聘会").dismiss();
        send("Tel:13800138000");
        // clickInDialog reports whether it found the button, so both the dialog and the click are
        // asserted.
        assertTrue(dialogWith("13800138000") != null && clickInDialog("拨打电话"));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
        // An empty number must give a toast instead of a dialog.
        send("Tel:");
        assertEquals("该公司暂未提供电话号码", ShadowToast.getTextOfLatestToast());
    }
}
