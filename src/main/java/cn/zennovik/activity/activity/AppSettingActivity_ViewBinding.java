/*
 * Connects AppSettingActivity to its layout. It looks up each required view, assigns the four
 * declared fields, and routes clicks on every id in the activity's @OnClick list to its
 * onViewClicked. It holds the activity and each clicked view until unbind, which removes the
 * listeners and clears the references in one pass. After that, the activity's bound fields are
 * null.
 */
package cn.zennovik.activity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.SettingView;

import com.flyco.roundview.RoundTextView;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the marker that bindings are cleared.
   */
  private AppSettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the badge label has no listener
   * and so has no such field.
   */
  private View view7f0a0a5f;

  private View view7f0a0727;

  private View view7f0a0732;

  private View view7f0a03f6;

  private View view7f0a0a5e;

  private View view7f0a0a5d;

  private View view7f0a072d;

  private View view7f0a071a;

  private View view7f0a0723;

  private View view7f0a0728;

  private View view7f0a0750;

  private View view7f0a0751;

  private View view7f0a0734;

  private View view7f0a0cdf;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // With no source view given, the activity's decor view is used, so lookups search the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.setting_view_password, "field 'mSettingModifyPwd' and method 'onViewClicked'");
    // castView checks the found view is a SettingView before the assignment, failing with the
    // field description otherwise.
    target.mSettingModifyPwd = Utils.castView(view, R.id.setting_view_password, "field 'mSettingModifyPwd'", SettingView.class);
    view7f0a0a5f = view;
    // Each listener is a DebouncingOnClickListener, so rapid repeat taps are dropped instead of
    // opening the same screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_enter_bczp, "field 'mSettingView' and method 'onViewClicked'");
    target.mSettingView = Utils.castView(view, R.id.ll_jump_enter_bczp, "field 'mSettingView'", SettingView.class);
    view7f0a0727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_join, "field 'mSettingViewJoin' and method 'onViewClicked'");
    target.mSettingViewJoin = Utils.castView(view, R.id.ll_jump_join, "field 'mSettingViewJoin'", SettingView.class);
    view7f0a0732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The badge is only looked up and typed, not clicked, so it is bound without keeping a
    // separate view reference.
    target.mTvUpdateLabel = Utils.findRequiredViewAsType(source, R.id.tv_update_label, "field 'mTvUpdateLabel'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    view7f0a03f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_notify, "method 'onViewClicked'");
    view7f0a0a5e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view_cache, "method 'onViewClicked'");
    view7f0a0a5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_im_auto_reply_message, "method 'onViewClicked'");
    view7f0a072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_about, "method 'onViewClicked'");
    view7f0a071a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_contact, "method 'onViewClicked'");
    view7f0a0723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_feedback, "method 'onViewClicked'");
    view7f0a0728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onViewClicked'");
    view7f0a0750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link2, "method 'onViewClicked'");
    view7f0a0751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_log_off, "method 'onViewClicked'");
    view7f0a0734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    view7f0a0cdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind call is rejected here rather than failing later on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above also catches a repeat call.
    this.target = null;

    // Only the four fields declared with @BindView are nulled; views used solely for clicks were
    // never assigned to the activity.
    target.mSettingModifyPwd = null;
    target.mSettingView = null;
    target.mSettingViewJoin = null;
    target.mTvUpdateLabel = null;

    // Removing each listener drops the anonymous callback that captured the activity, so the view
    // hierarchy no longer refers to it through these clicks.
    view7f0a0a5f.setOnClickListener(null);
    view7f0a0a5f = null;
    view7f0a0727.setOnClickListener(null);
    view7f0a0727 = null;
    view7f0a0732.setOnClickListener(null);
    view7f0a0732 = null;
    view7f0a03f6.setOnClickListener(null);
    view7f0a03f6 = null;
    view7f0a0a5e.setOnClickListener(null);
    view7f0a0a5e = null;
    view7f0a0a5d.setOnClickListener(null);
    view7f0a0a5d = null;
    view7f0a072d.setOnClickListener(null);
    view7f0a072d = null;
    view7f0a071a.setOnClickListener(null);
    view7f0a071a = null;
    view7f0a0723.setOnClickListener(null);
    view7f0a0723 = null;
    view7f0a0728.setOnClickListener(null);
    view7f0a0728 = null;
    view7f0a0750.setOnClickListener(null);
    view7f0a0750 = null;
    view7f0a0751.setOnClickListener(null);
    view7f0a0751 = null;
    view7f0a0734.setOnClickListener(null);
    view7f0a0734 = null;
    view7f0a0cdf.setOnClickListener(null);
    view7f0a0cdf = null;
  }
}
