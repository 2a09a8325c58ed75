/* Stand-in for com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String faceUrl;
    private boolean isTopChat;
    /** A runtime pointer only (not written by Gson). */
    private transient TUIMessageBean locateMessage;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * This stub has no setter for isTopChat, so it always returns false here; the public TUIKit
     * ChatInfo can set it with setTopChat.
     */
    public boolean isTopChat() {
        return isTopChat;
    }

    public TUIMessageBean getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(TUIMessageBean locateMessage) {
        this.locateMessage = locateMessage;
    }
}
