package cn.zennovik.activity.ui.job.bean;

import java.io.Serializable;

/**
 * A suggestion to improve one of the company's jobs (e.g. a missing salary or description).
 */
public class JobSuggest implements Serializable {
    private String JobSn;
    private String JobName;
    private String Suggest;

    public String getJobSn() {
        return JobSn;
    }

    public String getJobName() {
        return JobName;
    }
}
