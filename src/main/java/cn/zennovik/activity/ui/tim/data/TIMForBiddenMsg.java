package cn.zennovik.activity.ui.tim.data;

/** 3001: the account has been barred from sending messages (until EndTime). */
public class TIMForBiddenMsg extends TIMCustomMsg {
    public static final int TYPE = 3001;
    private String Content;
    private String EndTime;

    public TIMForBiddenMsg() {
    }

    public String getContent() {
        return Content;
    }

    public String getEndTime() {
        return EndTime;
    }

    /** The text shown: the server's text, else one built from the end time. */
    public String getTip() {
        if (Content != null && !Content.isEmpty()) return Content;
        return EndTime != null && !EndTime.isEmpty() ? "你已被禁言，" + EndTime + " 后可再发送消息" : "你已被禁言";
    }

    @Override
    protected String displayText() {
        return getTip();
    }
}
