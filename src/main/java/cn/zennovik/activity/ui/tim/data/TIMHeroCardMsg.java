/*
 * Payload bean for custom message type 10030; TIMCustomMsg fills the four fields from JSON keys
 * with the same names.
 */
package cn.zennovik.activity.ui.tim.data;

/** 10030: a hero (super) card: picture, title and text with a link. */
public class TIMHeroCardMsg extends TIMCustomMsg {
    public static final int TYPE = 10030;
    private String Title;
    private String Content;
    private String PhotoUrl;
    private String Url;

    public TIMHeroCardMsg() {
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    protected String displayText() {
        // A null title gives just "[超级卡片]", since nz turns null into an empty string.
        return "[超级卡片]" + nz(Title);
    }
}
