/*
 * Binds AppSettingNoLoginActivity's views and clicks through ButterKnife: the constructor looks up
 * each required view in the source view, stores two of them in the activity's fields, and gives
 * eight views a debouncing click listener that forwards to onViewClicked. Each clickable view is
 * also kept in a private field so unbind can remove its listener later. unbind may run only once;
 * it clears the activity fields and the listeners and drops the activity reference.
 */
package cn.zennovik.activity.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.SettingView;

import com.flyco.roundview.RoundTextView;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class AppSettingNoLoginActivity_ViewBinding implements Unbinder {
  private AppSettingNoLoginActivity target;

  /**
   * Clickable views are cached one per listener set below, so unbind can detach each listener
   * without searching the layout again.
   */
  private View view2131363634;

  private View view2131362806;

  private View view2131364446;

  private View view2131364445;

  private View view2131363610;

  private View view2131363619;

  private View view2131363664;

  private View view2131363665;

  @UiThread
  public AppSettingNoLoginActivity_ViewBinding(AppSettingNoLoginActivity target) {
    // The activity form uses the window's decor view as the search root, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingNoLoginActivity_ViewBinding(final AppSettingNoLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts; the string names the field for the error
    // message if the lookup fails.
    target.mTvUpdateLabel = Utils.findRequiredViewAsType(source, R.id.tv_update_label, "field 'mTvUpdateLabel'", RoundTextView.class);
    // ll_jump_join is both a field and a click target, so it is looked up once and then cast, one
    // view serving both roles.
    view = Utils.findRequiredView(source, R.id.ll_jump_join, "field 'mSettingViewJoin' and method 'onViewClicked'");
    target.mSettingViewJoin = Utils.castView(view, R.id.ll_jump_join, "field 'mSettingViewJoin'", SettingView.class);
    view2131363634 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    view2131362806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_notify, "method 'onViewClicked'");
    view2131364446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_cache, "method 'onViewClicked'");
    view2131364445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_about, "method 'onViewClicked'");
    view2131363610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_contact, "method 'onViewClicked'");
    view2131363619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onViewClicked'");
    view2131363664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link2, "method 'onViewClicked'");
    view2131363665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingNoLoginActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and the listeners lets the views and the activity be released
    // independently of each other.
    target.mTvUpdateLabel = null;
    target.mSettingViewJoin = null;

    view2131363634.setOnClickListener(null);
    view2131363634 = null;
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
    view2131364446.setOnClickListener(null);
    view2131364446 = null;
    view2131364445.setOnClickListener(null);
    view2131364445 = null;
    view2131363610.setOnClickListener(null);
    view2131363610 = null;
    view2131363619.setOnClickListener(null);
    view2131363619 = null;
    view2131363664.setOnClickListener(null);
    view2131363664 = null;
    view2131363665.setOnClickListener(null);
    view2131363665 = null;
  }
}
