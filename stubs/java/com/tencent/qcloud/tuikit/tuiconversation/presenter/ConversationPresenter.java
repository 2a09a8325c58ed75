/* Stand-in for com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter of the app's modified copy of Tencent's TUIKit conversation module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationPresenter {
    private static final String MODULE = "TUIConversation";
    private static final int PAGE = 100;

    private ConversationListAdapter mAdapter;
    private int mShowType;
    private V2TIMConversationListener mConversationListener;
    private V2TIMSDKListener mSdkListener;

    public void setAdapter(ConversationListAdapter adapter) {
        this.mAdapter = adapter;
    }

    /** Kept for the app's modified kit; the in-process service only has one-to-one conversations. */
    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    public int getShowType() {
        return mShowType;
    }

    /** Follows the IM service: changed conversations update their rows; a sign-in reloads the list. */
    public void setConversationListener() {
        if (mConversationListener != null) return;
        mConversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                onChanged(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                onChanged(conversationList);
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
        mSdkListener = new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                loadConversation();
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(mSdkListener);
    }

    /** Loads every conversation of the signed-in user into the adapter. */
    public void loadConversation() {
        List<ConversationInfo> all = new ArrayList<>();
        loadPage(0, all);
    }

    private void loadPage(long seq, List<ConversationInfo> all) {
        V2TIMManager.getConversationManager().getConversationList(seq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) all.add(toInfo(c));
                if (result.isFinished()) {
                    if (mAdapter != null) mAdapter.setDataSource(sorted(all));
                } else {
                    loadPage(result.getNextSeq(), all);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Pins an unpinned conversation or unpins a pinned one; the callback hears the result. */
    public void setConversationTop(ConversationInfo info, IUIKitCallback callback) {
        boolean top = !info.isTop();
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), top, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                info.setTop(top);
                if (mAdapter != null) {
                    List<ConversationInfo> data = new ArrayList<>(mAdapter.getDataSource());
                    int i = indexOf(data, info.getConversationId());
                    if (i >= 0) data.set(i, info);
                    mAdapter.setDataSource(sorted(data));
                }
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    /** Deletes the conversation and its messages; the row goes when the service confirms. */
    public void deleteConversation(ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mAdapter != null) mAdapter.removeItem(info.getConversationId());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void onChanged(List<V2TIMConversation> changed) {
        if (mAdapter == null) return;
        List<ConversationInfo> data = new ArrayList<>(mAdapter.getDataSource());
        for (V2TIMConversation c : changed) {
            ConversationInfo info = toInfo(c);
            int i = indexOf(data, info.getConversationId());
            if (i >= 0) data.set(i, info);
            else data.add(info);
        }
        mAdapter.setDataSource(sorted(data));
    }

    private static ConversationInfo toInfo(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        String text = "";
        if (last != null) {
            if (last.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                text = last.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息";
            } else {
                TUIMessageBean bean = ChatMessageParser.parseMessage(last);
                text = bean != null ? bean.onGetDisplayString() : "";
            }
        }
        return ConversationInfo.from(c, text);
    }

    private static int indexOf(List<ConversationInfo> data, String conversationId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getConversationId().equals(conversationId)) return i;
        }
        return -1;
    }

    private static List<ConversationInfo> sorted(List<ConversationInfo> data) {
        List<ConversationInfo> list = new ArrayList<>(data);
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(b.getOrderKey(), a.getOrderKey());
        });
        return list;
    }
}
