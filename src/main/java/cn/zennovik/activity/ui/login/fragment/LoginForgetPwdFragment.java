/*
 * A password-reset screen. The user types a phone number and a new password, taps a frame to
 * request an SMS code, types the code, and then submits all three to UserViewModel. Text watchers
 * on the phone and password fields enable the submit view only while both fields have text. Input
 * is checked with AppTextHelper before any ViewModel call. A SUCCESS on the ViewModel's
 * code-result LiveData starts a 60-second countdown that keeps the request frame unclickable, and
 * any value on its login-result LiveData closes the host activity.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.model.UserViewModel;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.component.CountDownTimerComponent;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.flyco.roundview.RoundTextView;

public class LoginForgetPwdFragment extends BaseViewModelFragment<UserViewModel> {

    @BindView(R.id.et_forget_pwd_phone)
    EditText mEtForgetPwdPhone;
    @BindView(R.id.et_reset_pwd)
    EditText mEtResetPwd;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    @BindView(R.id.tv_login_forget_getcode)
    RoundTextView mTvLoginForgetGetcode;
    @BindView(R.id.ll_verification_code)
    FrameLayout mLLVerificationCode;
    @BindView(R.id.tv_verification_code)
    RoundTextView mTvVerificationCode;
    /**
     * Created in initLifeCycles before the code-result observer that starts it is registered.
     */
    private CountDownTimerComponent mCountDownTimerComponent;

    /**
     * Passes an empty Bundle so getArguments() returns a Bundle even though this screen reads no
     * arguments.
     */
    public static LoginForgetPwdFragment newInstance() {
        Bundle args = new Bundle();
        LoginForgetPwdFragment fragment = new LoginForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_forget_pwd_activity;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Runs for 60,000 ms with a tick every 1,000 ms, so the label updates about once a second.
        mCountDownTimerComponent = new CountDownTimerComponent(60 * 1000, 1000);
        mCountDownTimerComponent.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
            @Override
            public void onStart() {
                // Locks the request frame so no second code can be requested while the timer runs.
                mLLVerificationCode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45,300 ms left shows 45 seconds.
                mTvVerificationCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mTvVerificationCode.setText("获取验证码");
                // Re-enables the frame once the full minute has elapsed.
                mLLVerificationCode.setClickable(true);
            }
        });
        // Registered as a lifecycle observer so the timer receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(mCountDownTimerComponent);
        mViewModel.getVerifyCodeResultLiveData().observe(this, new Observer<UserViewModel.VerifyCodeResult>() {
            @Override
            public void onChanged(UserViewModel.VerifyCodeResult mobileVerifyCodeResult) {
                // Only SUCCESS starts the countdown; any other result leaves the frame clickable
                // so the user can retry.
                if (mobileVerifyCodeResult == UserViewModel.VerifyCodeResult.SUCCESS) {
                    mCountDownTimerComponent.start();
                }
            }
        });
        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any emitted value, whatever the string, closes the host activity.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Both watchers apply the same rule, each from its own side: the submit view is enabled
        // only when the phone and new-password fields both have text. The verification-code field
        // is not part of this check.
        mEtForgetPwdPhone.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || AppTextHelper.isEmpty(s.toString()) || AppTextHelper.isEmpty(mEtResetPwd.getText().toString())) {
                    // Uses the same RGB with an alpha byte of 0x66, so the view draws partly
                    // transparent while its clicks are off.
                    mTvLoginForgetGetcode.getDelegate().setBackgroundColor(Color.parseColor("#660378D8"));
                    mTvLoginForgetGetcode.setClickable(false);
                } else {
                    mTvLoginForgetGetcode.getDelegate().setBackgroundColor(Color.parseColor("#0378D8"));
                    mTvLoginForgetGetcode.setClickable(true);
                }
            }
        });
        mEtResetPwd.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || AppTextHelper.isEmpty(s.toString()) || AppTextHelper.isEmpty(mEtForgetPwdPhone.getText().toString())) {
                    mTvLoginForgetGetcode.getDelegate().setBackgroundColor(Color.parseColor("#660378D8"));
                    mTvLoginForgetGetcode.setClickable(false);
                } else {
                    mTvLoginForgetGetcode.getDelegate().setBackgroundColor(Color.parseColor("#0378D8"));
                    mTvLoginForgetGetcode.setClickable(true);
                }
            }
        });
        // Starts disabled because the watchers run only after a text change.
        mTvLoginForgetGetcode.setClickable(false);
        mLLVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mEtForgetPwdPhone.getText().toString();
                // Rejects a malformed number here, so no code request reaches the ViewModel.
                if (!AppTextHelper.isMobile(mobile)) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }
                mViewModel.getForgetPasswordCode(mobile);
            }
        });
    }


    /**
     * Bound through the binding class to the submit view and the back-to-login link.
     */
    @OnClick({R.id.tv_login_switch_pwd, R.id.tv_login_forget_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_getcode:
                String phone = mEtForgetPwdPhone.getText().toString();
                String code = mEditVerificationCode.getText().toString();
                String pwd = mEtResetPwd.getText().toString();
                // Phone and then password are checked, in that order; the first failure shows a
                // single toast and returns without calling the ViewModel.
                if (!AppTextHelper.isMobile(phone)) {
                    AppToastHelper.error("请输入正确的手机号码");
                    return;
                }
                if (!AppTextHelper.isPassword(pwd)) {
                    AppToastHelper.error("密码必须为字母、数字的组合，长度为6至15个字符");
                    return;
                }
                mViewModel.forgetPassword(phone, code, pwd);
                break;
            case R.id.tv_login_switch_pwd:
                // Closes the host activity instead of switching fragments.
                getActivity().finish();
                break;
        }
    }


}
