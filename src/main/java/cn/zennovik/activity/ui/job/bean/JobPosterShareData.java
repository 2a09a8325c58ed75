package cn.zennovik.activity.ui.job.bean;

import java.io.Serializable;

/**
 * What a job poster shows: the contact, the company and one or more jobs.
 */
public class JobPosterShareData implements Serializable {
    public String mContactName;
    public String mContactUrl;
    public String mEntName;
    public String mContactPosition;
    public String mEntSn;
    public String mJobNames;
    public String mJobSns;
    public String mSalary;
    public String mExpr;
    public String mWorkPlace;
    public String mLearn;
    public int mJobCount;

    public JobPosterShareData() {
    }
}
