/*
 * Binds the follow-up tip card. Its text comes from getContent, which gives a default line when
 * the message has none, and a right-side button opens the customer-service chat.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Offers the account's own customer service; the button opens a chat with it. */
public class TIMServiceAnswerTipMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMServiceAnswerTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMServiceAnswerTipMsg)) return;
        setContent(((TIMServiceAnswerTipMsg) msg).getContent());
        // The listener takes its context from itemView at tap time.
        setRightAction("联系客服", v -> TIMServiceActivity.chatWithCustomer(itemView.getContext()));
    }
}
