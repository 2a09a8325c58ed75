/*
 * Binds LoginVerifyCodeFragment's three views by id and routes taps on the countdown label to
 * onViewClicked. unbind clears the fields, detaches that listener, and may be called only once.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.widget.verifycode.VerifyCodeEditView;

public class LoginVerifyCodeFragment_ViewBinding implements Unbinder {
  private LoginVerifyCodeFragment target;

  private View view7f0a0dac;

  public LoginVerifyCodeFragment_ViewBinding(final LoginVerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", VerifyCodeEditView.class);
    target.mTvLoginCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_login_code_phone, "field 'mTvLoginCodePhone'", TextView.class);
    // The countdown label is both a field and the only click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_login_code_count_down, "field 'mTvLoginCodeCountDown' and method 'onViewClicked'");
    target.mTvLoginCodeCountDown = Utils.castView(view, R.id.tv_login_code_count_down, "field 'mTvLoginCodeCountDown'", TextView.class);
    view7f0a0dac = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps sends a single resend
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginVerifyCodeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVerifyCode = null;
    target.mTvLoginCodePhone = null;
    target.mTvLoginCodeCountDown = null;

    // Detaching the listener drops its reference to target.
    view7f0a0dac.setOnClickListener(null);
    view7f0a0dac = null;
  }
}
