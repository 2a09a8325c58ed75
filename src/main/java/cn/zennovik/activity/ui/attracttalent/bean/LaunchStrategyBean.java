/*
 * Serializable targeting state handed to LaunchStrategyActivity as an intent extra. Strings start
 * as empty text, and setJobKey keeps that for JobKey by turning null into empty text. The other
 * string setters store null as given.
 */
package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * Targeting of a brand ad: sex, job intent (or all intents) and the company's one-line intro.
 */
public class LaunchStrategyBean implements Serializable {
    /**
     * Stored apart from JobKey, and setting either leaves the other unchanged, so the two agree
     * only if both are set.
     */
    private boolean AllIntent;
    private String SexName = "";
    /**
     * Code paired with the label SexName; each has its own setter and neither updates the other.
     */
    private int Sex;
    private String JobName = "";
    /** Intent key; "0" means all intents. */
    private String JobKey = "";
    private String EntIntroduce = "";

    public boolean getAllIntent() {
        return AllIntent;
    }

    public void setAllIntent(boolean allIntent) {
        AllIntent = allIntent;
    }

    public String getSexName() {
        return SexName;
    }

    public void setSexName(String sexName) {
        SexName = sexName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getJobKey() {
        return JobKey;
    }

    public void setJobKey(String jobKey) {
        JobKey = jobKey == null ? "" : jobKey;
    }

    public String getEntIntroduce() {
        return EntIntroduce;
    }

    public void setEntIntroduce(String entIntroduce) {
        EntIntroduce = entIntroduce;
    }
}
