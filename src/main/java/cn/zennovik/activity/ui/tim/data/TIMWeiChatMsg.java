package cn.zennovik.activity.ui.tim.data;

/**
 * 1011: a WeChat number exchange step. Action 1: request (with the requester's number), 2: agreed
 * (with the answering side's number), 3: refused. RequestId names the request the answer is for.
 */
public class TIMWeiChatMsg extends TIMCustomMsg {
    public static final int TYPE = 1011;
    public static final int ACTION_REQUEST = 1;
    public static final int ACTION_AGREE = 2;
    public static final int ACTION_REFUSE = 3;

    private String RequestId;
    private String UserId;
    private String UserName;
    private String No;
    private int Action = ACTION_REQUEST;

    public TIMWeiChatMsg() {
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getNo() {
        return No;
    }

    public int getAction() {
        return Action;
    }

    @Override
    protected String displayText() {
        switch (Action) {
            case ACTION_AGREE:
                return "[微信]对方同意交换微信";
            case ACTION_REFUSE:
                return "[微信]对方拒绝交换微信";
            default:
                return "[微信]请求交换微信";
        }
    }
}
