package cn.zennovik.activity.ui.bidding.bean;

import java.io.Serializable;

/**
 * One bid (精准推荐, 智能推荐 or 置顶推荐) as the server keeps it; passed between the bidding screens.
 */
public class BiddingRecommendDataBean implements Serializable {
    public String CompeteId;
    /** 1 accurate, 2 intelligent, 3 top placement. */
    public int Type;
    public String JobSN;
    public String JobCategory;
    public String JobName;
    public String CityList;
    public float PayPerClick;
    public float Budget;
    public boolean IsOpen;
    public int Days;
    public String EndDate;

    public String getCompeteId() {
        return CompeteId;
    }

    public String getJobSN() {
        return JobSN;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobName() {
        return JobName;
    }
}
