/*
 * Binds the views of an interview-comment layout to the matching fields of an
 * InterviewCommentFragment and sends clicks on three of them to that fragment's onViewClicked. The
 * constructor looks up each view by id under the given root view and assigns it to the fragment,
 * checking its type as it goes. For the good, bad and submit views it also keeps its own
 * reference, so that unbind can detach their click listeners without looking them up again. unbind
 * nulls every fragment field and listener and can run only once for each binding.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppNestedScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.KeyboardPanelView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

public class InterviewCommentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; unbind sets it to null, and a null value is how a second
     * unbind call is detected.
     */
    private InterviewCommentFragment target;

    /**
     * These three fields are the only views that get a click listener, and they are kept here only
     * so unbind can remove those listeners.
     */
    private View view7f0a06e2;
    private View view7f0a06df;
    private View view7f0a0d31;

    public InterviewCommentFragment_ViewBinding(final InterviewCommentFragment target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing under source or the view has another
        // type; the quoted string names the field in that error.
        target.mKpvContainer = Utils.findRequiredViewAsType(source, R.id.kpv_container, "field 'mKpvContainer'", KeyboardPanelView.class);
        target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", AppNestedScrollView.class);
        target.mLlSvContent = Utils.findRequiredViewAsType(source, R.id.ll_sv_content, "field 'mLlSvContent'", ConstraintLayout.class);
        target.mLlInterviewCommentMiddle = Utils.findRequiredViewAsType(source, R.id.ll_interview_comment_middle, "field 'mLlInterviewCommentMiddle'", ConstraintLayout.class);
        target.mIvInterviewCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_interview_comment_avatar, "field 'mIvInterviewCommentAvatar'", ImageView.class);
        target.mTvInterviewCommentEmName = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_em_name, "field 'mTvInterviewCommentEmName'", TextView.class);
        target.mTvInterviewCommentEmDesc = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_em_desc, "field 'mTvInterviewCommentEmDesc'", TextView.class);
        target.mTvInterviewCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_time, "field 'mTvInterviewCommentTime'", TextView.class);
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast; the description names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.ll_interview_cmm_good, "field 'mInterviewCmmGood' and method 'onViewClicked'");
        target.mInterviewCmmGood = Utils.castView(view, R.id.ll_interview_cmm_good, "field 'mInterviewCmmGood'", RoundLinearLayout.class);
        view7f0a06e2 = view;
        // The debouncing listener collapses rapid repeated clicks before forwarding, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The good, bad and submit views all forward to the same handler, which must tell
                // them apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_interview_cmm_bad, "field 'mInterviewCmmBad' and method 'onViewClicked'");
        target.mInterviewCmmBad = Utils.castView(view, R.id.ll_interview_cmm_bad, "field 'mInterviewCmmBad'", RoundLinearLayout.class);
        view7f0a06df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are plain fields with no listener and need no reference kept for
        // unbind.
        target.mRvInterviewCommentTag = Utils.findRequiredViewAsType(source, R.id.rv_interview_comment_tag, "field 'mRvInterviewCommentTag'", RecyclerView.class);
        target.mEtInterviewCommentExtra = Utils.findRequiredViewAsType(source, R.id.et_interview_comment_extra, "field 'mEtInterviewCommentExtra'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_interview_comment_submit, "field 'mTvInterviewCommentSubmit' and method 'onViewClicked'");
        target.mTvInterviewCommentSubmit = Utils.castView(view, R.id.tv_interview_comment_submit, "field 'mTvInterviewCommentSubmit'", RoundTextView.class);
        view7f0a0d31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvInterviewCommentGood = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_good, "field 'mTvInterviewCommentGood'", DrawableStateTextView.class);
        target.mIvInterviewCommentGood = Utils.findRequiredViewAsType(source, R.id.iv_interview_comment_good, "field 'mIvInterviewCommentGood'", ImageView.class);
        target.mTvInterviewCommentBad = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_bad, "field 'mTvInterviewCommentBad'", DrawableStateTextView.class);
        target.mIvInterviewCommentBad = Utils.findRequiredViewAsType(source, R.id.iv_interview_comment_bad, "field 'mIvInterviewCommentBad'", ImageView.class);
        target.mTvInterviewCommentTip2 = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_tip2, "field 'mTvInterviewCommentTip2'", TextView.class);
        target.mTvInterviewCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_interview_comment_tip, "field 'mTvInterviewCommentTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the fragment.
        InterviewCommentFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mKpvContainer = null;
        target.mSvContainer = null;
        target.mLlSvContent = null;
        target.mLlInterviewCommentMiddle = null;
        target.mIvInterviewCommentAvatar = null;
        target.mTvInterviewCommentEmName = null;
        target.mTvInterviewCommentEmDesc = null;
        target.mTvInterviewCommentTime = null;
        target.mInterviewCmmGood = null;
        target.mInterviewCmmBad = null;
        target.mRvInterviewCommentTag = null;
        target.mEtInterviewCommentExtra = null;
        target.mTvInterviewCommentSubmit = null;
        target.mTvInterviewCommentGood = null;
        target.mIvInterviewCommentGood = null;
        target.mTvInterviewCommentBad = null;
        target.mIvInterviewCommentBad = null;
        target.mTvInterviewCommentTip2 = null;
        target.mTvInterviewCommentTip = null;
        // Each anonymous listener captures the fragment, so detaching it stops the view from
        // holding the fragment or sending clicks to it once its fields are null.
        view7f0a06e2.setOnClickListener(null);
        view7f0a06e2 = null;
        view7f0a06df.setOnClickListener(null);
        view7f0a06df = null;
        view7f0a0d31.setOnClickListener(null);
        view7f0a0d31 = null;
    }

}
