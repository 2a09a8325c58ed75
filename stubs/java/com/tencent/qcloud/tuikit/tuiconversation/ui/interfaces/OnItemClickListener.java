/* Stand-in for com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener of the app's modified copy of Tencent's TUIKit conversation module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public interface OnItemClickListener {
    void onItemClick(View view, int position, ConversationInfo messageInfo);
}
