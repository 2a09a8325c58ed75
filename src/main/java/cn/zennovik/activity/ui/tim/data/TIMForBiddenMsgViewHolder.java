/*
 * Supplies the tip-row text for a TIMForBiddenMsg from getTip, which prefers the server text and
 * otherwise mentions the end time; any other message yields an empty tip.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows that sending is barred (and until when). */
public class TIMForBiddenMsgViewHolder extends TIMTipMsgViewHolder {

    public TIMForBiddenMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CharSequence tipOf(TUIMessageBean msg) {
        return msg instanceof TIMForBiddenMsg ? ((TIMForBiddenMsg) msg).getTip() : "";
    }
}
