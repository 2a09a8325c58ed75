/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMConversationListener of the Tencent IM SDK (imsdk-plus),
 * which cannot be had here. Told by the in-process IM service about conversation changes of the
 * signed-in user and the new total unread count, on the main thread.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
