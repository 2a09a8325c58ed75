package cn.zennovik.activity.ui.tim.data;

/**
 * 1063: whether the job seeker's phone can be seen (from the server), and the tip message that
 * suggests calling when the job seeker has not answered for a while.
 */
public class TIMCallPhoneTipMsg extends TIMCustomMsg {
    public static final int TYPE = 1063;
    private boolean CanGet;
    private String JwSn;

    public TIMCallPhoneTipMsg() {
    }

    public boolean isCanGet() {
        return CanGet;
    }

    public void setCanGet(boolean canGet) {
        CanGet = canGet;
    }

    public String getJwSn() {
        return JwSn;
    }

    public void setJwSn(String jwSn) {
        JwSn = jwSn;
    }

    @Override
    protected String displayText() {
        return "[电话沟通提示]";
    }
}
