package cn.zennovik.activity.data.event;

/**
 * EventBus event carrying the outcome of a WeChat payment.
 */
public class EventWXPay {
    public boolean isSuccess;

    public EventWXPay() {
    }

    public EventWXPay(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
