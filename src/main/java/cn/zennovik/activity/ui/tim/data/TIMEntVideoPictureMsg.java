/*
 * Payload bean for local message type 1062, a prompt to add company pictures or video.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1062: local prompt to add company pictures / a company video. */
public class TIMEntVideoPictureMsg extends TIMCustomMsg {
    public static final int TYPE = 1062;
    private String Content;

    public TIMEntVideoPictureMsg() {
    }

    public String getContent() {
        // A null or empty Content falls back to the built-in prompt, so this never returns null or
        // empty text.
        return Content != null && !Content.isEmpty() ? Content : "上传企业照片或视频，让求职者更了解你的公司，沟通效果更好";
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    protected String displayText() {
        return "[完善企业风采]";
    }
}
