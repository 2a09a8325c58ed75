/*
 * Settings screen shown without a login: it binds views through ButterKnife, shows an update badge
 * when the server reports a newer version, and routes every click through one switch to
 * sub-screens, web pages or a cache-clearing dialog. initLifeCycles attaches an observer to the
 * view model's update LiveData and initData asks the view model to fetch update info; the observer
 * then toggles mTvUpdateLabel. Cache clearing dismisses the dialog, does its work on a worker
 * thread, and returns to the UI thread only to show the success toast.
 */
package cn.zennovik.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import cn.zennovik.activity.ui.tim.viewmodel.TIMServiceViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppExecutor;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.GlideCacheHelper;
import cn.stzp.framework.view.SettingView;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.stzp.framework.widget.update.AppUpdateInfo;

import com.flyco.roundview.RoundTextView;

import java.util.Collection;

/**
 * Typed on TIMServiceViewModel because that view model exposes the update-info request and
 * LiveData used here; mViewModel itself is inherited from the base class.
 */
public class AppSettingNoLoginActivity extends BaseViewModelActivity<TIMServiceViewModel> {

    /**
     * Badge next to the update entry; shown only when the installed version code is lower than the
     * server's rounded version.
     */
    @BindView(R.id.tv_update_label)
    RoundTextView mTvUpdateLabel;
    /**
     * Join entry, whose visibility depends on AppConfig.isBaiCheng(), so its click case is
     * reachable only when that returns true.
     */
    @BindView(R.id.ll_jump_join)
    SettingView mSettingViewJoin;

    /**
     * Entry point for other screens; the intent carries no extras, so this screen needs no
     * arguments.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AppSettingNoLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_setting_nologin_activity;
    }

    @Override
    protected void initView() {
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        mSettingViewJoin.setVisibility(AppConfig.isBaiCheng()? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Observer is tied to this activity's lifecycle, so LiveData delivers values only while
        // the screen is active and drops the observer on destroy.
        mViewModel.getUpdateAppBeanLiveData().observe(this, new Observer<AppUpdateInfo>() {
            @Override
            public void onChanged(AppUpdateInfo appBean) {
                if (appBean != null) {
                    // Server version is rounded to the nearest whole number before the compare:
                    // installed 41 with server 42.0 shows the badge, installed 42 with server 41.6
                    // (rounds to 42) hides it.
                    if (AppSystemHelper.getVersionCode(App.getContext()) < Math.round(appBean.getVersion())) {
                        mTvUpdateLabel.setVisibility(View.VISIBLE);
                    } else {
                        mTvUpdateLabel.setVisibility(View.GONE);
                    }
                } else {
                    // A null value hides the badge, the same as an up-to-date version.
                    mTvUpdateLabel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Triggers the fetch whose result reaches the observer registered in initLifeCycles.
        mViewModel.getUpdateInfo();
    }

    /**
     * One handler for eight clickable ids; each id listed in the annotation needs its own case
     * below, or its click falls into default and does nothing.
     */
    @OnClick({R.id.iv_activity_left_back, R.id.setting_view_notify, R.id.setting_view_cache, R.id.ll_jump_about, R.id.ll_jump_contact, R.id.ll_link, R.id.ll_link2, R.id.ll_jump_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_left_back:
                finish();
                break;
            case R.id.setting_view_notify:
                AppSettingNotifyActivity.show(this);
                break;
            case R.id.setting_view_cache: {
                // Dialog is built anew on each click; both buttons dismiss it, and only the second
                // listener clears data.
                AppBaseConfirmDialog confirmDialog = new AppBaseConfirmDialog(this)
                        .title("清除缓存").content("清除后，图片等多媒体消息需要重新下载查看，确定清除？").btnText("取消", "删除");
                confirmDialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                confirmDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                confirmDialog.dismiss();
                                // Glide cache clearing and the database removals run off the UI
                                // thread.
                                AppExecutor.getInstance().runWorker(new Runnable() {
                                    @Override
                                    public void run() {
                                        //清除glide缓存
                                        GlideCacheHelper.getInstance().clearImageAllCache(mActivity);
                                        //清除客户端数据
                                        Collection collection = ObjectBox.get().getAllEntityClasses();
                                        // A null or empty entity list skips removal but still
                                        // reaches the success toast below.
                                        if (collection != null && collection.size() > 0) {
                                            for (Class clz : (Collection<Class>) collection) {
                                                // AppVisitEntity is the one box kept; the compare is
                                                // by canonical class name, so every other entity box
                                                // is emptied.
                                                if (!AppVisitEntity.class.getCanonicalName().equals(clz.getCanonicalName())) {
                                                    ObjectBox.get().boxFor(clz).removeAll();
                                                }
                                            }
                                        }

                                        // Toast is posted back to the UI thread once all removals
                                        // have finished.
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
                confirmDialog.show();
            }
            break;
            case R.id.ll_jump_about:
                AboutUsActivity.show(this);
                break;
            case R.id.ll_jump_contact: {
                // Contact and join pages open with sharing enabled, while the two protocol pages
                // below disable sharing and use a white title.
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle("联系我们");
                params.setJumpUrl(UrlHelper.LINKUS);
                params.setNeedShare(true);
                AppShareWebViewActivity.show(this, params);
            }
            break;
            case R.id.ll_jump_join: {
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle("加盟合作");
                params.setJumpUrl(UrlHelper.JOIN);
                params.setNeedShare(true);
                AppShareWebViewActivity.show(this, params);
            }
            break;
            case R.id.ll_link: {
                AppWebViewParams params = new AppWebViewParams();
                // Title and URL come from string resources, so changing a protocol page means
                // editing resources rather than this code.
                params.setTitle(getString(R.string.app_user_protocol));
                params.setJumpUrl(getString(R.string.app_link1));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(this, params);
            }
            break;
            case R.id.ll_link2: {
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(getString(R.string.app_privacy_protocol));
                params.setJumpUrl(getString(R.string.app_link2));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(this, params);
            }
            break;
            default:
                break;
        }
    }

}
