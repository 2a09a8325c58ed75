package cn.zennovik.activity.ui.resume.data;

/**
 * A job seeker near the company, with the distance to them.
 */
public class NearEmpBean {
    public String JwSN;
    public String ResSN;
    public String JwName;
    public int JwSex;
    public String JwPic;
    public String JobName;
    public String Learn;
    public String Expr;
    /** Distance in metres. */
    public int Distance;

    public String getJwSN() {
        return JwSN;
    }

    public String getResSN() {
        return ResSN;
    }

    public String getJwName() {
        return JwName;
    }
}
