package cn.zennovik.activity.ui.refresh.bean;

/**
 * Automatic job refresh settings of the account, with its remaining refresh points.
 */
public class AutoRefreshDetailBean {
    /** Refresh points left. */
    public int RemainCount;
    /** Refreshes per day. */
    public int RefCount;
    /** Minutes between two refreshes of a day. */
    public int TimeInterval;
    /** First refresh of the day, "HH:mm". */
    public String StartTime;
    /** Refresh once right after saving. */
    public boolean IsStartReset;
    public boolean RefreshAllJob;
    public String JobSnList;
    public String JobNameList;
    /** true: every day; false: only between StartDate and EndDate. */
    public boolean IsDailyRefresh;
    public String StartDate;
    public String EndDate;
    public String TypeTipStr;
    /** Number of jobs in recruitment. */
    public int JobCount;
    /** Points one refresh of one job costs. */
    public int Type;

    public int getRemainCount() {
        return RemainCount;
    }

    public int getRefCount() {
        return RefCount;
    }

    public int getTimeInterval() {
        return TimeInterval;
    }

    public String getStartTime() {
        return StartTime;
    }

    public boolean isIsStartReset() {
        return IsStartReset;
    }

    public boolean isRefreshAllJob() {
        return RefreshAllJob;
    }

    public String getJobSnList() {
        return JobSnList;
    }

    public String getJobNameList() {
        return JobNameList;
    }

    public boolean isIsDailyRefresh() {
        return IsDailyRefresh;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getTypeTipStr() {
        return TypeTipStr;
    }

    public int getJobCount() {
        return JobCount;
    }

    public int getType() {
        return Type;
    }
}
