/*
 * Lists the account's interview notices, one row per interview with its state, and opens the
 * comment screen for a tapped row. After the first list arrives it asks once for an interview from
 * today still lacking a comment and offers a quick-verdict dialog for it. A successful quick
 * verdict marks the dialog and reloads the list, and a full comment screen returning RESULT_OK
 * also reloads it.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.resume.data.InterviewNoticeBean;
import cn.zennovik.activity.ui.resume.data.SimpleInterviewBean;
import cn.zennovik.activity.ui.resume.view.InterviewCommentDialog;
import cn.zennovik.activity.ui.resume.viewmodel.InterviewCommentViewModel;

/** 面试通知. */
public class InterviewNoticeActivity extends BasePickListActivity<InterviewCommentViewModel> {

    private static final int REQUEST_COMMENT = 1;

    /**
     * Kept in the same order as the rows given to setItems, so a picked position indexes the right
     * interview.
     */
    private List<InterviewNoticeBean> mInterviews = new ArrayList<>();
    private InterviewCommentDialog mVerdictDialog;
    /**
     * Guards the one-time request for today's uncommented interview, so the reloads after a
     * comment do not offer the dialog again.
     */
    private boolean mVerdictOffered;

    public static void show(Context context) {
        context.startActivity(new Intent(context, InterviewNoticeActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "面试通知";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getInterviewListLiveData().observe(this, interviews -> {
            mInterviews = interviews;
            List<String> rows = new ArrayList<>();
            for (InterviewNoticeBean interview : interviews) {
                // A comment id of 0 means no comment yet and is labelled pending whatever
                // IsInterview holds; otherwise the label follows IsInterview.
                String state = interview.InterviewCommentId == 0 ? "待评价"
                        : (interview.IsInterview ? "已到面" : "未到面");
                // Two lines per row: candidate and job, then date and state.
                rows.add(String.format("%s  面试  %s\n%s  %s", interview.JwName, interview.JobName, interview.IV_Date, state));
            }
            setItems(rows, null);
            if (!mVerdictOffered) {
                mVerdictOffered = true;
                mViewModel.getTodayUncommentInterview();
            }
        });
        // Each value from this live data builds a new dialog and replaces mVerdictDialog, so
        // quick-comment results act on the latest one.
        mViewModel.getUncommentInterviewLiveData().observe(this, this::offerVerdict);
        mViewModel.getQuickCommentLiveData().observe(this, ok -> {
            // A failed quick comment changes nothing here; the dialog is left as it is.
            if (ok && mVerdictDialog != null) {
                mVerdictDialog.onCheck();
                mViewModel.getInterviewList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getInterviewList();
    }

    private void offerVerdict(final SimpleInterviewBean interview) {
        mVerdictDialog = new InterviewCommentDialog(this);
        mVerdictDialog.setData(interview);
        mVerdictDialog.setListener(new InterviewCommentDialog.OnClickListener() {
            @Override
            public void onClick(boolean isGood, int interviewId) {
                mViewModel.quickComment(interviewId, isGood);
            }

            @Override
            public void toCommentView() {
                mVerdictDialog.dismiss();
                // Comment id 0 opens an empty comment for the dialog's interview; -1 is the same
                // default state used for a picked row.
                InterviewCommentActivity.show(InterviewNoticeActivity.this, REQUEST_COMMENT, interview.getId(), 0, -1);
            }
        });
        mVerdictDialog.show();
    }

    @Override
    protected void onItemPicked(int position) {
        InterviewNoticeBean interview = mInterviews.get(position);
        InterviewCommentActivity.show(this, REQUEST_COMMENT, interview.Id, interview.InterviewCommentId, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list unchanged.
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            mViewModel.getInterviewList();
        }
    }
}
