/*
 * Binds LaunchStrategyFragment's views. Six views are found in the inflated root and assigned to
 * the fragment's fields, and two of them, the sex row and the job subtitle, also get debouncing
 * click listeners that forward to onViewClick. unbind clears every field and both listeners, and
 * can run only once per binding.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.CarceerGuideSettingView;

public class LaunchStrategyFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the fragment's fields; it becomes null after the first unbind.
   */
  private LaunchStrategyFragment target;

  /**
   * Kept so unbind can detach the sex row's listener; the next field plays the same role for the
   * job subtitle.
   */
  private View view2131364423;

  private View view2131363095;

  public LaunchStrategyFragment_ViewBinding(final LaunchStrategyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_sex, "field 'mSelectSex' and method 'onViewClick'");
    target.mSelectSex = Utils.castView(view, R.id.select_sex, "field 'mSelectSex'", CarceerGuideSettingView.class);
    view2131364423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views are only assigned here and get no listener from this class; the fragment
    // attaches its own listeners to the all-intent row and the text field in initView.
    target.mEditEnterpriseIntroduce = Utils.findRequiredViewAsType(source, R.id.edit_enterprise_introduce, "field 'mEditEnterpriseIntroduce'", EditText.class);
    target.mEditBlanckSpacesValueCount = Utils.findRequiredViewAsType(source, R.id.edit_blank_spaces_value_count, "field 'mEditBlanckSpacesValueCount'", TextView.class);
    target.mLlAllJobIntent = Utils.findRequiredViewAsType(source, R.id.ll_all_job_intent, "field 'mLlAllJobIntent'", LinearLayout.class);
    target.mRabAllIntent = Utils.findRequiredViewAsType(source, R.id.rdb_all_intent, "field 'mRabAllIntent'", RadioButton.class);
    // The job subtitle is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.job_subtitle, "field 'mJobIntent' and method 'onViewClick'");
    target.mJobIntent = Utils.castView(view, R.id.job_subtitle, "field 'mJobIntent'", TextView.class);
    view2131363095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchStrategyFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectSex = null;
    target.mEditEnterpriseIntroduce = null;
    target.mEditBlanckSpacesValueCount = null;
    target.mLlAllJobIntent = null;
    target.mRabAllIntent = null;
    target.mJobIntent = null;

    view2131364423.setOnClickListener(null);
    view2131364423 = null;
    view2131363095.setOnClickListener(null);
    view2131363095 = null;
  }
}
