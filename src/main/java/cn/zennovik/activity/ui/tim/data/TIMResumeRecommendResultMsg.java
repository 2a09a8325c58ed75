package cn.zennovik.activity.ui.tim.data;

/** 10019: the outcome of a recommendation (the account's or the job seeker's answer). */
public class TIMResumeRecommendResultMsg extends TIMCustomMsg {
    public static final int TYPE = 10019;
    private boolean IsAgree;
    private String JwName;
    private String Content;

    public TIMResumeRecommendResultMsg() {
    }

    public String getJwName() {
        return JwName;
    }

    /** The server's text, else one built from the answer. */
    public String getTip() {
        if (Content != null && !Content.isEmpty()) return Content;
        return IsAgree ? "你已对" + nz(JwName) + "表示感兴趣，可以开始沟通了" : "你已将" + nz(JwName) + "标记为不合适";
    }

    @Override
    protected String displayText() {
        return getTip();
    }
}
