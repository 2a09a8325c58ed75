/*
 * Data holder with public fields and plain getters. Because it is Serializable, an instance can
 * travel in Intent extras or other Java serialization, so changing its fields changes the
 * serialized form.
 */
package cn.zennovik.activity.ui.im.bean;

import java.io.Serializable;

/** One link entry of a notification / news IM message (TIMNotifyMsg, TIMSmallNewsMsg, TIMBigNewsMsg). */
public class MessageExt implements Serializable {
    /**
     * The getters return these fields unchanged, so any of them may be null.
     */
    public String url;
    public String title;
    public String Description;
    public String descript1;
    public String descript2;
    public String descript3;
    public String photourl;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescript1() {
        return descript1;
    }

    public String getDescript2() {
        return descript2;
    }

    public String getDescript3() {
        return descript3;
    }

    public String getPhotourl() {
        return photourl;
    }
}
