/*
 * Binds a question-and-answer message into the shared card layout, with the question in the title
 * slot and the answer in the content slot.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows the assistant's answer under its question. */
public class TIMServiceAnswerMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMServiceAnswerMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        // Other message types return before anything is set.
        if (!(msg instanceof TIMServiceAnswerMsg)) return;
        TIMServiceAnswerMsg answer = (TIMServiceAnswerMsg) msg;
        setTitle(answer.getQuestion());
        setContent(answer.getAnswer());
    }
}
