package cn.zennovik.activity.ui.tim.data;

/** 1043: after an answer, the assistant offers the account's own customer service. */
public class TIMServiceAnswerTipMsg extends TIMCustomMsg {
    public static final int TYPE = 1043;
    private String Content;

    public TIMServiceAnswerTipMsg() {
    }

    public String getContent() {
        return Content != null && !Content.isEmpty() ? Content : "问题没有解决？可以联系你的专属客服";
    }

    @Override
    protected String displayText() {
        return "[客服]" + getContent();
    }
}
