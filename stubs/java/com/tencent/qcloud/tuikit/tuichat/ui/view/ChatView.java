/* Stand-in for com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

import java.util.List;

public class ChatView extends LinearLayout {
    private final TextView mTitleBar;
    private final MessageRecyclerView mMessageLayout;
    private final LinearLayout mInputLayout;
    private MessageAdapter mAdapter;
    private ChatPresenter mPresenter;
    private ChatInfo mChatInfo;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleBar = new TextView(context);
        addView(mTitleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageRecyclerView(context);
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The input area stays an empty layout in this stub, while the public TUIKit ChatView puts
        // its input bar there, with a text box and a send button.
        mInputLayout = new LinearLayout(context);
        addView(mInputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the message list (its adapter). */
    public void initDefault() {
        if (mAdapter == null) {
            mAdapter = new MessageAdapter();
            mMessageLayout.setAdapter(mAdapter);
            if (mPresenter != null) mPresenter.setMessageListAdapter(mAdapter);
        }
    }

    public MessageRecyclerView getMessageLayout() {
        return mMessageLayout;
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public View getInputLayout() {
        return mInputLayout;
    }

    public void setPresenter(ChatPresenter presenter) {
        mPresenter = presenter;
        if (presenter != null && mAdapter != null) presenter.setMessageListAdapter(mAdapter);
    }

    /** Shows a chat: its name in the title line and its newest messages (scrolled to the located one). */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) return;
        initDefault();
        mTitleBar.setText(chatInfo.getChatName());
        if (mPresenter == null) return;
        if (mPresenter.getChatInfo() == null) mPresenter.setChatInfo(chatInfo);
        mPresenter.loadMessage(new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                TUIMessageBean locate = chatInfo.getLocateMessage();
                if (locate == null || locate.getId() == null) return;
                for (int i = 0; i < data.size(); i++) {
                    if (locate.getId().equals(data.get(i).getId())) {
                        mMessageLayout.scrollToPosition(i + 1);
                        return;
                    }
                }
            }
        });
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (mPresenter != null) mPresenter.sendMessage(message, retry, null);
    }

    public void revokeMessage(TUIMessageBean message) {
        if (mPresenter != null) mPresenter.revokeMessage(message, null);
    }
}
