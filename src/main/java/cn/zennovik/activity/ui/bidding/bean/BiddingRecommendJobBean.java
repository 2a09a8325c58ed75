/*
 * Job a bid can promote; Serializable so lists of it can travel in the add forms' intent extras,
 * and BaseRecommendViewModel matches it to the chosen job by JobSn.
 */
package cn.zennovik.activity.ui.bidding.bean;

import java.io.Serializable;

/**
 * A job that can be promoted by bidding.
 */
public class BiddingRecommendJobBean implements Serializable {
    public String JobSn;
    public String JobCategory;
    public String JobName;

    public BiddingRecommendJobBean() {
    }

    public BiddingRecommendJobBean(String jobSn, String jobCategory, String jobName) {
        JobSn = jobSn;
        JobCategory = jobCategory;
        JobName = jobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getJobName() {
        return JobName;
    }
}
