/*
 * Serializable bundle of settings for a web page screen: title, URL, share flags and texts, title
 * colour, and a flag for refreshing the title. It holds only getters and setters and validates
 * nothing, so unset strings stay null, flags false and the colour 0.
 */
package cn.stzp.framework.base;

import java.io.Serializable;

/** What a web page screen shows. */
public class AppWebViewParams implements Serializable {

    private String title;
    /**
     * The address to open, kept exactly as set; nothing here checks its form.
     */
    private String jumpUrl;
    private boolean needShare;
    private int titleColor;
    private boolean needRefreshTitle;
    private boolean callShare;
    private String shareTitle;
    private String descript;

    /**
     * Leaves every string null, every flag false and titleColor 0; callers fill it with setters
     * before passing it along as an extra.
     */
    public AppWebViewParams() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    /** The title colour (an ARGB colour int; 0 = the default colour). */
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public boolean isNeedRefreshTitle() {
        return needRefreshTitle;
    }

    public void setNeedRefreshTitle(boolean needRefreshTitle) {
        this.needRefreshTitle = needRefreshTitle;
    }

    public boolean isCallShare() {
        return callShare;
    }

    public void setCallShare(boolean callShare) {
        this.callShare = callShare;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
