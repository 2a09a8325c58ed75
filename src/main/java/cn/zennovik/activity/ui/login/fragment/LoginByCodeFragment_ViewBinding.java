/*
 * Wires LoginByCodeFragment to its layout. The constructor looks up four required views by id into
 * the fragment's fields and attaches click listeners to two more views that call onViewClicked.
 * The instance keeps the target and both clicked views so unbind can clear the fields and
 * listeners, and a second unbind throws.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.flyco.roundview.RoundTextView;

public class LoginByCodeFragment_ViewBinding implements Unbinder {
    private LoginByCodeFragment target;

    private View view7f0a0dba;
    private View view7f0a0db6;

    public LoginByCodeFragment_ViewBinding(LoginByCodeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // and the quoted text names the field in that error.
        target.mEtLoginSms = Utils.findRequiredViewAsType(source, R.id.et_login_sms, "field 'mEtLoginSms'", EditText.class);
        target.mTvLoginSmsGetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_sms_getcode, "field 'mTvLoginSmsGetCode'", RoundTextView.class);
        target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_login_switch_pwd, "method 'onViewClicked'");
        // Kept so unbind can detach this listener later.
        view7f0a0dba = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_sms_register, "method 'onViewClicked'");
        view7f0a0db6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByCodeFragment target = this.target;
        // target is nulled right after this check, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLoginSms = null;
        target.mTvLoginSmsGetCode = null;
        target.mTvLink = null;
        target.mCheckProtocol = null;

        view7f0a0dba.setOnClickListener(null);
        view7f0a0dba = null;
        view7f0a0db6.setOnClickListener(null);
        view7f0a0db6 = null;
    }
}
