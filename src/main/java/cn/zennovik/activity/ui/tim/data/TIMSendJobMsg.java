/*
 * Payload bean for custom message type 1002, a job card that is Serializable and filled from JSON
 * keys named like its fields. Only JobSn and JobName have setters, so the other fields come from
 * the parsed payload; JobSn is what the view holder uses to open the job.
 */
package cn.zennovik.activity.ui.tim.data;

import java.io.Serializable;

/** 1002: a job card the account sends (picked in TIMSelectJobActivity). */
public class TIMSendJobMsg extends TIMCustomMsg implements Serializable {
    public static final int TYPE = 1002;
    private String JobSn;
    private String JobName;
    private String Salary;
    private String WorkPlace;
    private String WorkExpr;
    private String Edu;
    private String CompanyName;

    public TIMSendJobMsg() {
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

    public String getSalary() {
        return Salary;
    }

    public String getWorkPlace() {
        return WorkPlace;
    }

    public String getWorkExpr() {
        return WorkExpr;
    }

    public String getEdu() {
        return Edu;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    @Override
    protected String displayText() {
        // A null JobName yields just "[职位]".
        return "[职位]" + nz(JobName);
    }
}
