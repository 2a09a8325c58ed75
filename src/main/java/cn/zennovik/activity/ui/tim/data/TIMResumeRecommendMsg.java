/*
 * Payload bean for custom message type 10017, a job seeker recommended for a job, filled from JSON
 * keys named like its fields and Serializable as well. Its view holder uses ID to record the
 * account's answer locally and passes the whole bean to TIMApi when the account answers.
 */
package cn.zennovik.activity.ui.tim.data;

import java.io.Serializable;

/**
 * 10017: a job seeker recommended to the account for a job: the account answers 感兴趣 (agree) or
 * 不合适 (refuse) through TIMApi.agreeRecommend / refuseRecommend.
 */
public class TIMResumeRecommendMsg extends TIMCustomMsg implements Serializable {
    public static final int TYPE = 10017;
    /**
     * Key of the recommendation; the view holder stores it, either as is or with the prefix
     * refuse_, to remember an answer.
     */
    private String ID;
    private String IMID;
    private String JwName;
    private String JobSn;
    private String JobName;
    private String Learn;
    private String Age;
    private String ExprYears;
    private String Reason;

    public TIMResumeRecommendMsg() {
    }

    public String getID() {
        return ID;
    }

    public String getIMID() {
        return IMID;
    }

    public String getJwName() {
        return JwName;
    }

    public void setJwName(String jwName) {
        JwName = jwName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public void setJobSn(String jobSn) {
        JobSn = jobSn;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getLearn() {
        return Learn;
    }

    public String getAge() {
        return Age;
    }

    public String getExprYears() {
        return ExprYears;
    }

    public String getReason() {
        return Reason;
    }

    @Override
    protected String displayText() {
        return "[人才推荐]" + nz(JwName);
    }
}
