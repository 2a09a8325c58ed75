package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/**
 * One page of a banner: its picture and where a tap leads (a web address starting with "http", or
 * an app link for AppJumpHelper).
 */
public class AppBanner implements Serializable {
    private String imgUrl;
    private String webUrl;

    public AppBanner(String imgUrl, String webUrl) {
        this.imgUrl = imgUrl;
        this.webUrl = webUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
