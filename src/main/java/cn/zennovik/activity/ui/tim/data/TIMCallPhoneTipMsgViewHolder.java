/*
 * Shows a fixed call suggestion on the card layout, with a right button that opens the résumé
 * detail for the message's JwSn.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Suggests calling a job seeker who has not answered; the button opens the résumé with the phone. */
public class TIMCallPhoneTipMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMCallPhoneTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMCallPhoneTipMsg)) return;
        TIMCallPhoneTipMsg tip = (TIMCallPhoneTipMsg) msg;
        setContent("对方长时间未回复，可以试试直接电话联系");
        setRightAction("查看电话", v -> {
            // Only JwSn from the message goes into the request, and the card is shown whatever
            // CanGet holds.
            ResumeDetailRequestParams params = new ResumeDetailRequestParams();
            params.setJwSn(tip.getJwSn());
            ResumeDetailOneActivity.show(itemView.getContext(), params);
        });
    }
}
