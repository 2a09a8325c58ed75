/*
 * Holds, as plain strings, the résumé details a chat is opened with: ResumeId, JwSn, Name, Learn,
 * Age, ExprYears, JobSn and JobName. It is Serializable, so it can travel in an intent or a
 * bundle.
 */
package cn.zennovik.activity.ui.tim.data;

import java.io.Serializable;

/**
 * The résumé a chat is opened about (TIMChatInfo.getIMChatResume()): sent once as a
 * TIMCommunicateResumeMsg card into an empty conversation.
 */
public class TIMChatResume implements Serializable {
    /**
     * Has no setter, so it holds a value only when the object is deserialized.
     */
    private String ResumeId;
    private String JwSn;
    private String Name;
    private String Learn;
    private String Age;
    private String ExprYears;
    private String JobSn;
    private String JobName;

    public String getResumeId() {
        return ResumeId;
    }

    public String getJwSn() {
        return JwSn;
    }

    public void setJwSn(String jwSn) {
        JwSn = jwSn;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLearn() {
        return Learn;
    }

    public void setLearn(String learn) {
        Learn = learn;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getExprYears() {
        return ExprYears;
    }

    public void setExprYears(String exprYears) {
        ExprYears = exprYears;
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
}
