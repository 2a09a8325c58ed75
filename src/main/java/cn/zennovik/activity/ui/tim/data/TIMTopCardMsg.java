package cn.zennovik.activity.ui.tim.data;

/** 1064: local prompt to use a message top card (消息置顶卡) on this job seeker. */
public class TIMTopCardMsg extends TIMCustomMsg {
    public static final int TYPE = 1064;
    private String Content;

    public TIMTopCardMsg() {
    }

    public String getContent() {
        return Content != null && !Content.isEmpty() ? Content : "使用消息置顶卡，你的消息将置顶展示在求职者的消息列表中，更容易得到回复";
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    protected String displayText() {
        return "[消息置顶卡]";
    }
}
