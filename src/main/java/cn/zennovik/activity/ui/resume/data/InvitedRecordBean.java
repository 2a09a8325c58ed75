package cn.zennovik.activity.ui.resume.data;

/**
 * An invitation sent to a job seeker for a job, with its state (1 unseen, 2 seen, 3 accepted,
 * 4 refused).
 */
public class InvitedRecordBean {
    public String mID;
    public String ResSN;
    public String JwSN;
    public String JwName;
    public int JwSex;
    public String JobName;
    public String JobSN;
    public String Learn;
    public String Expr;
    public String InviteDate;
    public String State;
    /** Checked in the list (client only). */
    public transient boolean isChecked;

    public String getResSN() {
        return ResSN;
    }

    public String getJwSN() {
        return JwSN;
    }

    public String getJwName() {
        return JwName;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSN() {
        return JobSN;
    }
}
