package cn.zennovik.activity.ui.home.home.fragment;

import java.io.Serializable;

/**
 * A change of the account's membership the server reports once (with the account state): the
 * package before and after, and the notice to show. Kept as JSON (AppConfig.setAppVipChange) for
 * the membership screen.
 */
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
