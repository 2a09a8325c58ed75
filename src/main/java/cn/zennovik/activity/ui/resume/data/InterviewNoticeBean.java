package cn.zennovik.activity.ui.resume.data;

/**
 * An interview notice: the job seeker, the job, the time and its comment (0 = not commented).
 */
public class InterviewNoticeBean {
    public int Id;
    public String JwName;
    public String JobName;
    public String IV_Date;
    public int InterviewCommentId;
    public boolean IsInterview;
}
