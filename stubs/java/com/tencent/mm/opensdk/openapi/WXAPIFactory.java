/* Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory of the WeChat open SDK, which cannot be had here. */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Unlike the WeChat SDK, which hands a PayReq over to the WeChat app, this stub stays inside the
 * app: sendReq at once starts the app's own WXPayEntryActivity with an intent holding a made-up
 * answer (paid if setPaidForTests(true), otherwise cancelled), and handleIntent turns that intent
 * back into a PayResp.
 */
public class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static volatile boolean sPaidForTests;

    private WXAPIFactory() {
    }

    /** Test-only: true makes later payments answer paid (errCode 0); false (the default) cancelled. */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context mContext;
        private String mAppId;
        private boolean mRegistered;

        Api(Context context, String appId) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) mAppId = appId;
            mRegistered = mAppId != null && !mAppId.isEmpty();
            return mRegistered;
        }

        @Override
        public void unregisterApp() {
            mRegistered = false;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq is sent; the real SDK also sends other request types.
            if (!mRegistered || !(req instanceof PayReq) || !req.checkArgs() || !isWXAppInstalled()) {
                return false;
            }
            PayReq pay = (PayReq) req;
            boolean paid = sPaidForTests;
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXPayEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            answer.putExtra(EXTRA_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putExtra(EXTRA_ERR_STR, paid ? "" : "用户取消");
            answer.putExtra(EXTRA_TRANSACTION, pay.transaction);
            answer.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            answer.putExtra(EXTRA_EXT_DATA, pay.extData);
            mContext.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
            mRegistered = false;
        }
    }
}
