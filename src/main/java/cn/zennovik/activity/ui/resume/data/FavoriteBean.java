package cn.zennovik.activity.ui.resume.data;

/**
 * A résumé kept in a favourites folder; mSN is the favourite record's id.
 */
public class FavoriteBean {
    public String mSN;
    public String JwSN;
    public String ResSN;
    public String JwName;
    public int JwSex;
    public String JobName;
    public String Learn;
    public String Expr;
    public String Money;
    public String AddDate;
    /** Checked in the list (client only). */
    public transient boolean isChecked;

    public String getJwSN() {
        return JwSN;
    }

    public String getResSN() {
        return ResSN;
    }
}
