/*
 * Holds the id, job seeker and job of one interview; the result type of
 * getTodayUncommentInterview.
 */
package cn.zennovik.activity.ui.resume.data;

/**
 * An interview waiting for a verdict.
 */
public class SimpleInterviewBean {
    public int Id;
    public String JwName;
    public String JobName;

    public int getId() {
        return Id;
    }

    public String getJwName() {
        return JwName;
    }

    public String getJobName() {
        return JobName;
    }
}
