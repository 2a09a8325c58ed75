package cn.zennovik.activity.ui.recruitManage.data;

import java.io.Serializable;

/**
 * One of the account's jobs in the job management list.
 */
public class RecruitItemBean implements Serializable {
    public String mJobSN;
    public String mJobName;
    public String mJobCategory;
    /** "全职" or "兼职". */
    public String mJobKind;
    /** A part-time job of the old form, edited instead of refreshed. */
    public boolean mIsOldPt;
    public String mMoney;
    public String mExpr;
    public String mWorkplace;
    public String mLearn;
    public String mRefreshDate;
    public int mReceiveCount;
    public int mViewCount;
    /** The (sub-)account that posted the job. */
    public String EntAccountId;
    public int HeroCardId;
    public int JobOnTopCardId;
    public boolean HasJobOnTopCard;
    /** Checked in check mode (client only). */
    private transient boolean check;
    /** Opened by the user (client only). */
    private transient boolean open;

    public RecruitItemBean() {
    }

    public String getJobSN() {
        return mJobSN;
    }

    public void setJobSN(String jobSN) {
        mJobSN = jobSN;
    }

    public String getJobName() {
        return mJobName;
    }

    public String getEntAccountId() {
        return EntAccountId;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHeroCardId() {
        return HeroCardId;
    }

    public int getJobOnTopCardId() {
        return JobOnTopCardId;
    }

    public boolean getHasJobOnTopCard() {
        return HasJobOnTopCard;
    }
}
