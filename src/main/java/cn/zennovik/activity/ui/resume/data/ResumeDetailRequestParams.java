package cn.zennovik.activity.ui.resume.data;

import java.io.Serializable;

/**
 * What opens a résumé detail: the résumé and job seeker, and the job it came in for.
 */
public class ResumeDetailRequestParams implements Serializable {

    /** Where the résumé is opened from. */
    public enum Type {
        NORMAL, INTERVIEW
    }

    private String JwName;
    private String JwSn;
    private String ResSn;
    private String JobName;
    private String JobSn;
    private Type type = Type.NORMAL;

    public String getJwName() {
        return JwName;
    }

    public void setJwName(String jwName) {
        JwName = jwName;
    }

    public String getJwSn() {
        return JwSn;
    }

    public void setJwSn(String jwSn) {
        JwSn = jwSn;
    }

    public void setResSn(String resSn) {
        ResSn = resSn;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getJobSn() {
        return JobSn;
    }

    public void setJobSn(String jobSn) {
        JobSn = jobSn;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
