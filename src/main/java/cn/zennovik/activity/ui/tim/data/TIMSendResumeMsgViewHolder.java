/*
 * Shows a résumé message as a card and, on tap, opens the résumé detail screen with request
 * parameters copied from the message. bind fills the title, content and description from the
 * message fields. It then installs a click listener that keeps a reference to the same message
 * object.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.resume.activity.ResumeDetailActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a résumé card (name, education / age / experience, wanted jobs); a tap opens the résumé in
 * interview mode for the job it was sent about.
 */
public class TIMSendResumeMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMSendResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        // Any other message type returns before anything on the card is set.
        if (!(msg instanceof TIMSendResumeMsg)) return;
        TIMSendResumeMsg resume = (TIMSendResumeMsg) msg;
        setTitle(resume.getName());
        // Education, age and experience are passed to join as separate values to make one content
        // line.
        setContent(join(resume.getLearn(), resume.getAge(), resume.getExprYears()));
        setDesc(join(resume.getJobCategoryCn().toArray(new String[0])));
        // The listener reads the captured message when tapped, so it passes whatever values that
        // message holds at that time.
        setOnCardClick(v -> {
            ResumeDetailRequestParams params = new ResumeDetailRequestParams();
            params.setType(ResumeDetailRequestParams.Type.INTERVIEW);
            params.setResSn(resume.getRessn());
            params.setJwSn(resume.getJwsn());
            params.setJwName(resume.getName());
            params.setJobSn(resume.getCommunicateJobSn());
            params.setJobName(resume.getCommunicateJob());
            ResumeDetailActivity.show(itemView.getContext(), params);
        });
    }
}
