/*
 * Drives the SMS-code login screen. A text watcher recolours the get-code button as the phone
 * field empties or fills. A click checks the number format, then the protocol checkbox, and only
 * when both pass does it store the number in mRequestedPhone and ask UserViewModel to send a code.
 * The verify-code result observed in initLifeCycles then opens the verify-code screen with that
 * stored number. LoginByCodeFragment_ViewBinding fills the view fields and routes the two footer
 * links to onViewClicked.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.activity.LoginByPwdActivity;
import cn.zennovik.activity.ui.login.activity.LoginVerifyCodeActivity;
import cn.zennovik.activity.ui.login.activity.RegisterFirstActivity;
import cn.zennovik.activity.ui.login.model.UserViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppClickableSpan;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LoginByCodeFragment extends BaseViewModelFragment<UserViewModel> {

    /**
     * Assigned by the LoginByCodeFragment_ViewBinding constructor and set back to null by its
     * unbind.
     */
    @BindView(R.id.et_login_sms)
    EditText mEtLoginSms;
    @BindView(R.id.tv_login_sms_getcode)
    RoundTextView mTvLoginSmsGetCode;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;

    /**
     * Set only in the click handler after both checks pass, just before the request, and null
     * until then.
     */
    private String mRequestedPhone;

    public static LoginByCodeFragment newInstance() {
        Bundle args = new Bundle();
        LoginByCodeFragment fragment = new LoginByCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_code_login_activity;
    }

    @Override
    protected void initTitleBar(View contentView) {
        super.initTitleBar(contentView);
        mTitle.setText("");
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Only SUCCESS moves on; other results are ignored here. The number passed on is the one
        // captured when the code was requested, not read from the field when the result arrives.
        mViewModel.getVerifyCodeResultLiveData().observe(this, verifyCodeResult -> {
            if (verifyCodeResult == UserViewModel.VerifyCodeResult.SUCCESS) {
                LoginVerifyCodeActivity.showLogin(getContext(), mRequestedPhone);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Enables the button on non-empty text alone, and the number format is checked only on
        // click. For example, typing "1" turns the button blue, and clicking it then shows the
        // invalid-number toast.
        mEtLoginSms.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || AppTextHelper.isEmpty(s.toString())) {
                    // The dimmed colour is the enabled blue with alpha byte 0x66 in front, which
                    // is about 40% opaque (102/255).
                    mTvLoginSmsGetCode.getDelegate().setBackgroundColor(Color.parseColor("#660378D8"));
                    mTvLoginSmsGetCode.setClickable(false);
                } else {
                    mTvLoginSmsGetCode.getDelegate().setBackgroundColor(Color.parseColor("#0378D8"));
                    mTvLoginSmsGetCode.setClickable(true);
                }
            }
        });

        mTvLoginSmsGetCode.setClickable(false);

        // One builder holds both clickable keywords and is shared by the link text and the consent
        // dialog. Each keyword opens an in-app web page for its string-resource URL, with sharing
        // off and a white title.
        SpannableStringBuilder linkStyle = new SpannableStringBuilder(getString(R.string.login_user_protocol_and_privicy));
        SpanableHelper.setKeyWordClickable(linkStyle, getString(R.string.user_protocol),
                getResources().getColor(R.color.app_primary_color), new AppClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppWebViewParams params = new AppWebViewParams();
                        params.setJumpUrl(getString(R.string.app_link1));
                        params.setNeedShare(false);
                        params.setTitle(getString(R.string.app_user_protocol));
                        params.setTitleColor(Color.parseColor("#ffffff"));
                        AppShareWebViewActivity.show(getActivity(), params);
                    }
                });

        SpanableHelper.setKeyWordClickable(linkStyle, getString(R.string.privacy),
                getResources().getColor(R.color.app_primary_color), new AppClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppWebViewParams params = new AppWebViewParams();
                        params.setJumpUrl(getString(R.string.app_link2));
                        params.setNeedShare(false);
                        params.setTitle(getString(R.string.app_privacy_protocol));
                        params.setTitleColor(Color.parseColor("#ffffff"));
                        AppShareWebViewActivity.show(getActivity(), params);
                    }
                });

        // Without LinkMovementMethod a TextView does not deliver taps to ClickableSpans, so the
        // keywords would not react.
        mTvLink.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLink.setText(linkStyle);

        mTvLoginSmsGetCode.setOnClickListener(v -> {
            String phoneNumber = mEtLoginSms.getText().toString();
            if (!AppTextHelper.isMobile(phoneNumber)) {
                AppToastHelper.error("请输入正确的手机号码");
                return;
            }

            if (!mCheckProtocol.isChecked()) {
                // Shown when the protocol box is unchecked, with the title "please read and
                // agree", the agreement text, and "reject" / "agree" buttons.
                new XPopup.Builder(getContext())
                        .asConfirm("请阅读并同意", linkStyle, "拒绝", "同意", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The box is unchecked on this path, so performClick ticks it.
                                // Re-clicking the button then reruns this handler, which now
                                // passes the protocol check and requests a code for the same
                                // number.
                                mCheckProtocol.performClick();
                                mTvLoginSmsGetCode.performClick();
                            }
                        }, new OnCancelListener() {
                            // Rejecting leaves the box unchecked and sends nothing.
                            @Override
                            public void onCancel() {
                            }
                        }, false).show();
                AppSystemHelper.hideSoftKeyboard(getActivity(), mEtLoginSms);
                return;
            }
            // Saved before the request so the result observer opens the next screen with the
            // number that was sent, even if the field is edited in the meantime.
            mRequestedPhone = phoneNumber;
            mViewModel.getMobileLoginSMSCode(phoneNumber);
        });
    }

    /**
     * Reached through the debouncing listeners set by the binding class. It switches to password
     * login or opens registration, and ignores any other id.
     */
    @OnClick({R.id.tv_login_switch_pwd, R.id.tv_login_sms_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_switch_pwd:
                LoginByPwdActivity.show(getContext());
                break;
            case R.id.tv_login_sms_register:
                RegisterFirstActivity.show(getActivity());
                break;
        }
    }
}
