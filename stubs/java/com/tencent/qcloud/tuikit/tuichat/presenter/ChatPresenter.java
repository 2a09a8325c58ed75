/* Stand-in for com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatPresenter {
    /** Messages per history page. */
    public static final int PAGE_SIZE = 20;

    /** Told about each incoming message of the chat shown. */
    public interface NewMsgListener {
        void onNewMsg(TUIMessageBean tuiMessageBean);
    }

    protected final ChatProvider provider = new ChatProvider();
    protected ChatInfo chatInfo;
    protected MessageAdapter messageListAdapter;
    protected NewMsgListener newMsgListener;
    protected boolean isChatFragmentShow;
    private boolean isLoading;
    private boolean hasMoreOlder = true;
    private V2TIMAdvancedMsgListener msgListener;

    public ChatProvider getProvider() {
        return provider;
    }

    public void setNewMsgListener(NewMsgListener newMsgListener) {
        this.newMsgListener = newMsgListener;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setMessageListAdapter(MessageAdapter adapter) {
        this.messageListAdapter = adapter;
        if (adapter != null) adapter.setPresenter(this);
    }

    /** Starts listening to the IM service for this chat's incoming and revoked messages (once). */
    public void initListener() {
        if (msgListener != null) return;
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onReceived(msg);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                onRevoked(msgID);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** While shown, the chat is marked read, now and on each incoming message. */
    public void setChatFragmentShow(boolean show) {
        isChatFragmentShow = show;
        if (show && chatInfo != null) provider.markMessageAsRead(chatInfo.getId());
    }

    /** Loads the newest page of the chat into the list (replacing what it had loaded). */
    public void loadMessage(IUIKitCallback<List<TUIMessageBean>> callback) {
        if (chatInfo == null) return;
        isLoading = true;
        String chatId = chatInfo.getId();
        provider.loadHistoryMessageList(chatId, false, PAGE_SIZE, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                isLoading = false;
                if (chatInfo == null || !chatId.equals(chatInfo.getId())) return;
                hasMoreOlder = data.size() >= PAGE_SIZE;
                if (messageListAdapter != null) {
                    // Messages only added to the list (never sent or stored) stay after the page.
                    List<TUIMessageBean> shown = new ArrayList<>(data);
                    for (TUIMessageBean bean : messageListAdapter.getDataSource()) if (bean.getId() == null) shown.add(bean);
                    messageListAdapter.setDataSource(shown);
                }
                if (isChatFragmentShow) provider.markMessageAsRead(chatId);
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                isLoading = false;
                if (callback != null) callback.onError(module, errCode, errMsg);
            }
        });
    }

    /** Loads the page before the oldest message in the list (called when the list reaches its top). */
    public void loadOlderMessages() {
        if (chatInfo == null || messageListAdapter == null || isLoading || !hasMoreOlder) return;
        List<TUIMessageBean> data = messageListAdapter.getDataSource();
        TUIMessageBean oldest = null;
        for (TUIMessageBean bean : data) {
            if (bean.getV2TIMMessage() != null && bean.getV2TIMMessage().getMsgID() != null) {
                oldest = bean;
                break;
            }
        }
        if (oldest == null) return;
        isLoading = true;
        String chatId = chatInfo.getId();
        provider.loadHistoryMessageList(chatId, false, PAGE_SIZE, oldest, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> older) {
                isLoading = false;
                hasMoreOlder = older.size() >= PAGE_SIZE;
                if (chatInfo != null && chatId.equals(chatInfo.getId()) && messageListAdapter != null && !older.isEmpty()) {
                    messageListAdapter.addOlder(older);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                isLoading = false;
            }
        });
    }

    /** Adds a message to the end of the list only (nothing is sent). */
    public void addMessageInfo(TUIMessageBean messageInfo) {
        if (messageInfo == null || messageListAdapter == null) return;
        messageListAdapter.addToEnd(messageInfo);
    }

    /** Takes a message out of the list (the IM service's copy is not touched). */
    public void onMessageDeleted(TUIMessageBean messageInfo) {
        if (messageInfo == null || messageListAdapter == null) return;
        messageListAdapter.remove(messageInfo);
    }

    /** Shows the message at the end of the list as sending, sends it to the chat's peer, then shows the result. */
    public void sendMessage(TUIMessageBean message, boolean retry, IUIKitCallback<TUIMessageBean> callback) {
        if (message == null || chatInfo == null) return;
        if (retry && messageListAdapter != null) messageListAdapter.remove(message);
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        addMessageInfo(message);
        provider.sendMessage(message, chatInfo.getId(), new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                if (messageListAdapter != null) messageListAdapter.refresh();
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (messageListAdapter != null) messageListAdapter.refresh();
                if (callback != null) callback.onError(module, errCode, errMsg);
            }
        });
    }

    public void revokeMessage(TUIMessageBean message, IUIKitCallback<Void> callback) {
        if (message == null) return;
        provider.revokeMessage(message, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (messageListAdapter != null) messageListAdapter.refresh();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callback != null) callback.onError(module, errCode, errMsg);
            }
        });
    }

    private void onReceived(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null || !chatInfo.getId().equals(msg.getUserID())) return;
        TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
        if (bean == null) return;
        if (messageListAdapter != null) {
            messageListAdapter.addToEnd(bean);
            messageListAdapter.refresh();
        }
        if (isChatFragmentShow) provider.markMessageAsRead(chatInfo.getId());
        if (newMsgListener != null) newMsgListener.onNewMsg(bean);
    }

    private void onRevoked(String msgID) {
        if (messageListAdapter == null || msgID == null) return;
        for (TUIMessageBean bean : messageListAdapter.getDataSource()) {
            if (msgID.equals(bean.getId())) {
                bean.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                messageListAdapter.refresh();
                return;
            }
        }
    }
}
