/* Stand-in for com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout of the app's modified copy of Tencent's TUIKit conversation module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout mConversationList;
    private ConversationPresenter mPresenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ConversationPresenter presenter) {
        mPresenter = presenter;
        if (presenter != null) presenter.setAdapter(mConversationList.getAdapter());
    }

    /** Loads the signed-in user's conversations into the list. */
    public void initDefault() {
        if (mPresenter == null) {
            setPresenter(new ConversationPresenter());
        }
        mPresenter.loadConversation();
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Toggles the pin of the conversation (pins it when unpinned, unpins it when pinned). */
    public void setConversationTop(ConversationInfo conversation, IUIKitCallback callBack) {
        if (mPresenter != null) mPresenter.setConversationTop(conversation, callBack);
    }

    public void deleteConversation(ConversationInfo conversation) {
        if (mPresenter != null) mPresenter.deleteConversation(conversation);
    }
}
