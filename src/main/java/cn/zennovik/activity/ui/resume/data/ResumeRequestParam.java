package cn.zennovik.activity.ui.resume.data;

import java.io.Serializable;

/**
 * Filter of a résumé list: job category, job, sex, experience, education, salary, keyword and
 * whether a photo is required. Empty values mean no restriction.
 */
public class ResumeRequestParam implements Serializable {
    public String JobCategory = "";
    public String jobsn = "";
    public String sex = "";
    public String expr = "";
    public String money = "";
    public String learn = "";
    public String keyword = "";
    public String HasPhoto = "";
}
