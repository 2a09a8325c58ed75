/*
 * Connects a PostJobStep2Fragment to the views of its inflated layout. The constructor looks up
 * each view under source by id and stores it in a fragment field. It also gives a set of row views
 * listeners, so a tap calls the fragment's onViewClicked with the tapped view. Each view that gets
 * a listener is also kept in one of this object's own view fields, because unbind needs that
 * reference to detach the listener later. The constructor runs once after the layout exists and
 * unbind once when the views go away. A second unbind throws, and the fragment's view fields are
 * null afterward.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Implements Butter Knife's Unbinder, whose single unbind method reverses everything the
 * constructor set up.
 */
public class PostJobStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null and then uses that null as its
   * marker that the bindings were already cleared.
   */
  private PostJobStep2Fragment target;

  /**
   * Same object as target.mLLJobTag. It is kept here because unbind nulls the fragment fields
   * before it removes listeners, so this is the reference still available at that point.
   */
  private View view7f0a0715;

  /**
   * Same object as target.mLLJobPostPoster, kept for the same reason as the field above.
   */
  private View view7f0a070a;

  /**
   * Same object as target.mLLJobPostWorkArea, kept for the same reason as the fields above.
   */
  private View view7f0a0711;

  /**
   * Like each view field after it, this holds a clickable row that no fragment field receives. It
   * is therefore the only reference unbind has for detaching that row's listener.
   */
  private View view7f0a0d77;

  private View view7f0a0703;

  private View view7f0a0701;

  private View view7f0a0712;

  private View view7f0a0710;

  private View view7f0a070d;

  private View view7f0a070b;

  private View view7f0a06f7;

  private View view7f0a06fb;

  private View view7f0a06f9;

  private View view7f0a0704;

  private View view7f0a06ff;

  private View view7f0a070e;

  private View view7f0a07ab;

  private View view7f0a06fd;

  /**
   * source is the root searched for every id. Each Butter Knife lookup throws
   * IllegalStateException when the id is absent, with the quoted field or method description in
   * the message. A layout missing any of these ids therefore fails here, not later through a null
   * field.
   */
  public PostJobStep2Fragment_ViewBinding(final PostJobStep2Fragment target, View source) {
    this.target = target;

    // Reused for each view that must both be stored in the fragment and kept here for unbind.
    View view;
    // Finds and casts in one step, so a view of another class under this id throws instead of
    // being assigned.
    target.mTvJobMatching = Utils.findRequiredViewAsType(source, R.id.tv_job_matching, "field 'mTvJobMatching'", DrawableStateTextView.class);
    target.mLLJumpQrcode = Utils.findRequiredViewAsType(source, R.id.ll_jump_qrcode, "field 'mLLJumpQrcode'", TextView.class);
    // Looked up once and then cast separately, so the same instance goes both into the fragment
    // field and into view7f0a0715.
    view = Utils.findRequiredView(source, R.id.ll_job_tag, "field 'mLLJobTag' and method 'onViewClicked'");
    target.mLLJobTag = Utils.castView(view, R.id.ll_job_tag, "field 'mLLJobTag'", LinearLayout.class);
    view7f0a0715 = view;
    // The anonymous listener captures target, so each clickable view keeps the fragment reachable
    // until unbind sets its listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding routes to this one onViewClicked. It receives the
        // tapped view p0 and must tell the rows apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.mTvActionAutoInvite = Utils.findRequiredViewAsType(source, R.id.tv_action_auto_invite, "field 'mTvActionAutoInvite'", TextView.class);
    target.mIvActionAutoInvite = Utils.findRequiredViewAsType(source, R.id.iv_action_auto_invite, "field 'mIvActionAutoInvite'", ImageView.class);
    target.mLlJobPostMain = Utils.findRequiredViewAsType(source, R.id.ll_job_post_main, "field 'mLlJobPostMain'", LinearLayout.class);
    target.mFlFocusMin = Utils.findRequiredViewAsType(source, R.id.fl_focus, "field 'mFlFocusMin'", FrameLayout.class);
    target.mEtJobPostSalaryMin = Utils.findRequiredViewAsType(source, R.id.et_job_post_salary_min, "field 'mEtJobPostSalaryMin'", EditText.class);
    target.mEtJobPostSalaryMax = Utils.findRequiredViewAsType(source, R.id.et_job_post_salary_max, "field 'mEtJobPostSalaryMax'", EditText.class);
    target.mTvJobPostFuli = Utils.findRequiredViewAsType(source, R.id.tv_job_post_fuli, "field 'mTvJobPostFuli'", DrawableStateTextView.class);
    target.mTvJobPostEducate = Utils.findRequiredViewAsType(source, R.id.tv_job_post_educate, "field 'mTvJobPostEducate'", DrawableStateTextView.class);
    target.mTvJobPostWorkExpr = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_expr, "field 'mTvJobPostWorkExpr'", DrawableStateTextView.class);
    target.mTvJobPostWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_address, "field 'mTvJobPostWorkAddress'", DrawableStateTextView.class);
    target.mTvJobPostPoster = Utils.findRequiredViewAsType(source, R.id.tv_job_post_poster, "field 'mTvJobPostPoster'", DrawableStateTextView.class);
    // The poster row is both stored in the fragment and made clickable, so its description names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_job_post_poster, "field 'mLLJobPostPoster' and method 'onViewClicked'");
    target.mLLJobPostPoster = Utils.castView(view, R.id.ll_job_post_poster, "field 'mLLJobPostPoster'", LinearLayout.class);
    view7f0a070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_expand_content, "field 'mLlExpandContent'", ExpandableLinearLayout.class);
    target.mTvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.tv_job_post_shrink, "field 'mTvJobPostShrink'", TextView.class);
    target.mIvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.iv_job_post_shrink, "field 'mIvJobPostShrink'", ImageView.class);
    target.mTvJobPostProperty = Utils.findRequiredViewAsType(source, R.id.tv_job_post_property, "field 'mTvJobPostProperty'", DrawableStateTextView.class);
    target.mTvJobPostAccommodation = Utils.findRequiredViewAsType(source, R.id.tv_job_post_accommodation, "field 'mTvJobPostAccommodation'", DrawableStateTextView.class);
    target.mTvJobPostAmount = Utils.findRequiredViewAsType(source, R.id.tv_job_post_amount, "field 'mTvJobPostAmount'", DrawableStateTextView.class);
    target.mTvJobPostAge = Utils.findRequiredViewAsType(source, R.id.tv_job_post_age, "field 'mTvJobPostAge'", DrawableStateTextView.class);
    target.mTvJobPostGender = Utils.findRequiredViewAsType(source, R.id.tv_job_post_gender, "field 'mTvJobPostGender'", DrawableStateTextView.class);
    target.mTvJobPostDepartment = Utils.findRequiredViewAsType(source, R.id.tv_job_post_department, "field 'mTvJobPostDepartment'", DrawableStateTextView.class);
    target.mTvJobPostSort = Utils.findRequiredViewAsType(source, R.id.tv_job_post_sort, "field 'mTvJobPostSort'", DrawableStateTextView.class);
    target.mTvJobPostContact = Utils.findRequiredViewAsType(source, R.id.tv_job_post_contact, "field 'mTvJobPostContact'", DrawableStateTextView.class);
    target.mSwitchJobPostEmerge = Utils.findRequiredViewAsType(source, R.id.switch_job_post_emerge, "field 'mSwitchJobPostEmerge'", SwitchCompat.class);
    target.mTvJobTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_tag_desc, "field 'mTvJobTagDesc'", TextView.class);
    // The work-area row follows the same pattern as the job tag and poster rows: one lookup, then
    // a cast, a saved reference and a listener.
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_area, "field 'mLLJobPostWorkArea' and method 'onViewClicked'");
    target.mLLJobPostWorkArea = Utils.castView(view, R.id.ll_job_post_work_area, "field 'mLLJobPostWorkArea'", LinearLayout.class);
    view7f0a0711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field binding with no listener, even though it sits between two clickable rows.
    target.mTvJobPostWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_area, "field 'mTvJobPostWorkArea'", DrawableStateTextView.class);
    // From here to the end of the constructor, the views are only clickable. No fragment field
    // receives them, so each description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_job_post_pick_salary, "method 'onViewClicked'");
    view7f0a0d77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_fuli, "method 'onViewClicked'");
    view7f0a0703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_educate, "method 'onViewClicked'");
    view7f0a0701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_expr, "method 'onViewClicked'");
    view7f0a0712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_address, "method 'onViewClicked'");
    view7f0a0710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_shrink, "method 'onViewClicked'");
    view7f0a070d = view;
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
    view = Utils.findRequiredView(source, R.id.ll_resume_matching, "method 'onViewClicked'");
    view7f0a07ab = view;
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

  /**
   * Copies target into a local before clearing the field. A second call then sees null and throws
   * instead of touching views that were already cleared.
   */
  @Override
  public void unbind() {
    PostJobStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the thirty fragment fields the constructor assigned, so fragment code running
    // after unbind finds these fields null.
    target.mTvJobMatching = null;
    target.mLLJumpQrcode = null;
    target.mLLJobTag = null;
    target.mTvActionAutoInvite = null;
    target.mIvActionAutoInvite = null;
    target.mLlJobPostMain = null;
    target.mFlFocusMin = null;
    target.mEtJobPostSalaryMin = null;
    target.mEtJobPostSalaryMax = null;
    target.mTvJobPostFuli = null;
    target.mTvJobPostEducate = null;
    target.mTvJobPostWorkExpr = null;
    target.mTvJobPostWorkAddress = null;
    target.mTvJobPostPoster = null;
    target.mLLJobPostPoster = null;
    target.mLlExpandContent = null;
    target.mTvJobPostShrink = null;
    target.mIvJobPostShrink = null;
    target.mTvJobPostProperty = null;
    target.mTvJobPostAccommodation = null;
    target.mTvJobPostAmount = null;
    target.mTvJobPostAge = null;
    target.mTvJobPostGender = null;
    target.mTvJobPostDepartment = null;
    target.mTvJobPostSort = null;
    target.mTvJobPostContact = null;
    target.mSwitchJobPostEmerge = null;
    target.mTvJobTagDesc = null;
    target.mLLJobPostWorkArea = null;
    target.mTvJobPostWorkArea = null;

    // Detaches each of the eighteen listeners through this object's saved references, because the
    // fragment fields above are already null. Nulling the reference afterward drops this binding's
    // own hold on the view.
    view7f0a0715.setOnClickListener(null);
    view7f0a0715 = null;
    view7f0a070a.setOnClickListener(null);
    view7f0a070a = null;
    view7f0a0711.setOnClickListener(null);
    view7f0a0711 = null;
    view7f0a0d77.setOnClickListener(null);
    view7f0a0d77 = null;
    view7f0a0703.setOnClickListener(null);
    view7f0a0703 = null;
    view7f0a0701.setOnClickListener(null);
    view7f0a0701 = null;
    view7f0a0712.setOnClickListener(null);
    view7f0a0712 = null;
    view7f0a0710.setOnClickListener(null);
    view7f0a0710 = null;
    view7f0a070d.setOnClickListener(null);
    view7f0a070d = null;
    view7f0a070b.setOnClickListener(null);
    view7f0a070b = null;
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
    view7f0a070e = null;
    view7f0a07ab.setOnClickListener(null);
    view7f0a07ab = null;
    view7f0a06fd.setOnClickListener(null);
    view7f0a06fd = null;
  }
}
