/*
 * Renders a TIMSendJobMsg as a card with the job name, the salary and a description joined from
 * place, experience, education and company, and opens JobDetailActivity on tap.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a job card (name, salary, place / experience / education, company); a tap opens the job. */
public class TIMSendJobMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMSendJobMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMSendJobMsg)) return;
        TIMSendJobMsg job = (TIMSendJobMsg) msg;
        setTitle(job.getJobName());
        setContent(job.getSalary());
        setDesc(join(job.getWorkPlace(), job.getWorkExpr(), job.getEdu(), job.getCompanyName()));
        setOnCardClick(v -> {
            // JobDetailActivity takes a RecruitItemBean, and only the job serial is set on it, so
            // the detail screen gets nothing else from the card.
            RecruitItemBean item = new RecruitItemBean();
            item.setJobSN(job.getJobSn());
            JobDetailActivity.show(itemView.getContext(), item);
        });
    }
}
