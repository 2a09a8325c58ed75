/*
 * Bottom dialog for rating an interview as good or bad. The caller passes the interview with
 * setData and a callback with setListener. Good and bad clicks report the interview id through the
 * callback. The submit button asks the caller to open the comment view. The dialog does not change
 * itself on a rating; the caller calls onCheck after success to show the result panel.
 */
package cn.zennovik.activity.ui.resume.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.data.SimpleInterviewBean;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AwesomeCheckView;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;

public class InterviewCommentDialog extends BottomBaseDialog<InterviewCommentDialog> {
    @BindView(R.id.tv_interview_comment_dialog_content)
    TextView mTvInterViewCommentDialogContent;

    @BindView(R.id.group_interview_pannel_data)
    Group mGroupInterviewPannelData;

    @BindView(R.id.cv_result_check_view)
    AwesomeCheckView mCvResultCheckView;

    @BindView(R.id.group_interview_panel_result)
    Group mGroupInterviewPanelResult;

    /**
     * Its id is read on good and bad clicks, so set it before the user can rate.
     */
    SimpleInterviewBean mInterviewNotice;
    OnClickListener listener;

    public InterviewCommentDialog(Context context) {
        super(context);
    }


    public void setData(SimpleInterviewBean model) {
        mInterviewNotice = model;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {

        return View.inflate(mContext, R.layout.interview_comment_dialog, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // Connects the annotated fields and the onViewClick handler to the inflated root.
        ButterKnife.bind(this, root);
    }

    @OnClick({R.id.iv_interview_comment_dialog_close, R.id.ll_interview_cmm_dialog_good, R.id.ll_interview_cmm_dialog_bad, R.id.tv_interview_cmm_resumt_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_interview_comment_dialog_close:
                // Close only dismisses; the listener is not told.
                dismissWithAnim();
                break;
            case R.id.ll_interview_cmm_dialog_good:
                if (null != listener) {
                    // true means good; the dialog waits for onCheck instead of switching panels
                    // itself.
                    listener.onClick(true, mInterviewNotice.getId());
                }
                break;
            case R.id.ll_interview_cmm_dialog_bad:
                if (null != listener) {
                    listener.onClick(false, mInterviewNotice.getId());
                }
                break;
            case R.id.tv_interview_cmm_resumt_submit:
                if (null != listener) {
                    listener.toCommentView();
                }
                break;
        }
    }

    /**
     * 评价成功后：
     */
    public void onCheck() {
        // Hides the rating panel, shows the result panel and plays the check mark.
        mGroupInterviewPannelData.setVisibility(View.GONE);
        mGroupInterviewPanelResult.setVisibility(View.VISIBLE);
        mCvResultCheckView.check();
    }


    @Override
    public void setUiBeforShow() {
        // Without data the text keeps its layout value.
        if (mInterviewNotice != null) {
            String resumeName = mInterviewNotice.getJwName();
            String enName = mInterviewNotice.getJobName();
            // Builds "name  面试  job" and highlights the keyword "面试".
            mTvInterViewCommentDialogContent.setText(SpanableHelper.setBlueKeyWord(resumeName + "  面试  " + enName, "面试"));
        }
    }

    public interface OnClickListener {
        void onClick(boolean isGood, int interviewId);

        void toCommentView();
    }

}
