/*
 * Binds a call-signal message as a card with a fixed label and the action text taken from the
 * message.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a video-interview call step (invited, cancelled, refused, duration, ...). */
public class TIMTRTCMsgViewHoler extends TIMCardMsgViewHolder {

    public TIMTRTCMsgViewHoler(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        // Other message types return before anything is set.
        if (!(msg instanceof TIMTRTCMsg)) return;
        setDesc("视频面试");
        setContent(((TIMTRTCMsg) msg).getActionText());
    }
}
