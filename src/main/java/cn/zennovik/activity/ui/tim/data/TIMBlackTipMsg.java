/*
 * Carries the user id and chat name of a black-listed peer as custom message type 1020.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1020: local tip that the peer is on the account's black list. */
public class TIMBlackTipMsg extends TIMCustomMsg {
    public static final int TYPE = 1020;
    private String UserId;
    private String ChatName;

    public TIMBlackTipMsg() {
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getChatName() {
        return ChatName;
    }

    public void setChatName(String chatName) {
        ChatName = chatName;
    }

    /**
     * Always the same text, whatever UserId and ChatName hold; it is also the message's display
     * text.
     */
    public String getTip() {
        return "你已将对方加入黑名单，将不再收到对方的消息";
    }

    @Override
    protected String displayText() {
        return getTip();
    }
}
