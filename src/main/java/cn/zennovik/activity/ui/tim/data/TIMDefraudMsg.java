package cn.zennovik.activity.ui.tim.data;

/** 1010: the anti-fraud tip shown in a chat (the fixed text is in its holder). */
public class TIMDefraudMsg extends TIMCustomMsg {
    public static final int TYPE = 1010;
    private String ChatName;

    public TIMDefraudMsg() {
    }

    public String getChatName() {
        return ChatName;
    }

    public void setChatName(String chatName) {
        ChatName = chatName;
    }

    @Override
    protected String displayText() {
        return "[防骗提示]";
    }
}
