/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout, in
 * the form ButterKnife generates. The constructor looks up each required view, casts the ones that
 * are stored in fields, and gives four views a debouncing click listener that forwards to
 * onViewClicked. It keeps the clickable views so that unbind can detach their listeners. unbind
 * may run only once: it clears the target reference, nulls the fragment's view fields and removes
 * every listener.
 */
package cn.zennovik.activity.ui.splash.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.DynamicNumberTextView;
import cn.stzp.framework.view.FullViewLayout;
import cn.stzp.framework.widget.radar.RadarPanel;
import cn.stzp.framework.widget.radar.RadarView;

public class SplashFindTalentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SplashFindTalentFragment target;

  /**
   * Kept only so unbind can remove the click listeners; item 1 and the top container have no field
   * on the fragment.
   */
  private View viewDirectAccount;
  private View viewItem3;
  private View viewTop;
  private View viewItem1;

  public SplashFindTalentFragment_ViewBinding(final SplashFindTalentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", FullViewLayout.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.rv_found_talent, "field 'mRadarView'", RadarView.class);
    target.mRadarPanel = Utils.findRequiredViewAsType(source, R.id.rp_found_talent, "field 'mRadarPanel'", RadarPanel.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_splash_radar_number, "field 'mTextView'", DynamicNumberTextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_splash_talent_item2, "field 'mDirectAccountView' and method 'onViewClicked'");
    target.mDirectAccountView = Utils.castView(view, R.id.iv_splash_talent_item2, "field 'mDirectAccountView'", ImageView.class);
    viewDirectAccount = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splash_talent_item3, "field 'mIvSplashTalentItems' and method 'onViewClicked'");
    target.mIvSplashTalentItems = Utils.castView(view, R.id.iv_splash_talent_item3, "field 'mIvSplashTalentItems'", ImageView.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for clicks; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_splash_talent_top, "method 'onViewClicked'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splash_talent_item1, "method 'onViewClicked'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SplashFindTalentFragment target = this.target;
    // A second unbind fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what makes its delayed UI callbacks and onDestroy see null
    // and skip their work.
    target.mContainer = null;
    target.mRadarView = null;
    target.mRadarPanel = null;
    target.mTextView = null;
    target.mDirectAccountView = null;
    target.mIvSplashTalentItems = null;

    // Removing the listeners stops a late tap from calling onViewClicked on a fragment whose views
    // are gone.
    viewDirectAccount.setOnClickListener(null);
    viewDirectAccount = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
  }
}
