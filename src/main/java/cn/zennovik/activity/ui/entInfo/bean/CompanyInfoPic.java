/*
 * Serializable holder of one album picture's id, image URL and title, exposed through getters and
 * no setters.
 */
package cn.zennovik.activity.ui.entInfo.bean;

import java.io.Serializable;

/** One picture of the company album. */
public class CompanyInfoPic implements Serializable {
    private String Id;
    private String PicUrl;
    private String Title;

    public String getId() {
        return Id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getTitle() {
        return Title;
    }
}
