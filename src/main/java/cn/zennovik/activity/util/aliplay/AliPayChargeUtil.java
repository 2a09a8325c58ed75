/*
 * Tops up the bidding balance in two steps: posts the amount, action and pay way to the recharge
 * URL, then hands the returned order to a new PayUtil for Alipay or WeChat. A failure in either
 * step ends in payListener.onFailure; a paid order ends in onSuccess with the amount.
 */
package cn.zennovik.activity.util.aliplay;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.RechargeBean;
import okhttp3.Call;

/** Tops up the bidding balance: asks the server for a recharge order, then pays it (1 Alipay, 2 WeChat). */
public class AliPayChargeUtil {
    private payListener mPayListener;

    public void setPayListener(payListener listener) {
        mPayListener = listener;
    }

    /**
     * activity must be a FragmentActivity, since PayUtil casts it; payType goes to the server as
     * Way and also picks the payment below.
     */
    public void toPayOnJingJia(Activity activity, String sumPay, String action, int payType) {
        OkHttpUtils.post().url(UrlHelper.GET_RECHARGE)
                .addParams("Money", sumPay)
                .addParams("Action", action)
                .addParams("Way", String.valueOf(payType))
                .build()
                .execute(new AppJsonCallback<AppResponse<RechargeBean>>() {
                    @Override
                    public void onResponse(AppResponse<RechargeBean> response, int id) {
                        // A failed code or an empty order shows the server's message and stops
                        // before any payment starts.
                        if (!response.isSuccessCode() || response.Data == null) {
                            AppToastHelper.error(response.Message);
                            if (mPayListener != null) mPayListener.onFailure();
                            return;
                        }
                        RechargeBean order = response.Data;
                        // Each order gets its own PayUtil, which ties a fresh pay manager to the
                        // activity's lifecycle.
                        PayUtil payUtil = new PayUtil(activity);
                        payUtil.setPayListener(new PayUtil.payListener() {
                            @Override
                            public void onSuccess() {
                                // The amount reported is sumPay parsed as a float, e.g. "50" gives
                                // 50.0.
                                if (mPayListener != null) mPayListener.onSuccess(Float.valueOf(sumPay));
                            }

                            @Override
                            public void onFailure() {
                                if (mPayListener != null) mPayListener.onFailure();
                            }
                        });
                        // 2 picks WeChat; every other value, 1 included, pays with Alipay from the
                        // order's Alipay fields.
                        if (payType == 2) {
                            payUtil.weixinPay(order.appid, order.partnerid, order.prepayid, order.packagevalue,
                                    order.noncestr, order.timestamp, order.sign);
                        } else {
                            payUtil.callAlipaySDKPlayZhiFuBao(order.PARTNER, order.SELLER, order.OrderNum,
                                    order.ProName, order.Pay, order.RETURNCALL_URL, order.RSA_PRIVATE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reaches no payment step, so the listener hears failure
                        // here.
                        AppToastHelper.error("网络异常，请稍后重试");
                        if (mPayListener != null) mPayListener.onFailure();
                    }
                });
    }

    public interface payListener {
        void onSuccess(Float res);

        void onFailure();
    }
}
