/*
 * Shows a web page described by an AppWebViewParams passed in the intent, under a title bar whose
 * back button first steps back through the page history. initView wires the WebView, its title
 * callback and the RunJavascript bridge; initArguments then reads the params, styles the title bar
 * and loads the jump URL. Sharing either hands off to the page's own callShare script or opens the
 * share dialog built from the params, the title and the current URL. In onDestroy the bridge is
 * removed and the WebView destroyed.
 */
package cn.zennovik.activity.ui.web.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.view.AppWebView;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.web.RunJavascript;
import cn.zennovik.activity.view.AppShareBottomDialog;

/** The app's web page. */
public class AppShareWebViewActivity extends BaseActivity {

    /**
     * Intent key under which show stores the params; initArguments reads them back with the same
     * key.
     */
    public static final String ARGUMENT_CLASS_WEB_PARAMS = AppWebViewParams.class.getCanonicalName();

    private AppWebView mWebView;
    private AppWebViewParams mParams;

    public static void show(Context context, AppWebViewParams params) {
        Intent intent = new Intent(context, AppShareWebViewActivity.class);
        intent.putExtra(ARGUMENT_CLASS_WEB_PARAMS, params);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_share_web_view_activity;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> onBackPressed());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // mParams is checked because a title can arrive before initArguments has set it;
                // empty titles keep the title taken from the params.
                if (mParams != null && mParams.isNeedRefreshTitle() && !TextUtils.isEmpty(title)) {
                    setPageTitle(title);
                }
            }
        });
        mWebView.addJavascriptInterface(new RunJavascript(this, mWebView), RunJavascript.KEY);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        mParams = (AppWebViewParams) bundle.getSerializable(ARGUMENT_CLASS_WEB_PARAMS);
        // Missing params fall back to defaults, so the getters below never run on null params.
        if (mParams == null) {
            mParams = new AppWebViewParams();
        }
        setPageTitle(mParams.getTitle());
        // A colour of 0 means none was set, and the layout's own colour stays.
        if (mParams.getTitleColor() != 0) {
            ((TextView) findViewById(R.id.tv_activity_title)).setTextColor(mParams.getTitleColor());
        }
        TextView rightTitle = findViewById(R.id.tv_right_title);
        if (mParams.isNeedShare() || mParams.isCallShare()) {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText("分享");
            rightTitle.setOnClickListener(v -> share());
        } else {
            rightTitle.setVisibility(View.GONE);
        }
        // Uses mWebView set in initView, so initView must have run first; without a jump URL
        // nothing is loaded.
        if (!TextUtils.isEmpty(mParams.getJumpUrl())) {
            mWebView.loadUrl(mParams.getJumpUrl());
        }
    }

    /** Share button. */
    private void share() {
        // When the page handles sharing itself, its callShare script runs and the native dialog is
        // skipped.
        if (mParams.isCallShare()) {
            mWebView.loadUrl("javascript:callShare();");
            return;
        }
        String title = !TextUtils.isEmpty(mParams.getShareTitle()) ? mParams.getShareTitle()
                : ((TextView) findViewById(R.id.tv_activity_title)).getText().toString();
        // The current URL is preferred, so a page reached through in-page links is shared rather
        // than the start page.
        String url = !TextUtils.isEmpty(mWebView.getUrl()) ? mWebView.getUrl() : mParams.getJumpUrl();
        new AppShareBottomDialog(this)
                .title(title)
                .jumpUrl(url)
                .description(!TextUtils.isEmpty(mParams.getDescript()) ? mParams.getDescript() : title)
                .show();
    }

    private void setPageTitle(String title) {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(title == null ? "" : title);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(RunJavascript.KEY);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
