/*
 * Payload bean for custom message type 1001, also nested as the Resume object of a
 * TIMCommunicateJobMsg, so the same keys are parsed in both places. Fields are filled from JSON
 * keys spelled exactly like them, including Ressn and Jwsn. The two list getters never return
 * null.
 */
package cn.zennovik.activity.ui.tim.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 1001: a job seeker's résumé card (also the résumé part of a TIMCommunicateJobMsg): name,
 * education, age, years of experience, wanted job categories, gold tags, and the job it is about.
 */
public class TIMSendResumeMsg extends TIMCustomMsg {
    public static final int TYPE = 1001;
    private String Name;
    private String Sex;
    private String Learn;
    private String Age;
    private String ExprYears;
    private String Avatar;
    /**
     * Null when the payload has no such array.
     */
    private List<String> JobCategoryCn;
    private List<String> GoldTag;
    private String Ressn;
    private String Jwsn;
    private String CommunicateJobSn;
    private String CommunicateJob;

    public TIMSendResumeMsg() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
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

    public List<String> getJobCategoryCn() {
        // A missing list yields a new empty list on each call, so adding to it does not change the
        // bean; a parsed list is returned as the bean's own list.
        return JobCategoryCn != null ? JobCategoryCn : new ArrayList<>();
    }

    public List<String> getGoldTag() {
        return GoldTag != null ? GoldTag : new ArrayList<>();
    }

    public String getRessn() {
        return Ressn;
    }

    public String getJwsn() {
        return Jwsn;
    }

    public String getCommunicateJobSn() {
        return CommunicateJobSn;
    }

    public String getCommunicateJob() {
        return CommunicateJob;
    }

    @Override
    protected String displayText() {
        return "[简历]" + nz(Name);
    }
}
