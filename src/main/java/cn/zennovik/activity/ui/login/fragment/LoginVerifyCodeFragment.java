/*
 * An SMS-code sign-in screen for a phone number passed in the arguments. It shows the number and
 * opens the code input. When the VerifyCodeEditView reports a complete code, it calls
 * signInBySMSCode if a network is available. A 60-second countdown starts in initData and again
 * after each successful resend, and keeps the resend label unclickable until it ends. Any value on
 * the ViewModel's login-result LiveData closes the host activity.
 */
package cn.zennovik.activity.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.App;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.model.UserViewModel;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.component.CountDownTimerComponent;
import cn.stzp.framework.utils.AppNetHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.verifycode.VerifyCodeEditView;

public class LoginVerifyCodeFragment extends BaseViewModelFragment<UserViewModel> {

    @BindView(R.id.et_verify_code)
    VerifyCodeEditView mEtVerifyCode;
    @BindView(R.id.tv_login_code_phone)
    TextView mTvLoginCodePhone;
    @BindView(R.id.tv_login_code_count_down)
    TextView mTvLoginCodeCountDown;

    private String mVerifyPhoneStr;

    private CountDownTimerComponent mCountDownTimerComponent;

    /**
     * The Bundle must carry the phone under "argument_string_mobile_phone", because initArguments
     * reads it from there.
     */
    public static LoginVerifyCodeFragment newInstance(Bundle args) {
        LoginVerifyCodeFragment fragment = new LoginVerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_code_activity;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected void initTitleBar(View rootView) {
        super.initTitleBar(rootView);
        // Leaves the title bar with empty text.
        mTitle.setText("");
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Needs the views already bound, because the phone label is set right here.
        mVerifyPhoneStr = bundle.getString("argument_string_mobile_phone");
        // Prepends 0086 and a space, so 13800000000 is shown as "0086 13800000000".
        mTvLoginCodePhone.setText("0086" + " " + mVerifyPhoneStr);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getVerifyCodeResultLiveData().observe(this, new Observer<UserViewModel.VerifyCodeResult>() {
            @Override
            public void onChanged(UserViewModel.VerifyCodeResult mobileVerifyCodeResult) {
                // A successful resend restarts the countdown and reopens the code input.
                if (mobileVerifyCodeResult == UserViewModel.VerifyCodeResult.SUCCESS) {
                    mCountDownTimerComponent.start();
                    mEtVerifyCode.openInput(0);
                }
            }
        });


        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getActivity().finish();
            }
        });
        // Created after the observers above are registered; they use it only when a result
        // arrives.
        mCountDownTimerComponent = new CountDownTimerComponent(60 * 1000, 1000);
        mCountDownTimerComponent.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
            @Override
            public void onStart() {
                mTvLoginCodeCountDown.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds left, truncated, so 59,800 ms is shown as (59).
                mTvLoginCodeCountDown.setText("重新发送" + " (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // After the minute ends, the label becomes clickable so a new code can be
                // requested.
                mTvLoginCodeCountDown.setClickable(true);
                mTvLoginCodeCountDown.setText("重发短信验证码");
            }
        });
        // Registered as a lifecycle observer so the timer receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(mCountDownTimerComponent);
    }

    @Override
    protected void initView() {
        super.initView();
        mEtVerifyCode.setVerifyFill(new VerifyCodeEditView.VerifyFill() {
            @Override
            public void onFill(boolean finish, String text) {
                // Only a completed code triggers sign-in; partial input is ignored.
                if (finish) {
                    // Checks connectivity first, so with no network a toast is shown instead of
                    // calling the ViewModel.
                    boolean hasNet = AppNetHelper.hasNetwork(getContext());
                    if (!hasNet) {
                        AppToastHelper.show(App.getContext().getString(R.string.network_error));
                        return;
                    }
                    mViewModel.signInBySMSCode(mVerifyPhoneStr, text);
                }
            }
        });
        mEtVerifyCode.openInput(500);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initLifeCycles having created the timer before initData runs.
        mCountDownTimerComponent.start();
    }


    /**
     * Resend reuses the phone number from the arguments; the countdown restarts only when the
     * ViewModel reports SUCCESS.
     */
    @OnClick({R.id.tv_login_code_count_down})
    public void onViewClicked() {
        //获取验证码
        mViewModel.getMobileLoginSMSCode(mVerifyPhoneStr);

    }
}
