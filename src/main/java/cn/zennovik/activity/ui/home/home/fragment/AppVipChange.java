package cn.zennovik.activity.ui.home.home.fragment;

import java.io.Serializable;

/** A change of the account's membership the server reports once (with the account state). */
public class AppVipChange implements Serializable {
    public String Title;
    public String Content;
    public String OldVipName;
    public String NewVipName;
    public String ChangeTime;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
