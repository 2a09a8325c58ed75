/*
 * Binds a category message as a titled card with one row per category; tapping a row opens the
 * assistant screen on that category's id and name.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows the question categories of the assistant; a tap opens the assistant on that category. */
public class TIMServiceQuestionTypeMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMServiceQuestionTypeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMServiceQuestionTypeMsg)) return;
        TIMServiceQuestionTypeMsg types = (TIMServiceQuestionTypeMsg) msg;
        // Only null triggers the default heading; an empty title is shown blank.
        setTitle(types.getTitle() != null ? types.getTitle() : "请选择你要咨询的问题类型");
        for (TIMServiceQuestionTypeMsg.Item item : types.getTypes()) {
            // An empty category list leaves the card with only its title.
            addRow(item.getName(), v -> TIMServiceActivity.showQuestions(itemView.getContext(), item.getId(), item.getName()));
        }
    }
}
