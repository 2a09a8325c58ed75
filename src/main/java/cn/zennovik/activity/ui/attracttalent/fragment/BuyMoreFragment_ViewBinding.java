/*
 * Binds the ad-status selector, the time-period selector and the save button from the layout root
 * to BuyMoreFragment, and sends each of their clicks to its onClick. The two selectors become
 * fields on the fragment, while the save button is stored only here. unbind clears those fields
 * and all three listeners, and a second call throws.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.CarceerGuideSettingView;

public class BuyMoreFragment_ViewBinding implements Unbinder {
  private BuyMoreFragment target;

  private View view7f0a0a39;

  private View view7f0a0a72;

  private View view7f0a0e8d;

  public BuyMoreFragment_ViewBinding(final BuyMoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_ad_state, "field 'mSelectAdState' and method 'onClick'");
    target.mSelectAdState = Utils.castView(view, R.id.select_ad_state, "field 'mSelectAdState'", CarceerGuideSettingView.class);
    view7f0a0a39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_time_picker, "field 'mShowTimePicker' and method 'onClick'");
    target.mShowTimePicker = Utils.castView(view, R.id.show_time_picker, "field 'mShowTimePicker'", CarceerGuideSettingView.class);
    view7f0a0a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button gets a listener but no fragment field, so only this class keeps it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_save_info, "method 'onClick'");
    view7f0a0e8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyMoreFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectAdState = null;
    target.mShowTimePicker = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners captured.
    view7f0a0a39.setOnClickListener(null);
    view7f0a0a39 = null;
    view7f0a0a72.setOnClickListener(null);
    view7f0a0a72 = null;
    view7f0a0e8d.setOnClickListener(null);
    view7f0a0e8d = null;
  }
}
