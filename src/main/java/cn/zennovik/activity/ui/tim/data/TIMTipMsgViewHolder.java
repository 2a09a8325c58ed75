package cn.zennovik.activity.ui.tim.data;

import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.R;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

/**
 * Base of the grey one-line tip rows (layout tim_chat_item_tip_msg) in the middle of the chat.
 */
public abstract class TIMTipMsgViewHolder extends MessageItemHolder {

    public TIMTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tim_chat_item_tip_msg;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        ((TextView) itemView.findViewById(R.id.tv_tip)).setText(tipOf(msg));
    }

    /** The text of the tip. */
    protected abstract CharSequence tipOf(TUIMessageBean msg);
}
