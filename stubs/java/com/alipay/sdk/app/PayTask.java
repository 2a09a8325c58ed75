/* Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK, which cannot be had here. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_PAID = "9000";
    public static final String STATUS_FAILED = "4000";
    public static final String STATUS_CANCELLED = "6001";

    private static volatile boolean sPaidForTests;

    public PayTask(Activity activity) {
    }

    /** Test-only: true makes later orders answer paid ("9000"); false (the default) unpaid. */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    /** Result as a map with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = statusFor(orderInfo);
        result.put("resultStatus", status);
        result.put("result", STATUS_PAID.equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", memoFor(status));
        return result;
    }

    /** Result in the old string form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    public String getVersion() {
        return "stand-in";
    }

    private static String statusFor(String orderInfo) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) return STATUS_FAILED;
        return sPaidForTests ? STATUS_PAID : STATUS_CANCELLED;
    }

    private static String memoFor(String status) {
        switch (status) {
            case STATUS_PAID:
                return "";
            case STATUS_FAILED:
                return "订单支付失败";
            default:
                return "用户中途取消";
        }
    }
}
