package cn.zennovik.activity.ui.tim.data;

/** 1009: an automatic reply sent for the account (the content of the auto-reply in use). */
public class TIMAutoReplyMsg extends TIMCustomMsg {
    public static final int TYPE = 1009;
    private String Content;

    public TIMAutoReplyMsg() {
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    protected String displayText() {
        return "[自动回复]" + nz(Content);
    }
}
