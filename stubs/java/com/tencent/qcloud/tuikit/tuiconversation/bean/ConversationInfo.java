/* Stand-in for com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo of the app's modified copy of Tencent's TUIKit conversation module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    private String id;
    private String conversationId;
    private String title;
    private String iconPath;
    private int unRead;
    private boolean top;
    private String lastMessageText;
    /** Seconds since the epoch. */
    private long lastMessageTime;
    private long orderKey;

    /** A row for an IM service conversation snapshot. */
    public static ConversationInfo from(V2TIMConversation conversation, String lastMessageText) {
        ConversationInfo info = new ConversationInfo();
        info.id = conversation.getUserID();
        info.conversationId = conversation.getConversationID();
        info.title = conversation.getShowName() != null ? conversation.getShowName() : conversation.getUserID();
        info.iconPath = conversation.getFaceUrl();
        info.unRead = conversation.getUnreadCount();
        info.top = conversation.isPinned();
        V2TIMMessage last = conversation.getLastMessage();
        info.lastMessageTime = last != null ? last.getTimestamp() : 0;
        info.lastMessageText = lastMessageText;
        info.orderKey = conversation.getOrderKey();
        return info;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
