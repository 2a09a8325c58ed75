/*
 * Holds the outcome of using a top card. getContent gives a default line when the text is null or
 * empty, and the preview shows that same text.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1065: result of using a message top card. */
public class TIMTopCardResultMsg extends TIMCustomMsg {
    public static final int TYPE = 1065;
    private String Content;

    public TIMTopCardResultMsg() {
    }

    public String getContent() {
        return Content != null && !Content.isEmpty() ? Content : "已使用消息置顶卡，你的消息已置顶展示在对方的消息列表中";
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    protected String displayText() {
        return getContent();
    }
}
