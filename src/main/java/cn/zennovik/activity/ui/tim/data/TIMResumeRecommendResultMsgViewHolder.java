/*
 * Supplies the tip-row text for a TIMResumeRecommendResultMsg from getTip, which prefers the
 * server text and otherwise words the agree or refuse outcome; other messages give an empty tip.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows how a recommendation was answered. */
public class TIMResumeRecommendResultMsgViewHolder extends TIMTipMsgViewHolder {

    public TIMResumeRecommendResultMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected CharSequence tipOf(TUIMessageBean msg) {
        return msg instanceof TIMResumeRecommendResultMsg ? ((TIMResumeRecommendResultMsg) msg).getTip() : "";
    }
}
