package cn.zennovik.activity.data.bean;

/**
 * Answer of GET_UNREAD_RESUME: how many received résumés are still unread, and whether the
 * "unread résumés" prompt is to be shown.
 */
public class UnreadResumeDataBean {
    private boolean IsShow;
    private int ResCount;

    public boolean isIsShow() {
        return IsShow;
    }

    public int getResCount() {
        return ResCount;
    }
}
