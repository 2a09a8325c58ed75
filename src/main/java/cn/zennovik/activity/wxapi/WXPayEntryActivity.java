/*
 * Receives WeChat's reply through IWXAPI.handleIntent, both on first launch and when the running
 * screen gets a new intent. Only pay replies become an EventWXPay on the default EventBus, true
 * when errCode is ERR_OK. The screen finishes after any reply.
 */
package cn.zennovik.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.util.AppPayManager;

/**
 * The screen WeChat opens with the answer to a payment (it must be <package>.wxapi.WXPayEntryActivity).
 * It reads the answer, posts it as {@link EventWXPay} (paid = errCode 0) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, AppPayManager.getWxAppId());
        // An intent the SDK cannot handle finishes the screen at once, because no onResp will come
        // to close it.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest reply.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Subscribers learn only success or failure; every other error code, cancellation
            // included, posts false.
            EventBus.getDefault().post(new EventWXPay(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
