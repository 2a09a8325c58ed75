/*
 * Renders a TIMCommunicateResumeMsg as a card: the job seeker's name as title, a content line
 * built from education, age and years of experience, and the job it concerns as the description. A
 * tap builds ResumeDetailRequestParams from the message's ids and names and opens
 * ResumeDetailActivity.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import cn.zennovik.activity.ui.resume.activity.ResumeDetailActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows the résumé a chat was opened about, with the job; a tap opens the résumé. */
public class TIMCommunicateResumeMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMCommunicateResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMCommunicateResumeMsg)) return;
        TIMCommunicateResumeMsg resume = (TIMCommunicateResumeMsg) msg;
        setTitle(resume.getName());
        setContent(join(resume.getLearn(), resume.getAge(), resume.getExprYears()));
        // With no job name the description is not set.
        if (!TextUtils.isEmpty(resume.getJobName())) {
            setDesc("沟通的职位-" + resume.getJobName());
        }
        setOnCardClick(v -> {
            ResumeDetailRequestParams params = new ResumeDetailRequestParams();
            params.setResSn(resume.getResumeId());
            params.setJwSn(resume.getJwSn());
            // The résumé's Name is what is passed as the job seeker's name.
            params.setJwName(resume.getName());
            params.setJobSn(resume.getJobSn());
            params.setJobName(resume.getJobName());
            ResumeDetailActivity.show(itemView.getContext(), params);
        });
    }
}
