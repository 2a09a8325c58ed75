/*
 * Holds one interview and its comment as InterviewCommentViewModel loads it: the job seeker, the
 * job, the date, the offered and selected tags, the written text, and whether the seeker came. It
 * is Serializable, so it can be put into an Intent or Bundle. The view model edits the comment id
 * on the held instance to switch the same data between states.
 */
package cn.zennovik.activity.ui.resume.data;

import java.io.Serializable;

/** An interview with its comment. */
public class InterviewCommentDataBean implements Serializable {
    private int InterviewId;
    /**
     * 0 means no comment yet; InterviewCommentViewModel.updateDataCommentId rewrites this on the
     * held instance.
     */
    private int InterviewCommentId;
    private String JwPic;
    private int JwSex;
    private String JwName;
    private String JobName;
    private String IV_Date;
    /**
     * The tags offered for choosing; SelectTags holds the ones saved with the comment.
     */
    private String[] Tags;
    private String[] SelectTags;
    private String TagStr;
    private boolean IsInterview;
    private String Extra;
    private boolean OpenCompetePrice;

    public int getInterviewCommentId() {
        return InterviewCommentId;
    }

    public void setInterviewCommentId(int interviewCommentId) {
        InterviewCommentId = interviewCommentId;
    }

    public String getJwPic() {
        return JwPic;
    }

    public int getJwSex() {
        return JwSex;
    }

    public String getJwName() {
        return JwName;
    }

    public String getJobName() {
        return JobName;
    }

    public String getIV_Date() {
        return IV_Date;
    }

    public void setIV_Date(String IV_Date) {
        this.IV_Date = IV_Date;
    }

    public String[] getTags() {
        return Tags;
    }

    public void setTags(String[] tags) {
        Tags = tags;
    }

    public String[] getSelectTags() {
        return SelectTags;
    }

    public void setTagStr(String tagStr) {
        TagStr = tagStr;
    }

    public boolean isInterview() {
        return IsInterview;
    }

    public void setInterview(boolean interview) {
        IsInterview = interview;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public boolean isOpenCompetePrice() {
        return OpenCompetePrice;
    }
}
