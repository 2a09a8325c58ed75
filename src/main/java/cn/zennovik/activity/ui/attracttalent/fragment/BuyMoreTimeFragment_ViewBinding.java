/*
 * Binds BuyMoreTimeFragment's views from its inflated root. It looks up the two
 * CarceerGuideSettingView rows and the save button, stores the rows in the fragment's fields, and
 * routes all three clicks to the fragment's onClick through debouncing listeners. unbind reverses
 * this and can run only once.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.CarceerGuideSettingView;

public class BuyMoreTimeFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the fragment's fields; it becomes null after unbind.
   */
  private BuyMoreTimeFragment target;

  /**
   * Each view field keeps a click source so unbind can remove its listener after the fragment's
   * fields are cleared.
   */
  private View view2131364422;

  private View view2131364418;

  private View view2131365517;

  public BuyMoreTimeFragment_ViewBinding(final BuyMoreTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.select_promotion_method, "field 'mSelectPromotionMethod' and method 'onClick'");
    target.mSelectPromotionMethod = Utils.castView(view, R.id.select_promotion_method, "field 'mSelectPromotionMethod'", CarceerGuideSettingView.class);
    view2131364422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pay_type, "field 'mSelectPayType' and method 'onClick'");
    target.mSelectPayType = Utils.castView(view, R.id.select_pay_type, "field 'mSelectPayType'", CarceerGuideSettingView.class);
    view2131364418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button gets only a listener and no field, because the fragment declares no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_save_info, "method 'onClick'");
    view2131365517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyMoreTimeFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectPromotionMethod = null;
    target.mSelectPayType = null;

    view2131364422.setOnClickListener(null);
    view2131364422 = null;
    view2131364418.setOnClickListener(null);
    view2131364418 = null;
    view2131365517.setOnClickListener(null);
    view2131365517 = null;
  }
}
