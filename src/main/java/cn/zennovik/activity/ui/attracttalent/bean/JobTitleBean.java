package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * A job that can be promoted by an ad.
 */
public class JobTitleBean implements Serializable {
    public String JobSN;
    public String JobName;
    public String JobCategory;

    public String getJobSN() {
        return JobSN;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobCategory() {
        return JobCategory;
    }
}
