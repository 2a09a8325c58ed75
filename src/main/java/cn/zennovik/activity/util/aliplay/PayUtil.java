/*
 * Adapts AppPayManager to a two-method listener: the constructor creates the manager and hooks it
 * to the activity's lifecycle, and both pay methods go through it.
 */
package cn.zennovik.activity.util.aliplay;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cn.zennovik.activity.data.bean.RechargeBean;
import cn.zennovik.activity.util.AppPayManager;

/** Pays a server order with Alipay or WeChat for the screen it is made with, and reports paid or not. */
public class PayUtil {
    private final FragmentActivity mActivity;
    private final AppPayManager mPayManager;
    private payListener mPayListener;

    public PayUtil(Activity activity) {
        // The activity must be a FragmentActivity; any other Activity throws ClassCastException
        // here.
        mActivity = (FragmentActivity) activity;
        mPayManager = new AppPayManager(success -> {
            // The listener is read only when the result arrives, so setting it any time before
            // then is enough.
            if (mPayListener == null) return;
            if (success) mPayListener.onSuccess();
            else mPayListener.onFailure();
        });
        mActivity.getLifecycle().addObserver(mPayManager);
    }

    public void setPayListener(payListener listener) {
        mPayListener = listener;
    }

    /** Builds the Alipay order of the server's order fields and pays it. */
    public void callAlipaySDKPlayZhiFuBao(String partner, String seller, String orderNum, String proName, String pay,
                                         String returnCallUrl, String rsaPrivate) {
        // Each field is quoted and joined with &, e.g. partner P and order N give
        // partner="P"&seller_id=...&out_trade_no="N"...; the product name fills both subject and
        // body.
        String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + orderNum
                + "\"&subject=\"" + proName + "\"&body=\"" + proName + "\"&total_fee=\"" + pay
                + "\"&notify_url=\"" + returnCallUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        mPayManager.aliPay(mActivity, orderInfo);
    }

    public void weixinPay(String appid, String partnerid, String prepayid, String packagevalue, String noncestr,
                          String timestamp, String sign) {
        // Packs the WeChat fields into a RechargeBean, the form in which the manager takes an
        // order.
        RechargeBean bean = new RechargeBean();
        bean.appid = appid;
        bean.partnerid = partnerid;
        bean.prepayid = prepayid;
        bean.packagevalue = packagevalue;
        bean.noncestr = noncestr;
        bean.timestamp = timestamp;
        bean.sign = sign;
        mPayManager.wxPay(bean);
    }

    public interface payListener {
        void onSuccess();

        void onFailure();
    }
}
