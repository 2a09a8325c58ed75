/*
 * Binds TIMConversationListFragment's conversation list view from the root view at construction
 * and releases it on unbind; each binding instance can be unbound once.
 */
package cn.zennovik.activity.ui.tim.fragment;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

public class TIMConversationListFragment_ViewBinding implements Unbinder {
    private TIMConversationListFragment target;

    public TIMConversationListFragment_ViewBinding(TIMConversationListFragment target, View source) {
        this.target = target;

        // Throws at once if the layout has no view with this id or it is not a ConversationLayout,
        // naming the field in the message.
        target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    }

    @Override
    public void unbind() {
        TIMConversationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConversationLayout = null;
    }
}
