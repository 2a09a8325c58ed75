package cn.zennovik.activity.ui.resume.data;

/**
 * Answer to posting an interview comment: its id and date, and the reward it earned when compete
 * pricing is open.
 */
public class InterviewCommentResultBean {
    public int InterviewCommentId;
    public boolean OpenCompetePrice;
    public double Price;
    public String PostDate;

    public int getInterviewCommentId() {
        return InterviewCommentId;
    }

    public boolean getOpenCompetePrice() {
        return OpenCompetePrice;
    }

    public double getPrice() {
        return Price;
    }

    public String getPostDate() {
        return PostDate;
    }
}
