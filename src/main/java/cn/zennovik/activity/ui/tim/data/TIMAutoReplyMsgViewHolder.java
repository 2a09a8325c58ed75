/*
 * Fills the shared card layout for an auto-reply message with a label and the reply text; a
 * message of another type leaves the card as the base reset left it.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows an automatic reply: its content under a "自动回复" label. */
public class TIMAutoReplyMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMAutoReplyMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMAutoReplyMsg)) return;
        setDesc("自动回复");
        setContent(((TIMAutoReplyMsg) msg).getContent());
    }
}
