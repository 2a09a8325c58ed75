package cn.zennovik.activity.ui.web.yougu;

/**
 * What a web page asks to share (JS event "share2:<json>"): title, link, description and picture.
 */
public class AppShareParams {
    private String title;
    private String jumpUrl;
    private String descript;
    private String imagUrl;

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDescript() {
        return descript;
    }

    public String getImagUrl() {
        return imagUrl;
    }
}
