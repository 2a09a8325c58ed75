/*
 * Supplies the tip-row text for a black-list message through the tipOf hook of
 * TIMTipMsgViewHolder; any other message gets an empty tip.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows the black-list tip. */
public class TIMBlackTipMsgViewHolder extends TIMTipMsgViewHolder {

    public TIMBlackTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CharSequence tipOf(TUIMessageBean msg) {
        return msg instanceof TIMBlackTipMsg ? ((TIMBlackTipMsg) msg).getTip() : "";
    }
}
