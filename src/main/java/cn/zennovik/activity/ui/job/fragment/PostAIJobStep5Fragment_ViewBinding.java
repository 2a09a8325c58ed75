/*
 * Binds a PostAIJobStep5Fragment to the views of its inflated layout and later releases them,
 * implementing ButterKnife's Unbinder. The constructor finds each required view under the source
 * view, stores typed references in the fragment's fields, and attaches debouncing click listeners.
 * Clicks on twelve views all go to the fragment's one onViewClicked(View) method, which has to
 * tell them apart by the view it receives. Each clickable view is also kept in a private field
 * here so unbind() can detach its listener. The constructor runs once against an existing layout,
 * and unbind() runs once afterwards; a second unbind() throws.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;

import com.flyco.roundview.RoundTextView;

public class PostAIJobStep5Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind() sets it to null, and that null also marks the binding
   * as already released.
   */
  private PostAIJobStep5Fragment target;

  /**
   * Each view7f0a… field holds one clickable view so unbind() can remove its listener. Only the
   * views behind view7f0a070d and view7f0a070a are also stored on the fragment; the other ten are
   * reachable only through these fields.
   */
  private View view7f0a070d;

  private View view7f0a070a;

  private View view7f0a0703;

  private View view7f0a070b;

  private View view7f0a07ab;

  private View view7f0a06f7;

  private View view7f0a06fb;

  private View view7f0a06f9;

  private View view7f0a0704;

  private View view7f0a06ff;

  private View view7f0a070e;

  private View view7f0a06fd;

  /**
   * Every lookup is "required", so ButterKnife's Utils throws if an id is absent from source or a
   * view has the wrong class. The description string passed with each lookup appears in that error
   * message. The layout must therefore contain every id listed here.
   */
  public PostAIJobStep5Fragment_ViewBinding(final PostAIJobStep5Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is filled by a lookup, saved in its own field, then given
    // a listener.
    View view;
    target.mLLActionNext = Utils.findRequiredViewAsType(source, R.id.ll_action_next, "field 'mLLActionNext'", RoundTextView.class);
    target.mLlExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_expand_content, "field 'mLlExpandContent'", ExpandableLinearLayout.class);
    target.mTvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.tv_job_post_shrink, "field 'mTvJobPostShrink'", TextView.class);
    target.mIvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.iv_job_post_shrink, "field 'mIvJobPostShrink'", ImageView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both. castView then narrows the found view to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_job_post_shrink, "field 'mLLJobPostShrink' and method 'onViewClicked'");
    target.mLLJobPostShrink = Utils.castView(view, R.id.ll_job_post_shrink, "field 'mLLJobPostShrink'", LinearLayout.class);
    view7f0a070d = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks. That flag is shared by all of these listeners, so two quick taps on different rows
    // produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so the fragment's handler sees which row
        // was clicked.
        target.onViewClicked(p0);
      }
    });
    target.mLlJobPostMain = Utils.findRequiredViewAsType(source, R.id.ll_job_post_main, "field 'mLlJobPostMain'", LinearLayout.class);
    target.mTvJobPostFuli = Utils.findRequiredViewAsType(source, R.id.tv_job_post_fuli, "field 'mTvJobPostFuli'", DrawableStateTextView.class);
    target.mTvJobPostPoster = Utils.findRequiredViewAsType(source, R.id.tv_job_post_poster, "field 'mTvJobPostPoster'", DrawableStateTextView.class);
    target.mTvJobMatching = Utils.findRequiredViewAsType(source, R.id.tv_job_matching, "field 'mTvJobMatching'", DrawableStateTextView.class);
    target.mTvJobPostProperty = Utils.findRequiredViewAsType(source, R.id.tv_job_post_property, "field 'mTvJobPostProperty'", DrawableStateTextView.class);
    target.mTvJobPostAccommodation = Utils.findRequiredViewAsType(source, R.id.tv_job_post_accommodation, "field 'mTvJobPostAccommodation'", DrawableStateTextView.class);
    target.mTvJobPostAmount = Utils.findRequiredViewAsType(source, R.id.tv_job_post_amount, "field 'mTvJobPostAmount'", DrawableStateTextView.class);
    target.mTvJobPostAge = Utils.findRequiredViewAsType(source, R.id.tv_job_post_age, "field 'mTvJobPostAge'", DrawableStateTextView.class);
    target.mTvJobPostGender = Utils.findRequiredViewAsType(source, R.id.tv_job_post_gender, "field 'mTvJobPostGender'", DrawableStateTextView.class);
    target.mTvJobPostDepartment = Utils.findRequiredViewAsType(source, R.id.tv_job_post_department, "field 'mTvJobPostDepartment'", DrawableStateTextView.class);
    target.mTvJobPostSort = Utils.findRequiredViewAsType(source, R.id.tv_job_post_sort, "field 'mTvJobPostSort'", DrawableStateTextView.class);
    target.mTvJobPostContact = Utils.findRequiredViewAsType(source, R.id.tv_job_post_contact, "field 'mTvJobPostContact'", DrawableStateTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_post_poster, "field 'mLLJobPostPoster' and method 'onViewClicked'");
    target.mLLJobPostPoster = Utils.castView(view, R.id.ll_job_post_poster, "field 'mLLJobPostPoster'", LinearLayout.class);
    view7f0a070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchJobPostEmerge = Utils.findRequiredViewAsType(source, R.id.switch_job_post_emerge, "field 'mSwitchJobPostEmerge'", SwitchCompat.class);
    // This row and the nine after it have no fragment field. They are bound only for the click, so
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_job_post_fuli, "method 'onViewClicked'");
    view7f0a0703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_property, "method 'onViewClicked'");
    view7f0a070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_matching, "method 'onViewClicked'");
    view7f0a07ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_accommodation, "method 'onViewClicked'");
    view7f0a06f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_amount, "method 'onViewClicked'");
    view7f0a06fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_age, "method 'onViewClicked'");
    view7f0a06f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_gender, "method 'onViewClicked'");
    view7f0a0704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_department, "method 'onViewClicked'");
    view7f0a06ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_sort, "method 'onViewClicked'");
    view7f0a070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_contactt, "method 'onViewClicked'");
    view7f0a06fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the instance field is cleared first, so the rest of the
    // method works on the local while the binder already counts as released.
    PostAIJobStep5Fragment target = this.target;
    // For example, calling unbind() twice finds null on the second call and throws instead of
    // clearing views that were never rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view hierarchy. Any
    // fragment code that reads these fields after unbind() will get null.
    target.mLLActionNext = null;
    target.mLlExpandContent = null;
    target.mTvJobPostShrink = null;
    target.mIvJobPostShrink = null;
    target.mLLJobPostShrink = null;
    target.mLlJobPostMain = null;
    target.mTvJobPostFuli = null;
    target.mTvJobPostPoster = null;
    target.mTvJobMatching = null;
    target.mTvJobPostProperty = null;
    target.mTvJobPostAccommodation = null;
    target.mTvJobPostAmount = null;
    target.mTvJobPostAge = null;
    target.mTvJobPostGender = null;
    target.mTvJobPostDepartment = null;
    target.mTvJobPostSort = null;
    target.mTvJobPostContact = null;
    target.mLLJobPostPoster = null;
    target.mSwitchJobPostEmerge = null;

    // Each anonymous listener captures target. Removing the listeners keeps a view that is still
    // referenced elsewhere from keeping the fragment reachable, or from calling onViewClicked on a
    // fragment whose view fields are now null.
    view7f0a070d.setOnClickListener(null);
    view7f0a070d = null;
    view7f0a070a.setOnClickListener(null);
    view7f0a070a = null;
    view7f0a0703.setOnClickListener(null);
    view7f0a0703 = null;
    view7f0a070b.setOnClickListener(null);
    view7f0a070b = null;
    view7f0a07ab.setOnClickListener(null);
    view7f0a07ab = null;
    view7f0a06f7.setOnClickListener(null);
    view7f0a06f7 = null;
    view7f0a06fb.setOnClickListener(null);
    view7f0a06fb = null;
    view7f0a06f9.setOnClickListener(null);
    view7f0a06f9 = null;
    view7f0a0704.setOnClickListener(null);
    view7f0a0704 = null;
    view7f0a06ff.setOnClickListener(null);
    view7f0a06ff = null;
    view7f0a070e.setOnClickListener(null);
    // Nulling the saved views completes the release. This binder cannot be rebound, so a new view
    // needs a new binder.
    view7f0a070e = null;
    view7f0a06fd.setOnClickListener(null);
    view7f0a06fd = null;
  }
}
