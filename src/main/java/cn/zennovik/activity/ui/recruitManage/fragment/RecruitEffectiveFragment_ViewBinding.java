/*
 * Looks up eleven views of the job-list fragment's layout by id, checks their types and stores
 * them in the fragment's fields; unbind clears those fields again. The constructor must run after
 * the fragment's view exists, with that view as source. unbind runs once, when the view goes away.
 * A view of the wrong class also throws during lookup.
 */
package cn.zennovik.activity.ui.recruitManage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

/**
 * Binds the tip, the auto-refresh entry and both bottom bars of the job list; the fragment wires
 * the clicks itself.
 */
public class RecruitEffectiveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between binding and unbind.
   */
  private RecruitEffectiveFragment target;

  @UiThread
  public RecruitEffectiveFragment_ViewBinding(RecruitEffectiveFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a bound id.
    target.mLLTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLLTip'", ConstraintLayout.class);
    // The quoted text names the field in the error message when the id is missing or the type does
    // not match.
    target.mIvTipClose = Utils.findRequiredViewAsType(source, R.id.iv_tip_close, "field 'mIvTipClose'", ImageView.class);
    target.mLLJumpJobRefresh = Utils.findRequiredViewAsType(source, R.id.ll_jump_job_refresh, "field 'mLLJumpJobRefresh'", ConstraintLayout.class);
    target.mLLRefreshWithPostRecruit = Utils.findRequiredViewAsType(source, R.id.ll_refresh_with_post_recruit, "field 'mLLRefreshWithPostRecruit'", ConstraintLayout.class);
    target.mLLDeleteRecruit = Utils.findRequiredViewAsType(source, R.id.ll_delete_recruit, "field 'mLLDeleteRecruit'", ConstraintLayout.class);
    // These bottom-bar buttons are RoundLinearLayout views, so the layout must declare them with
    // that class.
    target.mLLRefreshRecruit = Utils.findRequiredViewAsType(source, R.id.ll_refresh_recruit, "field 'mLLRefreshRecruit'", RoundLinearLayout.class);
    target.mLLShareJob = Utils.findRequiredViewAsType(source, R.id.ll_share_job, "field 'mLLShareJob'", RoundLinearLayout.class);
    target.mLLPostRecruit = Utils.findRequiredViewAsType(source, R.id.ll_post_recruit, "field 'mLLPostRecruit'", RoundLinearLayout.class);
    target.mTvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'mTvAllCheck'", TextView.class);
    // The delete and shield buttons must be declared as RoundTextView in the layout.
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", RoundTextView.class);
    target.mTvShield = Utils.findRequiredViewAsType(source, R.id.tv_shield, "field 'mTvShield'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitEffectiveFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no references to views of the destroyed
    // layout.
    target.mLLTip = null;
    target.mIvTipClose = null;
    target.mLLJumpJobRefresh = null;
    target.mLLRefreshWithPostRecruit = null;
    target.mLLDeleteRecruit = null;
    target.mLLRefreshRecruit = null;
    target.mLLShareJob = null;
    target.mLLPostRecruit = null;
    target.mTvAllCheck = null;
    target.mTvDelete = null;
    target.mTvShield = null;
  }
}
