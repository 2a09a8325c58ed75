/*
 * Settings screen for a signed-in user, where each row starts a flow: changing the password,
 * notification settings, feedback, about, web pages, clearing the cache, the IM auto-reply screen,
 * closing the account or logging out. The view fields and the single click handler are wired by
 * the generated binding class, so every clickable id must appear both in the @OnClick list and in
 * the switch. The inherited view model feeds two LiveData streams. One drives the update badge,
 * after initData asks for update info. The other opens a chat with a service contact when its data
 * arrives. The screen closes itself on any resume while the user is logged out.
 */
package cn.zennovik.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.DeleteAccountActivity;
import cn.zennovik.activity.ui.im.activity.IMAutoReplyMessageActivity;
import cn.zennovik.activity.ui.login.activity.ModifyPasswordActivity;
import cn.zennovik.activity.ui.personal.feedback.FeedbackActivity;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.data.TIMServiceCustomData;
import cn.zennovik.activity.ui.tim.viewmodel.TIMServiceViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppExecutor;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.GlideCacheHelper;
import cn.stzp.framework.view.SettingView;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.stzp.framework.widget.update.AppUpdateInfo;

import com.flyco.roundview.RoundTextView;

import java.util.Collection;

/**
 * The view model type parameter makes mViewModel a TIMServiceViewModel, which is where both
 * observed LiveData streams and the update request come from.
 */
public class AppSettingActivity extends BaseViewModelActivity<TIMServiceViewModel> {

    /**
     * Starts the screen with no extras, because everything it shows is read from account state and
     * the view model.
     */
    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, AppSettingActivity.class));
    }

    /**
     * These fields are assigned by AppSettingActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while the binding is live.
     */
    @BindView(R.id.setting_view_password)
    SettingView mSettingModifyPwd;//修改密码

    @BindView(R.id.ll_jump_enter_bczp)
    SettingView mSettingView;       //进入网站

    @BindView(R.id.ll_jump_join)
    SettingView mSettingViewJoin;       //加盟网站

    @BindView(R.id.tv_update_label)
    RoundTextView mTvUpdateLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.app_setting_activity;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        /*子账号屏蔽修改密码按钮*/
        if (AppAccountHelper.isSubAccount()) {
            // This is only ever hidden and never re-shown, so the row stays visible for a main
            // account.
            mSettingModifyPwd.setVisibility(View.GONE);
        }
        // The join row is shown only when AppConfig.isBaiCheng() holds; otherwise it takes no
        // layout space.
        mSettingViewJoin.setVisibility(AppConfig.isBaiCheng() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observing with this activity as lifecycle owner means callbacks run only while the
        // screen is active and stop when it is destroyed.
        mViewModel.getServiceCustomLiveData().observe(this, new Observer<TIMServiceCustomData>() {
            @Override
            public void onChanged(TIMServiceCustomData mTimServiceCustomData) {
                // Builds the chat target from the service contact's user id and name, then opens
                // the chat screen immediately on each emission.
                TIMChatInfo mTIMChatInfo = new TIMChatInfo();
                mTIMChatInfo.setId(mTimServiceCustomData.getUserId());
                mTIMChatInfo.setChatName(mTimServiceCustomData.getUserName());
                TIMChatActivity.show(AppSettingActivity.this, mTIMChatInfo);
            }
        });

        mViewModel.getUpdateAppBeanLiveData().observe(this, new Observer<AppUpdateInfo>() {
            @Override
            public void onChanged(AppUpdateInfo mAppUpdateInfo) {
                if (mAppUpdateInfo != null) {
                    // The installed version code is compared with the server version rounded to a
                    // whole number; for example, installed 628 and server 629.4 round to 629, so
                    // 628 < 629 shows the badge, while server 628.2 rounds to 628 and hides it.
                    int versionCode = AppSystemHelper.getVersionCode(App.getContext());
                    long newVersion = Math.round(mAppUpdateInfo.getVersion());
                    if (versionCode < newVersion) {//显示小红点
                        mTvUpdateLabel.setVisibility(View.VISIBLE);
                    } else {
                        mTvUpdateLabel.setVisibility(View.GONE);
                    }
                } else {
                    // A null update result hides the badge, the same as being up to date.
                    mTvUpdateLabel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only starts the request; the result arrives through getUpdateAppBeanLiveData observed
        // above.
        mViewModel.getUpdateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*没有登录则关闭页面*/
        if (!AppAccountHelper.isLogin()) {
            // Checked on every resume, so if the login is lost while another screen is on top,
            // this one closes as soon as the user comes back to it.
            finish();
        }
    }

    @OnClick({R.id.iv_activity_left_back, R.id.ll_jump_log_off, R.id.ll_jump_enter_bczp, R.id.ll_link, R.id.ll_link2, R.id.tv_exit, R.id.ll_jump_join,
            R.id.ll_jump_feedback, R.id.ll_jump_about, R.id.ll_jump_contact, R.id.ll_jump_im_auto_reply_message, R.id.setting_view_notify, R.id.setting_view_password,
            R.id.setting_view_cache})
    public void onViewClicked(View view) {
        // Dispatch is by view id, so a row added to the layout also needs its id in the @OnClick
        // list and a case here, or its clicks are silently ignored.
        switch (view.getId()) {
            case R.id.iv_activity_left_back:
                finish();
                break;
            case R.id.ll_jump_log_off://注销
                DeleteAccountActivity.show(mActivity);
                break;
            case R.id.ll_jump_enter_bczp://进入网站
                Uri uri = Uri.parse("http://www.jobs.example");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.ll_link:
                // The two protocol pages differ only in their title and URL string resources; both
                // disable sharing and use a white title color.
                AppWebViewParams mWebViewParams = new AppWebViewParams();
                mWebViewParams.setTitle(getString(R.string.app_user_protocol));
                mWebViewParams.setJumpUrl(getString(R.string.app_link1));
                mWebViewParams.setNeedShare(false);
                mWebViewParams.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(this, mWebViewParams);
                break;
            case R.id.ll_link2:
                AppWebViewParams mWebViewParams1 = new AppWebViewParams();
                mWebViewParams1.setTitle(getString(R.string.app_privacy_protocol));
                mWebViewParams1.setJumpUrl(getString(R.string.app_link2));
                mWebViewParams1.setNeedShare(false);
                mWebViewParams1.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(this, mWebViewParams1);
                break;
            case R.id.tv_exit://退出按钮
                popupLogout();
                break;
            case R.id.ll_jump_about:
                AboutUsActivity.show(this);
                break;
            case R.id.ll_jump_feedback:
                FeedbackActivity.show(this);
                break;
            case R.id.ll_jump_join://加盟合作
                // Unlike the protocol pages, the join and contact pages allow sharing and set no
                // title color, so the web screen's default color applies.
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle("加盟合作");
                params.setJumpUrl(UrlHelper.JOIN);
                params.setNeedShare(true);
                AppShareWebViewActivity.show(this, params);
                break;
            case R.id.ll_jump_contact://联系我们
                AppWebViewParams linkUsParams = new AppWebViewParams();
                linkUsParams.setTitle("联系我们");
                linkUsParams.setJumpUrl(UrlHelper.LINKUS);
                linkUsParams.setNeedShare(true);
                AppShareWebViewActivity.show(this, linkUsParams);
                break;
            case R.id.setting_view_password:
                ModifyPasswordActivity.show(mActivity);
                break;
            case R.id.setting_view_notify:
                AppSettingNotifyActivity.show(this);
                break;
            case R.id.setting_view_cache:
                // The first listener below only dismisses. The second dismisses and then clears,
                // so nothing is deleted unless the confirm button is pressed.
                AppBaseConfirmDialog mAppBaseDialog1 = new AppBaseConfirmDialog(this).title("清除缓存").content("清除后，图片等多媒体消息需要重新下载查看，确定清除？").btnText("取消", "删除");
                mAppBaseDialog1.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mAppBaseDialog1.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mAppBaseDialog1.dismiss();
                        // Clearing runs on a worker thread because it deletes the image cache and
                        // database contents, which can take time.
                        AppExecutor.getInstance().runWorker(new Runnable() {
                            @Override
                            public void run() {
                                GlideCacheHelper.getInstance().clearImageAllCache(mActivity);
                                //清除本地数据库，保留访问记录
                                Collection<Class<?>> listCollection = ObjectBox.get().getAllEntityClasses();
                                if (listCollection != null && listCollection.size() > 0) {
                                    for (Class<?> itemClass : listCollection) {
                                        // The check compares canonical names rather than class
                                        // references, so only the class named exactly like
                                        // AppVisitEntity is kept.
                                        if (!AppVisitEntity.class.getCanonicalName().equals(itemClass.getCanonicalName())) {
                                            ObjectBox.get().boxFor(itemClass).removeAll();
                                        }
                                    }
                                }
                                // The toast is posted back to the UI thread because this code is
                                // still running on the worker.
                                AppExecutor.getInstance().runUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToastHelper.success("已清除缓存");
                                    }
                                });
                            }
                        });
                    }
                });
                mAppBaseDialog1.show();
                break;
            case R.id.ll_jump_im_auto_reply_message:
                //IM自动回复消息
                IMAutoReplyMessageActivity.show(this);
                break;
        }
    }

    /**
     * 弹出确定退出dialog
     */
    private void popupLogout() {
        // Cancelling only closes the dialog; the confirm path below does the logout.
        AppBaseConfirmDialog mAppBaseDialog = new AppBaseConfirmDialog(this).title("请确认").content("是否退出登录").showAnim(new Swing()).btnText("取消", "确定");
        mAppBaseDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mAppBaseDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mAppBaseDialog.dismiss();
                // Signing out comes before finish so that the account state is already cleared
                // when the previous screen resumes.
                AppAccountHelper.signOut();
                finish();
            }
        });
        mAppBaseDialog.show();
    }

}
