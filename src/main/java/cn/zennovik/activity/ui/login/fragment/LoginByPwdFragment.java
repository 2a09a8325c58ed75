/*
 * Drives the account-and-password login screen. Two text watchers enable the submit button only
 * while both fields hold text. In debug mode the fields are pre-filled and a grid of test accounts
 * is shown whose taps fill them, after which any saved account name overrides the account field.
 * Submit checks for empty fields, enforces protocol consent through a dialog, saves the account
 * name and calls signIn. Any value emitted by the login-result LiveData finishes the host
 * activity. LoginByPwdFragment_ViewBinding fills the view fields and routes the three footer links
 * to onViewClicked.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.TestAccount;
import cn.zennovik.activity.ui.login.activity.LoginForgetPwdActivity;
import cn.zennovik.activity.ui.login.activity.RegisterFirstActivity;
import cn.zennovik.activity.ui.login.adapter.TestAccountAdapter;
import cn.zennovik.activity.ui.login.model.UserViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppClickableSpan;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

/**
 * 账号密码登录页
 */
public class LoginByPwdFragment extends BaseViewModelFragment<UserViewModel> {

    @BindView(R.id.tv_yunnan_acount_tip)
    TextView tvYunNanLoginTip;

    /**
     * Bound to the phone-number view id, but the code treats it as a free account name: only
     * emptiness is checked, never the format.
     */
    @BindView(R.id.et_login_phone)
    EditText mEtLoginAccount;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.tv_login_submit)
    RoundTextView mTvLoginSubmit;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    /**
     * Test-account grid, which helpLogin fills and shows, and helpLogin runs only in debug mode.
     */
    @BindView(R.id.gridlayout)
    RecyclerView mRecyclerView;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;

    public static LoginByPwdFragment newInstance() {
        Bundle args = new Bundle();
        LoginByPwdFragment fragment = new LoginByPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_pwd_login_activity;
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
        // Any emitted login result finishes the host activity, and the value itself is not
        // inspected.
        mViewModel.getLoginResultLiveData().observe(this, s -> {
            getActivity().finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Each watcher checks its own text and the other field, so submit is enabled only when
        // both are non-empty. For example, account "a" with an empty password stays dimmed, and
        // typing "x" into the password field enables it.
        mEtLoginAccount.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || AppTextHelper.isEmpty(s.toString()) || AppTextHelper.isEmpty(mEtLoginPwd.getText().toString())) {
                    mTvLoginSubmit.getDelegate().setBackgroundColor(Color.parseColor("#660378D8"));
                    mTvLoginSubmit.setClickable(false);
                } else {
                    mTvLoginSubmit.getDelegate().setBackgroundColor(Color.parseColor("#0378D8"));
                    mTvLoginSubmit.setClickable(true);
                }
            }
        });

        // Mirror of the account watcher with the roles swapped, so a change in either field
        // re-evaluates both.
        mEtLoginPwd.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || AppTextHelper.isEmpty(s.toString()) || AppTextHelper.isEmpty(mEtLoginAccount.getText().toString())) {
                    mTvLoginSubmit.getDelegate().setBackgroundColor(Color.parseColor("#660378D8"));
                    mTvLoginSubmit.setClickable(false);
                } else {
                    mTvLoginSubmit.getDelegate().setBackgroundColor(Color.parseColor("#0378D8"));
                    mTvLoginSubmit.setClickable(true);
                }
            }
        });

        // Same agreement text as the SMS login screen: the protocol and privacy keywords open
        // in-app web pages with sharing off and a white title, and the builder is reused by the
        // consent dialog.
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

        // LinkMovementMethod is what lets a TextView deliver taps to ClickableSpans.
        mTvLink.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLink.setText(linkStyle);

        mTvLoginSubmit.setClickable(false);
        // 调试模式下预填测试账号
        if (AppConfig.getDebugMode()) {
            // setText fires both watchers, so with both fields filled the submit button turns blue
            // and clickable.
            mEtLoginAccount.setText("demo_user0");
            mEtLoginPwd.setText("PASSWORD_PLACEHOLDER");
        }
        if (AppConfig.getDebugMode()) {
            helpLogin();
        }

        // Runs after the debug pre-fill, so a saved account name replaces the debug account while
        // the debug password stays.
        if (!AppTextHelper.isEmpty(AppAccountHelper.getAccountName())) {
            mEtLoginAccount.setText(AppAccountHelper.getAccountName());
        }
        // Checks run in order: empty account, empty password, then protocol consent. Each failure
        // stops with a toast or the dialog before anything is saved or sent.
        mTvLoginSubmit.setOnClickListener(v -> {
            String account = mEtLoginAccount.getText().toString();
            String password = mEtLoginPwd.getText().toString();
            if (AppTextHelper.isEmpty(account)) {
                AppToastHelper.error("用户名不能为空");
                return;
            }

            if (AppTextHelper.isEmpty(password)) {
                AppToastHelper.error("密码不能为空");
                return;
            }
            if (!mCheckProtocol.isChecked()) {
                new XPopup.Builder(getContext())
                        .asConfirm("请阅读并同意", linkStyle, "拒绝", "同意", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The checkbox is unchecked on this path, so performClick ticks
                                // it. Re-clicking submit then reruns this handler past the consent
                                // check with the same field values.
                                mCheckProtocol.performClick();
                                mTvLoginSubmit.performClick();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false).show();
                AppSystemHelper.hideSoftKeyboard(getActivity(), mEtLoginPwd);
                return;
            }
            // The account name is saved before sign-in is attempted, whatever the outcome, and is
            // what the pre-fill above reads next time.
            AppAccountHelper.setAccountName(account);
            mViewModel.signIn(account, password);
        });
    }

    /**
     * Builds three test accounts in a two-column grid, two in the first row and one in the second.
     * Tapping one copies its account and password into the fields, which runs the watchers. The
     * second entry has an empty password, so choosing it clears the password field and dims
     * submit.
     */
    private void helpLogin() {
        ArrayList<TestAccount> testAccounts = new ArrayList<>();
        testAccounts.add(new TestAccount("招聘邮箱", "demo_user1", "PASSWORD_PLACEHOLDER"));
        testAccounts.add(new TestAccount("招聘邮箱(测试员)", "demo_user2", ""));
        testAccounts.add(new TestAccount("demo_user3", "demo_user3", "PASSWORD_PLACEHOLDER"));
        if (AppConfig.getDebugMode()) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        TestAccountAdapter adapter = new TestAccountAdapter(testAccounts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built from TestAccount items, so the cast holds for any tapped
                // position.
                TestAccount account = (TestAccount) adapter.getData().get(position);
                mEtLoginAccount.setText(account.getAccount());
                mEtLoginPwd.setText(account.getAccountPassword());
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the grid so it does not take part in nested-scroll
        // handling with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Reached through the debouncing listeners from the binding class. The code-login link
     * finishes the host activity, while forget-password and register open their own screens.
     */
    @OnClick({R.id.tv_login_switch_code, R.id.tv_login_pwd_forget, R.id.tv_login_pwd_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_switch_code:
                getActivity().finish();
                break;
            case R.id.tv_login_pwd_forget:
                LoginForgetPwdActivity.show(getActivity());
                break;
            case R.id.tv_login_pwd_register:
                RegisterFirstActivity.show(getActivity());
                break;
        }
    }
}
