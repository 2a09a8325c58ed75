/*
 * Binds a question-list message as a titled card with one tappable row per question; each row
 * opens the assistant screen for that question's id and text.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows questions of a category; a tap opens the assistant with that question's answer. */
public class TIMServiceQuestionListMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMServiceQuestionListMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMServiceQuestionListMsg)) return;
        TIMServiceQuestionListMsg list = (TIMServiceQuestionListMsg) msg;
        // Only a null title is replaced by the fixed heading; an empty string is shown as it is.
        setTitle(list.getTitle() != null ? list.getTitle() : "猜你想问");
        for (TIMServiceQuestionListMsg.Item item : list.getQuestions()) {
            // Each lambda captures its own item, so every row opens its own question; an empty
            // list leaves only the title.
            addRow(item.getQuestion(), v -> TIMServiceActivity.showAnswer(itemView.getContext(), item.getId(), item.getQuestion()));
        }
    }
}
