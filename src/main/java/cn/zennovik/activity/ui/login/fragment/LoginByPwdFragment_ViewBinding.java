/*
 * Wires LoginByPwdFragment to its layout. Seven required views are looked up by id into the
 * fragment's fields, and three more get click listeners that forward to onViewClicked. The target
 * and the three clicked views are kept until unbind, which nulls the fields, removes the listeners
 * and throws if called twice.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.flyco.roundview.RoundTextView;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
    private LoginByPwdFragment target;

    private View view7f0a0db9;
    private View view7f0a0db2;
    private View view7f0a0db3;

    public LoginByPwdFragment_ViewBinding(LoginByPwdFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.tvYunNanLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_yunnan_acount_tip, "field 'tvYunNanLoginTip'", TextView.class);
        target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginAccount'", EditText.class);
        target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
        target.mTvLoginSubmit = Utils.findRequiredViewAsType(source, R.id.tv_login_submit, "field 'mTvLoginSubmit'", RoundTextView.class);
        target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridlayout, "field 'mRecyclerView'", RecyclerView.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_login_switch_code, "method 'onViewClicked'");
        // Kept so unbind can detach this listener later.
        view7f0a0db9 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd_forget, "method 'onViewClicked'");
        view7f0a0db2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd_register, "method 'onViewClicked'");
        view7f0a0db3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPwdFragment target = this.target;
        // Clearing target right away makes any later unbind fail this check instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the fragment no longer holds these views after
        // unbind.
        target.tvYunNanLoginTip = null;
        target.mEtLoginAccount = null;
        target.mEtLoginPwd = null;
        target.mTvLoginSubmit = null;
        target.mTvLink = null;
        target.mRecyclerView = null;
        target.mCheckProtocol = null;

        // Listeners are removed from the views before the references are dropped, so a late tap no
        // longer reaches the fragment.
        view7f0a0db9.setOnClickListener(null);
        view7f0a0db9 = null;
        view7f0a0db2.setOnClickListener(null);
        view7f0a0db2 = null;
        view7f0a0db3.setOnClickListener(null);
        view7f0a0db3 = null;
    }
}
