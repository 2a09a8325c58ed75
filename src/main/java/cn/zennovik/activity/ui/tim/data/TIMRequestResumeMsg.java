/*
 * Payload bean for custom message type 1013, filled from JSON keys named like its three fields; it
 * has only getters, so its values come only from the parsed payload.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1013: a résumé request (索要简历) between the account and a job seeker. */
public class TIMRequestResumeMsg extends TIMCustomMsg {
    public static final int TYPE = 1013;
    private String RequestId;
    private String UserName;
    private String Content;

    public TIMRequestResumeMsg() {
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getContent() {
        return Content;
    }

    @Override
    protected String displayText() {
        return "[索要简历]";
    }
}
