/*
 * Connects the full-time job edit fragment's layout to its fields and click handler. The
 * constructor finds each view by id in the given source view, stores the ones the fragment needs
 * in its fields, and gives 22 views a debounced click listener that forwards to the fragment's
 * onViewClicked. Every view with a listener is also kept in a field here, because unbind needs it
 * to remove the listener after the fragment's own references are gone. unbind nulls each fragment
 * field the constructor set and detaches all 22 listeners, and it may run only once.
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
 * Binds the views of {@link PostFullJobEditFragment} by id and sends its clicks to the annotated handler
 * (hand-written in the form ButterKnife generates).
 */
public class PostFullJobEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PostFullJobEditFragment target;

  /**
   * Each view_ field holds a view that received a click listener, whether or not the fragment has
   * a field for it, so unbind can clear that listener.
   */
  private View view_ll_job_post_work_area;

  private View view_tv_job_post_pick_salary;

  private View view_ll_job_post_shrink;

  private View view_ll_job_post_desc;

  private View view_ll_resume_matching;

  private View view_ll_job_post_fuli;

  private View view_ll_job_post_work_address;

  private View view_ll_job_post_type;

  private View view_ll_job_post_poster;

  private View view_ll_job_post_amount;

  private View view_ll_job_post_accommodation;

  private View view_ll_job_post_property;

  private View view_ll_job_post_age;

  private View view_ll_job_post_gender;

  private View view_ll_job_post_educate;

  private View view_ll_job_post_work_expr;

  private View view_ll_job_post_department;

  private View view_ll_job_post_job_name;

  private View view_ll_job_post_sort;

  private View view_ll_job_confirm;

  private View view_ll_job_post_contactt;

  private View view_ll_job_tag;

  /**
   * source must contain every id looked up below, since each lookup is a required one and fails
   * the binding if the view is missing or of another type.
   */
  public PostFullJobEditFragment_ViewBinding(final PostFullJobEditFragment target, View source) {
    this.target = target;

    // Reused temporary for each clickable view between its lookup and its listener registration.
    View view;
    // The quoted description names the field and appears only in the error message when the lookup
    // fails.
    target.mTvJobPostJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_post_job_name, "field 'mTvJobPostJobName'", DrawableStateTextView.class);
    target.mTvJobMatching = Utils.findRequiredViewAsType(source, R.id.tv_job_matching, "field 'mTvJobMatching'", DrawableStateTextView.class);
    // The two salary bounds are plain EditText inputs rather than picker rows.
    target.mEtJobPostSalaryMin = Utils.findRequiredViewAsType(source, R.id.et_job_post_salary_min, "field 'mEtJobPostSalaryMin'", EditText.class);
    target.mEtJobPostSalaryMax = Utils.findRequiredViewAsType(source, R.id.et_job_post_salary_max, "field 'mEtJobPostSalaryMax'", EditText.class);
    target.mTvJobPostType = Utils.findRequiredViewAsType(source, R.id.tv_job_post_type, "field 'mTvJobPostType'", DrawableStateTextView.class);
    target.mTvJobPostFuli = Utils.findRequiredViewAsType(source, R.id.tv_job_post_fuli, "field 'mTvJobPostFuli'", DrawableStateTextView.class);
    target.mTvJobPostDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_post_desc, "field 'mTvJobPostDesc'", DrawableStateTextView.class);
    target.mTvJobPostEducate = Utils.findRequiredViewAsType(source, R.id.tv_job_post_educate, "field 'mTvJobPostEducate'", DrawableStateTextView.class);
    target.mTvJobPostWorkExpr = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_expr, "field 'mTvJobPostWorkExpr'", DrawableStateTextView.class);
    target.mTvJobPostPoster = Utils.findRequiredViewAsType(source, R.id.tv_job_post_poster, "field 'mTvJobPostPoster'", DrawableStateTextView.class);
    target.mTvJobPostProperty = Utils.findRequiredViewAsType(source, R.id.tv_job_post_property, "field 'mTvJobPostProperty'", DrawableStateTextView.class);
    target.mTvJobPostAccommodation = Utils.findRequiredViewAsType(source, R.id.tv_job_post_accommodation, "field 'mTvJobPostAccommodation'", DrawableStateTextView.class);
    target.mTvJobPostAmount = Utils.findRequiredViewAsType(source, R.id.tv_job_post_amount, "field 'mTvJobPostAmount'", DrawableStateTextView.class);
    target.mTvJobPostContact = Utils.findRequiredViewAsType(source, R.id.tv_job_post_contact, "field 'mTvJobPostContact'", DrawableStateTextView.class);
    target.mTvJobPostAge = Utils.findRequiredViewAsType(source, R.id.tv_job_post_age, "field 'mTvJobPostAge'", DrawableStateTextView.class);
    target.mTvJobPostGender = Utils.findRequiredViewAsType(source, R.id.tv_job_post_gender, "field 'mTvJobPostGender'", DrawableStateTextView.class);
    // The expandable container and the shrink icon and text are bound as fields; the shrink row's
    // own click is bound further down.
    target.mLlExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_expand_content, "field 'mLlExpandContent'", ExpandableLinearLayout.class);
    target.mIvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.iv_job_post_shrink, "field 'mIvJobPostShrink'", ImageView.class);
    target.mTvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.tv_job_post_shrink, "field 'mTvJobPostShrink'", TextView.class);
    // The auto-invite text and icon are bound as fields only; no listener is attached to them
    // here.
    target.mTvActionAutoInvite = Utils.findRequiredViewAsType(source, R.id.tv_action_auto_invite, "field 'mTvActionAutoInvite'", TextView.class);
    target.mIvActionAutoInvite = Utils.findRequiredViewAsType(source, R.id.iv_action_auto_invite, "field 'mIvActionAutoInvite'", ImageView.class);
    target.mTvJobPostWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_area, "field 'mTvJobPostWorkArea'", DrawableStateTextView.class);
    target.mTvJobPostWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_address, "field 'mTvJobPostWorkAddress'", DrawableStateTextView.class);
    // A view that is both a fragment field and a click target is found once as a plain View and
    // then cast, so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_area, "field 'mLLJobPostWorkArea' and method 'onViewClicked'");
    // castView checks the found view is a LinearLayout and fails with the description if it is
    // not.
    target.mLLJobPostWorkArea = Utils.castView(view, R.id.ll_job_post_work_area, "field 'mLLJobPostWorkArea'", LinearLayout.class);
    view_ll_job_post_work_area = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the rows apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The main container is bound between the clickable rows; the order of lookups only decides
    // which missing view is reported first.
    target.mLlJobPostMain = Utils.findRequiredViewAsType(source, R.id.ll_job_post_main, "field 'mLlJobPostMain'", LinearLayout.class);
    // Job name row: field and click target, like the work area row above.
    view = Utils.findRequiredView(source, R.id.ll_job_post_job_name, "field 'mLlJobPostJobName' and method 'onViewClicked'");
    target.mLlJobPostJobName = Utils.castView(view, R.id.ll_job_post_job_name, "field 'mLlJobPostJobName'", LinearLayout.class);
    view_ll_job_post_job_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Job category row, also both field and click target.
    view = Utils.findRequiredView(source, R.id.ll_job_post_type, "field 'mLlJobPostType' and method 'onViewClicked'");
    target.mLlJobPostType = Utils.castView(view, R.id.ll_job_post_type, "field 'mLlJobPostType'", LinearLayout.class);
    view_ll_job_post_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sort text, the fl_focus frame (held as mFlFocusMin), department text and
    // mSwitchJobPostEmerge are bound as fields only; the switch gets no click binding here.
    target.mTvJobPostSort = Utils.findRequiredViewAsType(source, R.id.tv_job_post_sort, "field 'mTvJobPostSort'", DrawableStateTextView.class);
    target.mFlFocusMin = Utils.findRequiredViewAsType(source, R.id.fl_focus, "field 'mFlFocusMin'", FrameLayout.class);
    target.mTvJobPostDepartment = Utils.findRequiredViewAsType(source, R.id.tv_job_post_department, "field 'mTvJobPostDepartment'", DrawableStateTextView.class);
    target.mSwitchJobPostEmerge = Utils.findRequiredViewAsType(source, R.id.switch_job_post_emerge, "field 'mSwitchJobPostEmerge'", SwitchCompat.class);
    // Poster row follows the same field-plus-click pattern.
    view = Utils.findRequiredView(source, R.id.ll_job_post_poster, "field 'mLLJobPostPoster' and method 'onViewClicked'");
    target.mLLJobPostPoster = Utils.castView(view, R.id.ll_job_post_poster, "field 'mLLJobPostPoster'", LinearLayout.class);
    view_ll_job_post_poster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag description text is display only, while its row below is clickable.
    target.mTvJobTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_tag_desc, "field 'mTvJobTagDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_tag, "field 'mLLJobTag' and method 'onViewClicked'");
    target.mLLJobTag = Utils.castView(view, R.id.ll_job_tag, "field 'mLLJobTag'", LinearLayout.class);
    view_ll_job_tag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each view is bound for its click alone; the fragment has no field for it, so
    // this binding's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_job_post_pick_salary, "method 'onViewClicked'");
    view_tv_job_post_pick_salary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shrink row, whose click reaches the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.ll_job_post_shrink, "method 'onViewClicked'");
    view_ll_job_post_shrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Description, resume matching and welfare rows follow one after another, each with its own
    // listener and its own view_ field.
    view = Utils.findRequiredView(source, R.id.ll_job_post_desc, "method 'onViewClicked'");
    view_ll_job_post_desc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_matching, "method 'onViewClicked'");
    view_ll_resume_matching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_fuli, "method 'onViewClicked'");
    view_ll_job_post_fuli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Work address row, separate from the work area row bound near the top.
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_address, "method 'onViewClicked'");
    view_ll_job_post_work_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Amount, accommodation and property rows: again click-only.
    view = Utils.findRequiredView(source, R.id.ll_job_post_amount, "method 'onViewClicked'");
    view_ll_job_post_amount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_accommodation, "method 'onViewClicked'");
    view_ll_job_post_accommodation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_property, "method 'onViewClicked'");
    view_ll_job_post_property = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Age, gender, education and work experience rows are click-only even though the fragment
    // holds text views showing their values.
    view = Utils.findRequiredView(source, R.id.ll_job_post_age, "method 'onViewClicked'");
    view_ll_job_post_age = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_gender, "method 'onViewClicked'");
    view_ll_job_post_gender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_educate, "method 'onViewClicked'");
    view_ll_job_post_educate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_post_work_expr, "method 'onViewClicked'");
    view_ll_job_post_work_expr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Department row: the text view is a field, the row is the click target.
    view = Utils.findRequiredView(source, R.id.ll_job_post_department, "method 'onViewClicked'");
    view_ll_job_post_department = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sort row, following the department pattern.
    view = Utils.findRequiredView(source, R.id.ll_job_post_sort, "method 'onViewClicked'");
    view_ll_job_post_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm row goes through the same onViewClicked entry point as the pickers, so the
    // handler must recognise its id as well.
    view = Utils.findRequiredView(source, R.id.ll_job_confirm, "method 'onViewClicked'");
    view_ll_job_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact row id is spelt ll_job_post_contactt in the layout and must keep that spelling
    // here to match R.id.
    view = Utils.findRequiredView(source, R.id.ll_job_post_contactt, "method 'onViewClicked'");
    view_ll_job_post_contactt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Tears down everything the constructor set up; call it at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    PostFullJobEditFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the fragment.
    this.target = null;

    // Nulls every fragment field assigned in the constructor, 34 in all, so the fragment no longer
    // holds views from the released layout.
    target.mTvJobPostJobName = null;
    target.mTvJobMatching = null;
    target.mEtJobPostSalaryMin = null;
    target.mEtJobPostSalaryMax = null;
    target.mTvJobPostType = null;
    target.mTvJobPostFuli = null;
    target.mTvJobPostDesc = null;
    target.mTvJobPostEducate = null;
    target.mTvJobPostWorkExpr = null;
    target.mTvJobPostPoster = null;
    target.mTvJobPostProperty = null;
    target.mTvJobPostAccommodation = null;
    target.mTvJobPostAmount = null;
    target.mTvJobPostContact = null;
    target.mTvJobPostAge = null;
    target.mTvJobPostGender = null;
    target.mLlExpandContent = null;
    target.mIvJobPostShrink = null;
    target.mTvJobPostShrink = null;
    target.mTvActionAutoInvite = null;
    target.mIvActionAutoInvite = null;
    target.mTvJobPostWorkArea = null;
    target.mTvJobPostWorkAddress = null;
    // Fields that were assigned together with a click listener are nulled here like the rest;
    // their listeners are removed separately below.
    target.mLLJobPostWorkArea = null;
    target.mLlJobPostMain = null;
    target.mLlJobPostJobName = null;
    target.mLlJobPostType = null;
    target.mTvJobPostSort = null;
    target.mFlFocusMin = null;
    target.mTvJobPostDepartment = null;
    target.mSwitchJobPostEmerge = null;
    target.mLLJobPostPoster = null;
    target.mTvJobTagDesc = null;
    target.mLLJobTag = null;

    // Each listener is detached through the view_ field rather than the fragment's field, which
    // was just set to null.
    view_ll_job_post_work_area.setOnClickListener(null);
    view_ll_job_post_work_area = null;
    view_tv_job_post_pick_salary.setOnClickListener(null);
    view_tv_job_post_pick_salary = null;
    view_ll_job_post_shrink.setOnClickListener(null);
    view_ll_job_post_shrink = null;
    view_ll_job_post_desc.setOnClickListener(null);
    view_ll_job_post_desc = null;
    view_ll_resume_matching.setOnClickListener(null);
    view_ll_resume_matching = null;
    view_ll_job_post_fuli.setOnClickListener(null);
    view_ll_job_post_fuli = null;
    view_ll_job_post_work_address.setOnClickListener(null);
    view_ll_job_post_work_address = null;
    // Removal order differs from binding order; every one of the 22 listeners is still cleared.
    view_ll_job_post_type.setOnClickListener(null);
    view_ll_job_post_type = null;
    view_ll_job_post_poster.setOnClickListener(null);
    view_ll_job_post_poster = null;
    view_ll_job_post_amount.setOnClickListener(null);
    view_ll_job_post_amount = null;
    view_ll_job_post_accommodation.setOnClickListener(null);
    view_ll_job_post_accommodation = null;
    view_ll_job_post_property.setOnClickListener(null);
    view_ll_job_post_property = null;
    view_ll_job_post_age.setOnClickListener(null);
    view_ll_job_post_age = null;
    view_ll_job_post_gender.setOnClickListener(null);
    view_ll_job_post_gender = null;
    view_ll_job_post_educate.setOnClickListener(null);
    view_ll_job_post_educate = null;
    view_ll_job_post_work_expr.setOnClickListener(null);
    view_ll_job_post_work_expr = null;
    view_ll_job_post_department.setOnClickListener(null);
    view_ll_job_post_department = null;
    view_ll_job_post_job_name.setOnClickListener(null);
    view_ll_job_post_job_name = null;
    view_ll_job_post_sort.setOnClickListener(null);
    view_ll_job_post_sort = null;
    view_ll_job_confirm.setOnClickListener(null);
    view_ll_job_confirm = null;
    view_ll_job_post_contactt.setOnClickListener(null);
    view_ll_job_post_contactt = null;
    // The tag row is the last listener removed; after this no bound view keeps a listener that
    // calls back into the fragment.
    view_ll_job_tag.setOnClickListener(null);
    view_ll_job_tag = null;
  }
}
