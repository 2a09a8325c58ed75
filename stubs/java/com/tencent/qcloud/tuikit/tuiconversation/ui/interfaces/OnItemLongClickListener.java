/* Stand-in for com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemLongClickListener of the app's modified copy of Tencent's TUIKit conversation module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public interface OnItemLongClickListener {
    void OnItemLongClick(View view, ConversationInfo conversationInfo);
}
