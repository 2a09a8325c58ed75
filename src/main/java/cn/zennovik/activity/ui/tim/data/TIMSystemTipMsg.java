/*
 * Holds a system announcement with a title, a body and a link.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1030: a system announcement (title, text and an optional link). */
public class TIMSystemTipMsg extends TIMCustomMsg {
    public static final int TYPE = 1030;
    private String Title;
    private String Content;
    private String Url;

    public TIMSystemTipMsg() {
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    protected String displayText() {
        // The preview uses the title, or the body when the title is null; an empty title still
        // wins over the body.
        return "[系统通知]" + nz(Title != null ? Title : Content);
    }
}
