/* Stand-in for com.tencent.imsdk.v2.V2TIMConversationManager of the Tencent IM SDK (imsdk-plus), which cannot be had here. */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** A page of conversations, pinned first, then the most recently active; nextSeq starts at 0. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getInstance().conversationList(nextSeq, count, callback);
    }

    /** 6004 when the signed-in user has no such conversation. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.getInstance().conversation(conversationID, callback);
    }

    /** Pins or unpins an existing conversation (6004 when there is none with this id). */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMManager.getInstance().pin(conversationID, isPinned, callback);
    }

    /** Removes a conversation and its messages from the signed-in user's store. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.getInstance().deleteConversation(conversationID, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.postError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.postValue(callback, V2TIMManager.getInstance().totalUnread());
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().addConversationListener(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().removeConversationListener(listener);
    }
}
