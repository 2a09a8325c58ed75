package cn.zennovik.activity.ui.ad.bean;

import java.io.Serializable;

/**
 * One ad as the backend answers it: the picture, where a tap leads (a mobile web page, or an app
 * page when IsAppPage) and, for pop-up ads, the tab it belongs to and how often a day it may pop up.
 */
public class AdRouterBean implements Serializable {
    private int Id;
    /** Pop-up ads: the tab ("首页", "我的", ...) the ad pops up on. */
    private String Tag;
    private String ImgUrl;
    private String MobileUrl;
    private boolean IsAppPage;
    private String AppUrl;
    /** Pop-up ads: how many times a day the ad may pop up (0 or less = once). */
    private int MaxShowCount;

    public int getId() {
        return Id;
    }

    public String getTag() {
        return Tag;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public boolean isIsAppPage() {
        return IsAppPage;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public int getMaxShowCount() {
        return MaxShowCount;
    }
}
