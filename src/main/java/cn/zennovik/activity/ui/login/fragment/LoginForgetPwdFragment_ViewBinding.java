/*
 * Connects LoginForgetPwdFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and attaches click listeners that call onViewClicked.
 * unbind reverses all of that. The two views with listeners are also kept in their own fields so
 * that unbind can detach them.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.flyco.roundview.RoundTextView;

public class LoginForgetPwdFragment_ViewBinding implements Unbinder {
  private LoginForgetPwdFragment target;

  private View view7f0a0db0;

  private View view7f0a0dba;

  public LoginForgetPwdFragment_ViewBinding(final LoginForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and the fields must stay in sync.
    target.mEtForgetPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'mEtForgetPwdPhone'", EditText.class);
    target.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_login_forget_getcode, "field 'mTvLoginForgetGetcode' and method 'onViewClicked'");
    target.mTvLoginForgetGetcode = Utils.castView(view, R.id.tv_login_forget_getcode, "field 'mTvLoginForgetGetcode'", RoundTextView.class);
    view7f0a0db0 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'mLLVerificationCode'", FrameLayout.class);
    target.mTvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvVerificationCode'", RoundTextView.class);
    // The switch link has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_switch_pwd, "method 'onViewClicked'");
    view7f0a0dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPwdFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.mEtForgetPwdPhone = null;
    target.mEtResetPwd = null;
    target.mEditVerificationCode = null;
    target.mTvLoginForgetGetcode = null;
    target.mLLVerificationCode = null;
    target.mTvVerificationCode = null;

    // Removing the listeners drops their references to target.
    view7f0a0db0.setOnClickListener(null);
    view7f0a0db0 = null;
    view7f0a0dba.setOnClickListener(null);
    view7f0a0dba = null;
  }
}
