/*
 * Binds the views of an AutoRefreshSettingFragment's layout into the fragment's fields and routes
 * clicks on nine views to its onViewClicked method, using ButterKnife helpers. The constructor
 * looks up each view under the given source root. It casts a view where a field needs a concrete
 * type, and keeps every clickable view in a private field so unbind can later detach its listener.
 * unbind is the counterpart and may run only once. After it, the fragment's bound fields are null
 * and the clickable views no longer call back into the fragment.
 */
package cn.zennovik.activity.ui.refresh.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.ToggleButton;

public class AutoRefreshSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks that the bindings have already been released.
   */
  private AutoRefreshSettingFragment target;

  /**
   * Each viewXXXX field keeps a view that was given a click listener, so unbind can remove that
   * listener after the fragment's own field is nulled; several of these views have no fragment
   * field at all.
   */
  private View view7f080044;

  private View view7f080072;

  private View view7f0801c4;

  private View view7f0801c5;

  private View view7f0801c8;

  private View view7f0801c7;

  private View view7f0801c6;

  private View view7f080343;

  private View view7f080073;

  /**
   * Every lookup uses the find-required helpers, which throw an IllegalStateException naming the
   * quoted field or method when the id is absent from source or the view has the wrong type, so a
   * layout mismatch fails here instead of as a later NullPointerException.
   */
  public AutoRefreshSettingFragment_ViewBinding(final AutoRefreshSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAutoRefreshSettingLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_left_count, "field 'mTvAutoRefreshSettingLeftCount'", TextView.class);
    // The toggle needs both a field and a click handler, so it is found as a plain View first,
    // cast for the field, then kept for the listener.
    view = Utils.findRequiredView(source, R.id.tb_auto_refresh_setting_refresh, "field 'mTbAutoRefreshSettingRefresh' and method 'onViewClicked'");
    target.mTbAutoRefreshSettingRefresh = Utils.castView(view, R.id.tb_auto_refresh_setting_refresh, "field 'mTbAutoRefreshSettingRefresh'", ToggleButton.class);
    view7f080044 = view;
    // Every listener forwards to the same onViewClicked, which has to tell the sources apart by
    // the clicked view's id; the debouncing base class filters rapid repeat taps before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are display-only: they are assigned but get no listener, so unbind only
    // nulls them.
    target.mTvAutoRefreshSettingJob = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_job, "field 'mTvAutoRefreshSettingJob'", TextView.class);
    target.mTvAutoRefreshSettingTimes = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_times, "field 'mTvAutoRefreshSettingTimes'", TextView.class);
    target.mTvAutoRefreshSettingStartTime = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_start_time, "field 'mTvAutoRefreshSettingStartTime'", TextView.class);
    target.mTvAutoRefreshSettingInterval = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_interval, "field 'mTvAutoRefreshSettingInterval'", TextView.class);
    target.mTvAutoRefreshSettingMode = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_setting_mode, "field 'mTvAutoRefreshSettingMode'", TextView.class);
    // Like the toggle, this layout row is both a fragment field and a click target, so it follows
    // the same find, cast and keep sequence.
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_select_time, "field 'mLLAutoRefereshSelectTime' and method 'onViewClicked'");
    target.mLLAutoRefereshSelectTime = Utils.castView(view, R.id.ll_auto_refresh_select_time, "field 'mLLAutoRefereshSelectTime'", LinearLayout.class);
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAutoRefereshSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_select_time, "field 'mTvAutoRefereshSelectTime'", TextView.class);
    target.mLLConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'mLLConsumeTip'", LinearLayout.class);
    target.mTvConsumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_consume_title, "field 'mTvConsumeTitle'", TextView.class);
    target.mTvConsumeTip = Utils.findRequiredViewAsType(source, R.id.tv_consume_tip, "field 'mTvConsumeTip'", TextView.class);
    target.mTvAutoRefreshTip = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_tip, "field 'mTvAutoRefreshTip'", TextView.class);
    target.mLLAutoRefreshJobAll = Utils.findRequiredViewAsType(source, R.id.ll_auto_refresh_job_all, "field 'mLLAutoRefreshJobAll'", LinearLayout.class);
    target.mTvAutoRefreshJobALl = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_job_all, "field 'mTvAutoRefreshJobALl'", TextView.class);
    target.mLLAutoRefreshSettingJobWrapper = Utils.findRequiredViewAsType(source, R.id.ll_auto_refresh_setting_job_wrapper, "field 'mLLAutoRefreshSettingJobWrapper'", LinearLayout.class);
    // From here on the views are only click targets with no fragment field, so no cast is done and
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_auto_refresh_buy, "method 'onViewClicked'");
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_setting_job, "method 'onViewClicked'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_setting_times, "method 'onViewClicked'");
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_setting_start_time, "method 'onViewClicked'");
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_setting_interval, "method 'onViewClicked'");
    view7f0801c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_refresh_setting_save, "method 'onViewClicked'");
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_refresh_setting_mode, "method 'onViewClicked'");
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoRefreshSettingFragment target = this.target;
    // target is read into a local and then cleared, so a second unbind call fails fast here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds references into this view
    // tree after unbind.
    target.mTvAutoRefreshSettingLeftCount = null;
    target.mTbAutoRefreshSettingRefresh = null;
    target.mTvAutoRefreshSettingJob = null;
    target.mTvAutoRefreshSettingTimes = null;
    target.mTvAutoRefreshSettingStartTime = null;
    target.mTvAutoRefreshSettingInterval = null;
    target.mTvAutoRefreshSettingMode = null;
    target.mLLAutoRefereshSelectTime = null;
    target.mTvAutoRefereshSelectTime = null;
    target.mLLConsumeTip = null;
    target.mTvConsumeTitle = null;
    target.mTvConsumeTip = null;
    target.mTvAutoRefreshTip = null;
    target.mLLAutoRefreshJobAll = null;
    target.mTvAutoRefreshJobALl = null;
    target.mLLAutoRefreshSettingJobWrapper = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // reaches the fragment through target; then the binding's own reference to the view is
    // cleared.
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f0801c7.setOnClickListener(null);
    view7f0801c7 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
