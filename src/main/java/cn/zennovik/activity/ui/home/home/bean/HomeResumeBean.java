package cn.zennovik.activity.ui.home.home.bean;

import java.io.Serializable;

/** A job seeker's résumé as the talent lists show it (SEARCH_JW rows). */
public class HomeResumeBean implements Serializable {
    public String ResSN;
    public String JwSN;
    public String JwName;
    public int JwSex;
    public String JwPic;
    public String JobName;
    public String Learn;
    public String Expr;
    public String Money;
    public String RefreshDate;

    public String getResSN() {
        return ResSN;
    }

    public String getJwSN() {
        return JwSN;
    }

    public String getJwName() {
        return JwName;
    }
}
