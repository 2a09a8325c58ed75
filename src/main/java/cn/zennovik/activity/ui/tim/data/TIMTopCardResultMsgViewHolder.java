/*
 * Fills a one-line tip row with the outcome text of a top-card message.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows the outcome of using a message top card. */
public class TIMTopCardResultMsgViewHolder extends TIMTipMsgViewHolder {

    public TIMTopCardResultMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CharSequence tipOf(TUIMessageBean msg) {
        // Any other message type gives an empty tip.
        return msg instanceof TIMTopCardResultMsg ? ((TIMTopCardResultMsg) msg).getContent() : "";
    }
}
