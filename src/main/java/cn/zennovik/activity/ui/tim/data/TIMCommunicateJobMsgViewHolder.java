/*
 * Renders a custom chat row for a job-communication message in one of two layouts, chosen by
 * whether the message carries a resume payload. Without one, the job card wrapper shows the job
 * details, the contact's avatar and name line, and a time caption that depends on whether the app
 * runs as the enterprise client; tapping opens the job detail screen. With one, the resume card
 * wrapper shows the candidate's details, intended job categories and tag chips; tapping opens the
 * resume detail screen. Each branch sets the visibility of both wrappers and replaces the click
 * listener on the shared content view, so a reused holder never keeps the other branch's state.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppTextHelper;

import com.nex3z.flowlayout.FlowLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

import java.util.ArrayList;
import java.util.List;

public class TIMCommunicateJobMsgViewHolder extends MessageItemHolder {

    public TIMCommunicateJobMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        // Any other message type returns here and leaves the row as it was last bound; the cast
        // below relies on this check.
        if (!(msg instanceof TIMCommunicateJobMsg)) {
            return;
        }
        TIMCommunicateJobMsg timCommunicateJobMsg = (TIMCommunicateJobMsg) msg;
        // A null resume payload selects the job card, and a non-null one selects the resume card.
        if (timCommunicateJobMsg.getTIMSendResumeMsg() == null) {
            //沟通职位
            itemView.findViewById(R.id.ll_communicate_job_wrapper1).setVisibility(View.VISIBLE);
            // The resume wrapper must be hidden explicitly, because a recycled holder may have
            // shown it for an earlier message.
            itemView.findViewById(R.id.ll_communicate_job_wrapper2).setVisibility(View.GONE);
            //布局1
            UserIconView iv = itemView.findViewById(R.id.iv_ent_contact_people_avatar);
            // UserIconView takes a list of icon sources, so the single avatar is wrapped in a
            // one-element list.
            List<Object> urls = new ArrayList<>();
            urls.add(timCommunicateJobMsg.getEntContactAvatar());
            iv.setIconUrls(urls);

            // The listener captures this message, and setting it again on each bind replaces the
            // earlier one, so a tap opens the job of the message currently shown.
            itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转职位详情
                    RecruitItemBean recruitDetailBean = new RecruitItemBean();
                    // Only the job serial number is set on the bean that the detail screen
                    // receives.
                    recruitDetailBean.setJobSN(timCommunicateJobMsg.mJobSn);
                    JobDetailActivity.show(itemView.getContext(), recruitDetailBean);
                }
            });
            TextView tvJobName = itemView.findViewById(R.id.tv_job_name_new);
            tvJobName.setText(timCommunicateJobMsg.getJobName());

            TextView tvJobSalary = itemView.findViewById(R.id.tv_job_salary);
            tvJobSalary.setText(timCommunicateJobMsg.getJobSalary());
            TextView tvJobLocation = itemView.findViewById(R.id.tv_job_location);
            tvJobLocation.setText(timCommunicateJobMsg.getJobWorkPlace());

            TextView tvJobWorkExpr = itemView.findViewById(R.id.tv_job_work_expr);
            tvJobWorkExpr.setText(timCommunicateJobMsg.getJobWorkExpr());
            TextView tvJobEdu = itemView.findViewById(R.id.tv_job_edu_expr);
            tvJobEdu.setText(timCommunicateJobMsg.getJobEduExpr());

            TextView tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            tvCompanyName.setText(timCommunicateJobMsg.getCompanyName());

            TextView tvEntContactPeople = itemView.findViewById(R.id.tv_ent_contact_people);
            // A non-empty identity is joined to the contact name with a bullet, so a name and a
            // role give "name•role"; otherwise the name is shown alone.
            if (!AppTextHelper.isEmpty(timCommunicateJobMsg.getEntContactIdentity()))
                tvEntContactPeople.setText(String.format("%s•%s"
                        , timCommunicateJobMsg.getEntContactPeople()
                        , timCommunicateJobMsg.getEntContactIdentity()));
            else
                tvEntContactPeople.setText(String.format("%s"
                        , timCommunicateJobMsg.getEntContactPeople()));

            TextView tvCommunicateTime = itemView.findViewById(R.id.tv_communicate_time);
            // On the enterprise client the caption says the other side started the chat about this
            // job; on the other client it says the user started it.
            if (TIMConfig.isEntClient()) {
                tvCommunicateTime.setText(String.format("%s 向您就以上职位发起沟通"
                        , timCommunicateJobMsg.getCommunicateTime()));
            } else {
                tvCommunicateTime.setText(String.format("%s 由你发起的沟通"
                        , timCommunicateJobMsg.getCommunicateTime()));
            }
        } else {
            //查看简历
            itemView.findViewById(R.id.ll_communicate_job_wrapper1).setVisibility(View.GONE);
            // Mirrors the job branch: the job wrapper is hidden and the resume wrapper is shown,
            // so only one card is ever visible.
            itemView.findViewById(R.id.ll_communicate_job_wrapper2).setVisibility(View.VISIBLE);

            //头部
            final TIMSendResumeMsg timSendResumeMsg = timCommunicateJobMsg.getTIMSendResumeMsg();

            TextView tvName = itemView.findViewById(R.id.tv_employee_name);
            tvName.setText(timSendResumeMsg.getName());

            TextView tvEdu = itemView.findViewById(R.id.tv_employee_edu_expr);
            tvEdu.setText(timSendResumeMsg.getLearn());

            TextView tvExprAge = itemView.findViewById(R.id.tv_employee_age);
            tvExprAge.setText(timSendResumeMsg.getAge());

            TextView tvExprWork = itemView.findViewById(R.id.tv_employee_work_expr);
            tvExprWork.setText(timSendResumeMsg.getExprYears());

            // Joins the intended job categories with " | ", so [A, B, C] becomes "A | B | C"; a
            // list the helper reports as empty leaves the text blank.
            StringBuilder jobCn = new StringBuilder();
            if (!AppCollectionHelper.isEmpty(timSendResumeMsg.getJobCategoryCn())) {
                for (int i = 0; i < timSendResumeMsg.getJobCategoryCn().size(); i++) {
                    if (i == 0) {
                        jobCn.append(timSendResumeMsg.getJobCategoryCn().get(i));
                    } else {
                        jobCn.append(" | ");
                        jobCn.append(timSendResumeMsg.getJobCategoryCn().get(i));
                    }
                }
            }
            TextView tvIntentJobCn = itemView.findViewById(R.id.tv_employee_intent_job);
            tvIntentJobCn.setText(jobCn.toString());

            //标签
            final FlowLayout glGold = itemView.findViewById(R.id.tag_gold);
            // Chips are cleared first because the holder is reused; without this, tags from
            // earlier messages would pile up.
            glGold.removeAllViews();
            if (!AppCollectionHelper.isEmpty(timSendResumeMsg.getGoldTag())) {
                glGold.setVisibility(View.VISIBLE);
                for (String goldTag : timSendResumeMsg.getGoldTag()) {
                    // Each chip is inflated with the FlowLayout as parent only for layout params
                    // (attach is false), then added once through addView.
                    View goldTagView = LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.app_employee_info_gold_item, glGold, false);
                    TextView tvTag = goldTagView.findViewById(R.id.tv_app_employee_info_gold_item);
                    tvTag.setText(goldTag);
                    glGold.addView(goldTagView);
                }
            } else {
                // With no tags the whole chip area is hidden rather than left as an empty gap.
                glGold.setVisibility(View.GONE);
            }

            itemView.findViewById(R.id.ll_send_time);

            TextView tvSendTime = itemView.findViewById(R.id.tv_send_time);
            // The caption takes the time and job name from the outer message, not from the resume
            // payload.
            tvSendTime.setText(String.format("%s 沟通的职位-%s"
                    , timCommunicateJobMsg.getCommunicateTime()
                    , timCommunicateJobMsg.getJobName()));

            itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //展示简历详情
                    ResumeDetailRequestParams resumeDetailRequestParams = new ResumeDetailRequestParams();
                    // The resume screen opens in interview mode; the resume and jw serials go
                    // through String.valueOf, while the job serial and name come from the
                    // payload's communicate fields.
                    resumeDetailRequestParams.setType(ResumeDetailRequestParams.Type.INTERVIEW);
                    resumeDetailRequestParams.setResSn(String.valueOf(timSendResumeMsg.getRessn()));
                    resumeDetailRequestParams.setJwSn(String.valueOf(timSendResumeMsg.getJwsn()));
                    resumeDetailRequestParams.setJwName(timSendResumeMsg.getName());
                    resumeDetailRequestParams.setJobSn(timSendResumeMsg.getCommunicateJobSn());
                    resumeDetailRequestParams.setJobName(timSendResumeMsg.getCommunicateJob());
                    ResumeDetailActivity.show(itemView.getContext(), resumeDetailRequestParams);
                }
            });
        }
    }

    @Override
    public int getVariableLayout() {
        // This layout holds both card wrappers that layoutViews switches between.
        return R.layout.tim_chat_item_communicate_job_msg;
    }
}
