/*
 * Payload bean for custom message type 1003. TIMCustomMsg fills these fields from the message
 * JSON, so each field name, or its SerializedName, must match a key of the payload. It carries a
 * job card and, optionally, a nested TIMSendResumeMsg; displayText shows the résumé summary when
 * one is present and the job name otherwise.
 */
package cn.zennovik.activity.ui.tim.data;

import com.google.gson.annotations.SerializedName;

/**
 * 1003: a chat started about a job: the job card (name, salary, place, experience, education,
 * company, contact person) and, when the job seeker attached one, the résumé card ("Resume").
 */
public class TIMCommunicateJobMsg extends TIMCustomMsg {
    public static final int TYPE = 1003;
    /**
     * Read from the key "JobSn" rather than the field name, so changing the annotation changes
     * which key is parsed.
     */
    @SerializedName("JobSn")
    public String mJobSn;
    private String JobName;
    private String JobSalary;
    private String JobWorkPlace;
    private String JobWorkExpr;
    private String JobEduExpr;
    private String CompanyName;
    private String EntContactPeople;
    private String EntContactIdentity;
    private String EntContactAvatar;
    private String CommunicateTime;
    /**
     * Null when the payload has no Resume object; displayText then falls back to the job text.
     */
    private TIMSendResumeMsg Resume;

    public TIMCommunicateJobMsg() {
    }

    public TIMSendResumeMsg getTIMSendResumeMsg() {
        return Resume;
    }

    public String getEntContactAvatar() {
        return EntContactAvatar;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSalary() {
        return JobSalary;
    }

    public String getJobWorkPlace() {
        return JobWorkPlace;
    }

    public String getJobWorkExpr() {
        return JobWorkExpr;
    }

    public String getJobEduExpr() {
        return JobEduExpr;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getEntContactPeople() {
        return EntContactPeople;
    }

    public String getEntContactIdentity() {
        return EntContactIdentity;
    }

    public String getCommunicateTime() {
        return CommunicateTime;
    }

    @Override
    protected String displayText() {
        // Worked cases: with a Resume whose name is null, nz gives "" and the text is "[简历]"; with
        // no Resume and JobName "销售", the text is "[职位沟通]销售".
        return Resume != null ? "[简历]" + nz(Resume.getName()) : "[职位沟通]" + nz(JobName);
    }
}
