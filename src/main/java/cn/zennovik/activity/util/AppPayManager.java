/*
 * Runs one payment for a screen and reports paid or not to a PayCallback. It observes the screen's
 * lifecycle: on create it joins the EventBus, on destroy it leaves it, stops waiting and silences
 * the callback. Alipay is paid by a blocking SDK call on a worker thread, with the result posted
 * back to the UI thread; WeChat is handed to the WeChat app, whose answer arrives later as an
 * EventWXPay that only a manager with a request out acts on.
 */
package cn.zennovik.activity.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

import cn.zennovik.activity.App;
import cn.zennovik.activity.data.bean.RechargeBean;
import cn.zennovik.activity.data.event.EventWXPay;
import cn.stzp.framework.utils.AppExecutor;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

/** Pays an order made by the server, with Alipay ({@link #aliPay}) or WeChat ({@link #wxPay}), and tells the {@link PayCallback} whether it was paid. */
public class AppPayManager implements LifecycleEventObserver {
    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    /**
     * Static and volatile because the WeChat entry activity reads it from outside this instance;
     * each new WeChat order overwrites it.
     */
    private static volatile String sWxAppId;

    private final PayCallback mCallback;
    /**
     * True only while a WeChat request is out; it keeps this manager from acting on EventWXPay
     * answers meant for another manager and from acting twice on one order.
     */
    private boolean mWaitingWxPay;
    private boolean mDestroyed;

    public AppPayManager(PayCallback callback) {
        mCallback = callback;
    }

    /** The WeChat app id of the last WeChat order (the WXPayEntryActivity reads WeChat's answer with it). */
    public static String getWxAppId() {
        return sWxAppId;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // A newly added observer is brought up to its owner's current state, so ON_CREATE arrives
        // even when the manager is added after the screen was created.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            mDestroyed = true;
            mWaitingWxPay = false;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // The observer removes itself, so a destroyed manager keeps no link to the lifecycle.
            source.getLifecycle().removeObserver(this);
        }
    }

    /** Pays an Alipay order (the signed order string). The SDK call runs on a worker thread. */
    public void aliPay(final FragmentActivity activity, final String orderInfo) {
        AppExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                // payV2 waits until the Alipay flow ends, so it must not run on the main thread; a
                // null map gives a null status, which counts as failure.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (ALIPAY_PAID.equals(status)) {
                            deliver(true);
                        } else {
                            AppToastHelper.show(ALIPAY_CANCELLED.equals(status) ? "支付已取消" : "支付失败");
                            deliver(false);
                        }
                    }
                });
            }
        });
    }

    /** Pays a WeChat order; the answer comes back through the WXPayEntryActivity. */
    public void wxPay(RechargeBean bean) {
        // Without an order or an app id nothing is sent to WeChat and failure is reported at once.
        if (bean == null || AppTextHelper.isEmpty(bean.appid)) {
            AppToastHelper.error("支付失败");
            deliver(false);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), bean.appid);
        api.registerApp(bean.appid);
        if (!api.isWXAppInstalled()) {
            AppToastHelper.error("您还没有安装微信");
            deliver(false);
            return;
        }
        sWxAppId = bean.appid;
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = bean.packagevalue;
        req.sign = bean.sign;
        mWaitingWxPay = true;
        // A false return means the request never reached WeChat, so the wait flag is cleared and
        // failure is reported right away.
        if (!api.sendReq(req)) {
            mWaitingWxPay = false;
            AppToastHelper.error("支付失败");
            deliver(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(EventWXPay event) {
        if (!mWaitingWxPay) {
            return;
        }
        mWaitingWxPay = false;
        if (!event.isSuccess) {
            AppToastHelper.show("支付失败");
        }
        deliver(event.isSuccess);
    }

    private void deliver(boolean success) {
        // Results after ON_DESTROY are dropped, so the callback never runs for a destroyed screen.
        if (!mDestroyed && mCallback != null) {
            mCallback.payResult(success);
        }
    }

    /** Told whether the order was paid. */
    public interface PayCallback {
        void payResult(boolean success);
    }
}
