/*
 * Binds the gold-tag fragment's five view fields under the given root and sends back-icon clicks
 * to onViewClicked(). unbind() clears those fields and that listener, and it may run only once.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AverageFlowLayout;

import com.flyco.roundview.RoundLinearLayout;

public class CompanyInfoGoldTagFragment_ViewBinding implements Unbinder {
  private CompanyInfoGoldTagFragment target;

  /**
   * Held only so unbind() can remove the back icon's listener.
   */
  private View ivActivityLeftBackView;

  /**
   * The source must be the fragment's inflated layout. Each required lookup throws an exception,
   * with the quoted field description in its message, if an id is missing or the view has another
   * type.
   */
  @UiThread
  public CompanyInfoGoldTagFragment_ViewBinding(final CompanyInfoGoldTagFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecommendedGoldTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_recommended_gold_tag_list, "field 'mRecommendedGoldTagFlowLayout'", AverageFlowLayout.class);
    target.mEditGoldTag = Utils.findRequiredViewAsType(source, R.id.edit_gold_tag, "field 'mEditGoldTag'", EditText.class);
    target.mLLActionChangeGoldTags = Utils.findRequiredViewAsType(source, R.id.ll_action_change_gold_tags, "field 'mLLActionChangeGoldTags'", TextView.class);
    target.mLLActionAddGoldTag = Utils.findRequiredViewAsType(source, R.id.ll_action_add_gold_tag_item, "field 'mLLActionAddGoldTag'", TextView.class);
    target.mLLActionModifyGoldTag = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_gold_tag, "field 'mLLActionModifyGoldTag'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    ivActivityLeftBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoGoldTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat unbind() throws instead of running twice.
    this.target = null;

    // Only the fields are cleared here; the listeners that initView set on these views stay on the
    // views, and only the back icon's listener is removed.
    target.mRecommendedGoldTagFlowLayout = null;
    target.mEditGoldTag = null;
    target.mLLActionChangeGoldTags = null;
    target.mLLActionAddGoldTag = null;
    target.mLLActionModifyGoldTag = null;

    ivActivityLeftBackView.setOnClickListener(null);
    ivActivityLeftBackView = null;
  }
}
