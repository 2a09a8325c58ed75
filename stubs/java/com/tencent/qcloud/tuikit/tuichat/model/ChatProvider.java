/* Stand-in for com.tencent.qcloud.tuikit.tuichat.model.ChatProvider of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.Collections;
import java.util.List;

public class ChatProvider {
    private static final String MODULE = "TUIChat";

    /** Loads up to loadCount messages of the one-to-one chat with chatId that are older than locateMessage (null: the newest ones), oldest first. */
    public void loadHistoryMessageList(String chatId, boolean isGroup, int loadCount, TUIMessageBean locateMessage,
                                       int getType, IUIKitCallback<List<TUIMessageBean>> callback) {
        // This stub answers every group chat with an error, unlike the public TUIKit ChatProvider,
        // which loads group history through the IM SDK's group message calls.
        if (isGroup) {
            if (callback != null) callback.onError(MODULE, V2TIMManager.ERR_INVALID_PARAMETERS, "group chats are not kept");
            return;
        }
        V2TIMMessage last = locateMessage != null ? locateMessage.getV2TIMMessage() : null;
        // getType is ignored in this stub, so only older messages are ever fetched; the public
        // TUIKit ChatProvider uses it to choose between older and newer pages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, loadCount, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                List<TUIMessageBean> beans = ChatMessageParser.parseMessageList(v2TIMMessages);
                Collections.reverse(beans);
                if (callback != null) callback.onSuccess(beans);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public void sendMessage(TUIMessageBean message, String userId, IUIKitCallback<TUIMessageBean> callback) {
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), userId, null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setCommonAttribute(v2TIMMessage);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setCommonAttribute(message.getV2TIMMessage());
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        if (callback != null) callback.onError(MODULE, code, desc);
                    }
                });
    }

    public void markMessageAsRead(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
    }

    public void revokeMessage(TUIMessageBean message, IUIKitCallback<Void> callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                message.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }
}
