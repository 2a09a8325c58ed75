/*
 * Shows the employer's personal-center tab: account name, membership state, resume and interview
 * counters, badges, ads and shortcut entries to other screens. Account data is read from
 * AppAccountHelper in bindEnterpriseInfo, which initData and onTabRefresh call. Server data comes
 * through PersonalCenterViewModel LiveData that initLifeCycles observes, so a fetch here only
 * triggers a request and the observer redraws the views. The unread-resume badge is fed by an
 * ObjectBox query subscription held in mDataSubscriptionList; it is cancelled on the LOGOUT event
 * and in onDestroy. Every entry in onViewClicked sends a logged-out user to the login screen
 * first.
 */
package cn.zennovik.activity.ui.personal.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.AppSettingActivity;
import cn.zennovik.activity.activity.AppSettingNoLoginActivity;
import cn.zennovik.activity.activity.AppUploadLogoTipDialog;
import cn.zennovik.activity.activity.AppWeixinNotificationActivity;
import cn.zennovik.activity.activity.UploadEntLogoActivity;
import cn.zennovik.activity.dao.AppUnReadMsgCountEntity;
import cn.zennovik.activity.dao.AppUnReadMsgCountEntity_;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.AppVisitEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.bean.AppBanner;
import cn.zennovik.activity.data.bean.UnreadResumeDataBean;
import cn.zennovik.activity.ui.ad.bean.AdRouterBean;
import cn.zennovik.activity.ui.atomic.AtomicFusionActivity;
import cn.zennovik.activity.ui.directAccount.activity.DirectAccoutActivity;
import cn.zennovik.activity.ui.entInfo.activity.CompanyInfoEditActivity;
import cn.zennovik.activity.ui.entInfo.activity.CompanyInfoSettingActivity;
import cn.zennovik.activity.ui.entInfo.activity.EntDetailActivity;
import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.job.activity.PostNewJobActivity;
import cn.zennovik.activity.ui.job.bean.JobSuggest;
import cn.zennovik.activity.ui.live2.activity.TIMLiveEntAudienceActivity;
import cn.zennovik.activity.ui.live2.activity.TIMLiveProductsDetailActivity;
import cn.zennovik.activity.ui.live2.data.TIMLiveAdInfo;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.mission.activity.MissionActivity;
import cn.zennovik.activity.ui.personal.activity.ConsultationActivity;
import cn.zennovik.activity.ui.personal.activity.EntCouponListActivity;
import cn.zennovik.activity.ui.personal.activity.JobSuggestActivity;
import cn.zennovik.activity.ui.personal.dialog.RegisterCouponDialog;
import cn.zennovik.activity.ui.personal.feedback.FeedbackActivity;
import cn.zennovik.activity.ui.personal.viewmodel.PersonalCenterViewModel;
import cn.zennovik.activity.ui.qrcode.CaptureActivity;
import cn.zennovik.activity.ui.question.activity.MyEntQuestionListActivity;
import cn.zennovik.activity.ui.question.bean.EntQuestionListResponse;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitManageActivity1;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.resume.activity.InterviewNoticeActivity;
import cn.zennovik.activity.ui.resume.activity.InviteRecordListActivity;
import cn.zennovik.activity.ui.resume.activity.MeSeeWhoActivity;
import cn.zennovik.activity.ui.resume.activity.ReceiveResumeActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeCollectGroupActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeRecommendActivity;
import cn.zennovik.activity.ui.resume.activity.WhoSeeMeActivity;
import cn.zennovik.activity.ui.searcher.activity.ResumeSearcherListActivity;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.AppJumpHelper;
import cn.zennovik.activity.view.AppBannerView;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.utils.UIHelper;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.MainNavigateTabBar;
import cn.stzp.framework.view.MsgView;
import cn.stzp.framework.view.RoundConstraintLayout;
import cn.stzp.framework.view.RoundGradientLayout;
import cn.stzp.framework.widget.banner.widget.Banner.base.BaseBanner;
import cn.stzp.framework.widget.permission2.PermissionInterceptor;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.elvishew.xlog.XLog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.DataTransformer;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 个人中心
 */
public class PersonalCenterFragment2 extends BaseViewModelFragment<PersonalCenterViewModel>
        implements MainNavigateTabBar.OnRefreshListener {
    /**
     * ButterKnife binds these views from personal_center_fragment2, the layout given by
     * getContentLayoutId, so none of them can be used before binding.
     */
    @BindView(R.id.iv_app_setting)
    ImageView mIvAppSetting;
    @BindView(R.id.iv_app_qrcode)
    ImageView mIvScanner;
    @BindView(R.id.iv_app_service)
    ImageView mIvImService;
    @BindView(R.id.iv_ent_logo)
    ImageView mIvEntLogo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_personal_center_vip)
    TextView mTvVip;
    @BindView(R.id.tv_receiver_resume)
    TextView mTvReceiverResumeTip;
    @BindView(R.id.tv_receiver_resume_num)
    TextView mTvReceiverResume;
    /**
     * Badge on the received-resume entry; only the ObjectBox subscription in
     * bindReceiverResumeMsgCount, the reset observer and the logged-out branch change its
     * visibility.
     */
    @BindView(R.id.tv_receiver_resume_msg_count)
    MsgView mTvReceiverResumeMsgCount;

    @BindView(R.id.tv_user_notice)
    TextView mTvUserNotice;
    @BindView(R.id.tv_user_visit)
    TextView mTvUserVisit;
    @BindView(R.id.tv_user_look)
    TextView mTvUserLook;

    @BindView(R.id.iv_interview_reward)
    ImageView mIvInterviewReward;
    /**
     * Job-fair entry: hidden for new-VIP accounts, shown when logged out, and shown only in the
     * BaiCheng build for the matching WeChat entry below.
     */
    @BindView(R.id.ll_jump_job_fair)
    DrawableStateTextView mJumpJobFail;
    @BindView(R.id.ll_jump_bind_weichat)
    DrawableStateTextView mJumpWeixin;
    @BindView(R.id.tv_recruit_job_count)
    TextView mTvRecruitJobCount;
    @BindView(R.id.ll_zhi_ping_mall)
    View mLlZPMall;
    @BindView(R.id.tv_mall)
    TextView mTvMall;
    @BindView(R.id.iv_zp_vip_status)
    ImageView mIvZpVipStatus;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.ll_personalcenter_ad)
    View mLLAd;
    @BindView(R.id.bv_personalcenter_ad)
    AppBannerView mBvAd;
    @BindView(R.id.iv_personal_ad)
    ImageView mIvPersonalAd;

    /**
     * Red dot for company questions; it is set to INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.tv_ent_question_msg_count)
    MsgView mTvEntQuestionMsgCount;

    /**
     * Shared container for both live ad feeds; whichever observer runs last sets its image,
     * visibility and click target.
     */
    @BindView(R.id.ll_live_ad)
    ConstraintLayout mLLLiveAd;
    @BindView(R.id.iv_live_ad)
    ImageView mIvLiveAd;

    @BindView(R.id.ll_suggest)
    RoundConstraintLayout mLLSuggest;
    @BindView(R.id.tv_suggest_1)
    TextView mTvSuggest1;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.ll_jump_app_task)
    DrawableStateTextView llTaskAction;


    @BindView(R.id.ll_atomic_ad)
    ConstraintLayout mLLAtomicAd;

    @BindView(R.id.iv_ent_setting_close)
    ImageView mIvEntSettingClose;
    @BindView(R.id.ll_ent_setting_tip_wrapper)
    LinearLayout mLLEntSettingTipWrapper;

    /**
     * Panel that reminds about unread resumes; showUnreadTips fills it and each of its buttons
     * hides it.
     */
    @BindView(R.id.ll_unread_pop)
    View mLlUnreadPop;
    @BindView(R.id.tv_resume_unread_content)
    TextView mTvContent;
    @BindView(R.id.tv_resume_unread_action)
    View mTvAction;
    @BindView(R.id.tv_resume_set_read)
    View mTvRead;
    @BindView(R.id.iv_resume_unread_close)
    View mIvClose;

    @BindView(R.id.ll_consultation_phone)
    RoundGradientLayout mIvConsultationPhone;

    /**
     * One prompt dialog shared by several VIP checks; callers set its content to the account's VIP
     * text right before each show.
     */
    AppBaseConfirmDialog mAppBaseConfirmDialog;
    /**
     * Holds every ObjectBox subscription made by bindReceiverResumeMsgCount, so a single cancel()
     * stops all of them.
     */
    DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();
    /**
     * Request code that onActivityResult answers by asking the view model for the refresh message.
     */
    public static final int ARGUMENT_AUTO_REFRESH_SHADE_REQUEST_CODE = 0x0001;

    public static PersonalCenterFragment2 newInstance() {
        PersonalCenterFragment2 fragment = new PersonalCenterFragment2();
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.personal_center_fragment2;
    }

    @Override
    protected void initView() {
        // Settings icon opens a different settings screen depending on whether an account is
        // logged in when it is tapped.
        mIvAppSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppAccountHelper.isLogin()) {
                    AppSettingActivity.show(getActivity());
                } else {
                    AppSettingNoLoginActivity.show(getActivity());
                }

            }
        });

        // Built once here and reused by the long-press refresh, the task entry and the data report
        // entry.
        mAppBaseConfirmDialog = new AppBaseConfirmDialog(getActivity())
                .title("提示")
                .showAnim(new Swing())
                .btnText("确定", "拨打电话");
        // The first button only dismisses; the second dismisses and opens the dialer with the
        // account's service phone number, which is read at tap time.
        mAppBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                                                 @Override
                                                 public void onBtnClick() {
                                                     mAppBaseConfirmDialog.dismiss();
                                                 }
                                             }, new OnBtnClickL() {
                                                 @Override
                                                 public void onBtnClick() {
                                                     mAppBaseConfirmDialog.dismiss();
                                                     startActivity(new Intent(Intent.ACTION_DIAL,
                                                             Uri.parse("tel:" + AppAccountHelper.getAccountInfo().getServicePhone())));
                                                 }
                                             }
        );

        mIvScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission is asked for first, and the scanner opens only when every
                // requested permission is granted and AppAccountHelper.login returns true for this
                // context.
                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (AppAccountHelper.login(getContext())) {
                                        CaptureActivity.show(getActivity());
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });

        // The mall entry also goes through AppAccountHelper.login; when that returns false,
        // nothing opens.
        mLlZPMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppAccountHelper.login(getContext())) {
                    AppWebViewParams params = new AppWebViewParams();
                    params.setNeedShare(false);
                    params.setNeedRefreshTitle(true);
                    params.setTitle("引才工具");
                    params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/Tool.aspx");
                    AppShareWebViewActivity.show(getContext(), params);
                }
            }
        });
        // These three entries are shown only in the BaiCheng build and are GONE otherwise.
        mJumpWeixin.setVisibility(AppConfig.isBaiCheng() ? View.VISIBLE : View.GONE);
        mIvImService.setVisibility(AppConfig.isBaiCheng() ? View.VISIBLE : View.GONE);
        $(R.id.ll_jump_pic_recruit).setVisibility(AppConfig.isBaiCheng() ? View.VISIBLE : View.GONE);
        // When an IM avatar is set but the enterprise logo string still contains "ent_no_logo",
        // the logo upload tip pops up 500 ms later, posted on the root view.
        if (!AppTextHelper.isEmpty(AppAccountHelper.getIMSendUserAvatar()) && AppAccountHelper.getEntLogo().contains("ent_no_logo")) {
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new XPopup.Builder(getContext())
                            .asCustom(new AppUploadLogoTipDialog(getContext())).show();
                }
            }, 500);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing here runs while logged out; a logged-in resume always requests the live ad data,
        // which the live ad observers then draw.
        if (AppAccountHelper.isLogin()){
            mViewModel.getLiveAdData();
            // The coupon dialog needs the coupon flag, a new-VIP account and the first-show flag;
            // clearing that flag right after showing keeps it from opening again.
            if (AppAccountHelper.getAccountInfo().isShowCouponAdv() && AppAccountHelper.isVipNew() && AppConfig.isRegisterFirstShow()){
                new RegisterCouponDialog(getActivity()).show();
                AppConfig.setRegisterFirstShow(false);
            } else if(!AppAccountHelper.getAccountInfo().isHasEntIndustry()){
                AppAccountHelper.getAccountInfo().setHasEntIndustry(true);
                new CompleteIndustryDialog(getActivity()).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Feed whose image is ic_tim_live_ad_ent; a tap opens the product detail with the ad's id
        // and ent serial, and null hides the container.
        mViewModel.getLiveAdInfoLiveData().observe(this, new Observer<TIMLiveAdInfo>() {
            @Override
            public void onChanged(TIMLiveAdInfo liveAdInfo) {
                if (liveAdInfo != null) {
                    mLLLiveAd.setVisibility(View.VISIBLE);
                    mIvLiveAd.setImageResource(R.drawable.ic_tim_live_ad_ent);
                    mLLLiveAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TIMLiveProductsDetailActivity.show(getActivity(), liveAdInfo.getId(), liveAdInfo.getEntSn());
                        }
                    });
                } else {
                    mLLLiveAd.setVisibility(View.GONE);
                }
            }
        });

        // Second feed, with the ic_tim_live_ad_emp image; a state of 2 opens the audience screen
        // for the id, and any other state opens product detail with an empty ent serial.
        mViewModel.getLiveAdInfoLiveData2().observe(this, new Observer<TIMLiveAdInfo>() {
            @Override
            public void onChanged(TIMLiveAdInfo liveAdInfo) {
                if (liveAdInfo != null) {
                    mLLLiveAd.setVisibility(View.VISIBLE);
                    mIvLiveAd.setImageResource(R.drawable.ic_tim_live_ad_emp);
                    mLLLiveAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (liveAdInfo.getState() == 2) {
                                TIMLiveEntAudienceActivity.show(getActivity(), liveAdInfo.getId());
                            } else {
                                TIMLiveProductsDetailActivity.show(getActivity(), liveAdInfo.getId(), "");
                            }
                        }
                    });
                } else {
                    mLLLiveAd.setVisibility(View.GONE);
                }
            }
        });

        // The red dot follows only the response's red-point flag; the question count itself is not
        // shown.
        mViewModel.getEntQuestionBeanLiveData().observe(this, new Observer<EntQuestionListResponse>() {
            @Override
            public void onChanged(EntQuestionListResponse entQuestionListResponse) {
                if (entQuestionListResponse.isRedPoint()) {
                    mTvEntQuestionMsgCount.setVisibility(View.VISIBLE);
                } else {
                    mTvEntQuestionMsgCount.setVisibility(View.INVISIBLE);
                }
            }
        });

        //广告位
        mViewModel.getAdPersonalsLiveData().observe(this, new Observer<List<AdRouterBean>>() {
            @Override
            public void onChanged(List<AdRouterBean> adRouterBeans) {
                // Null or empty lists hide the ad row. Otherwise each bean becomes a banner built
                // from its image and mobile URL, and app-page beans get their app URL as the
                // banner's web URL.
                if (adRouterBeans != null && adRouterBeans.size() > 0) {
                    mLLAd.setVisibility(View.VISIBLE);
                    List<AppBanner> banners = new ArrayList<>();
                    for (AdRouterBean adRouterBean : adRouterBeans) {
                        AppBanner banner = new AppBanner(adRouterBean.getImgUrl(), adRouterBean.getMobileUrl());
                        if (adRouterBean.isIsAppPage()) {
                            banner.setWebUrl(adRouterBean.getAppUrl());
                        }
                        banners.add(banner);
                    }
                    // The click listener is replaced on every update, so it always reads the web
                    // URL from the clicked banner object of the newest source.
                    mBvAd.setSource(banners).startScroll();

                    mBvAd.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(Object object) {
                            final String webUrl = ((AppBanner) object).getWebUrl();
                            // Empty URLs do nothing. A URL with an "http" prefix, which includes
                            // "https", opens in the web view, and any other value goes to
                            // AppJumpHelper as an in-app jump.
                            if (!AppTextHelper.isEmpty(webUrl)) {
                                if (webUrl.startsWith("http")) {
                                    AppWebViewParams params = new AppWebViewParams();
                                    params.setJumpUrl(webUrl);
                                    params.setNeedShare(false);
                                    AppShareWebViewActivity.show(getContext(), params);
                                } else {
                                    AppJumpHelper.jumpToActivity(getContext(), webUrl);
                                }
                            }
                        }
                    });

                } else {
                    mLLAd.setVisibility(View.GONE);
                }

            }
        });

        mViewModel.getUnreadResumeLiveData().observe(this, new Observer<UnreadResumeDataBean>() {
            @Override
            public void onChanged(UnreadResumeDataBean bean) {
                // When the bean's show flag is set, the panel is filled with its resume count;
                // otherwise the panel is hidden.
                if (bean.isIsShow()) {
                    showUnreadTips(bean.getResCount());
                } else {
                    mLlUnreadPop.setVisibility(View.GONE);
                }
            }
        });

        // After resumes are marked read, the badge is hidden at once. One second later an empty
        // string is posted on UNREAD_RESUME for whoever listens to that event.
        mViewModel.getResetUnreadResumeLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mTvReceiverResumeMsgCount.setVisibility(View.GONE);

                // new Handler() takes the looper of the current thread; LiveData delivers
                // onChanged on the main thread, so the post runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveEventBus.get("UNREAD_RESUME").post("");
                    }
                }, 1000);
            }
        });

        // Each LOGIN event adds one more ObjectBox subscription to mDataSubscriptionList; the
        // LOGOUT handler below cancels all of them together.
        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                bindReceiverResumeMsgCount();
            }
        });

        LiveEventBus.get("LOGOUT", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (mDataSubscriptionList != null) {
                    mDataSubscriptionList.cancel();
                }
            }
        });


        mViewModel.getJobSuggestsLiveData().observe(this, new Observer<ArrayList<JobSuggest>>() {
            @Override
            public void onChanged(ArrayList<JobSuggest> jobSuggestArrayList) {
                // A non-empty list shows the suggestion row with the list size as its text (three
                // suggestions show "3"); null or empty hides the row.
                if (!AppCollectionHelper.isEmpty(jobSuggestArrayList)) {
                    mLLSuggest.setVisibility(View.VISIBLE);
                    mTvSuggest1.setText(String.valueOf(jobSuggestArrayList.size()));

                    mLLSuggest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JobSuggestActivity.show(getActivity());
                        }
                    });

                } else {
                    mLLSuggest.setVisibility(View.GONE);
                }

            }
        });

        // Editing or adding a job reloads the suggestions, and the observer above then redraws the
        // row.
        LiveEventBus.get("edit_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.getSuggestInfo();
            }
        });

        LiveEventBus.get("add_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.getSuggestInfo();
            }
        });

        // The update_logo event reloads the logo image and pushes the new nickname and avatar to
        // the IM profile.
        LiveEventBus.get("update_logo", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                updateEntLogo();
            }
        });

    }

    /**
     * Every call replaces the panel's listeners. The empty click listener makes the panel
     * clickable, so taps on its background are taken by the panel and do nothing.
     */
    private void showUnreadTips(int unreadCount) {
        mLlUnreadPop.setVisibility(View.VISIBLE);
        mLlUnreadPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlUnreadPop.setVisibility(View.GONE);
            }
        });

        // For a count of 3, the sentence contains "3" and SpanableHelper colours that "3" orange;
        // Locale.CHINESE only governs how %d is formatted.
        String unReadText = String.format(Locale.CHINESE, "您还有%d份简历未查阅，未及时处理会大大影响您的招聘效果哦~", unreadCount);
        mTvContent.setText(SpanableHelper.setOrangeKeyWord(unReadText, String.valueOf(unreadCount)));

        // Viewing the resumes hides the panel but does not mark them read; only the read button
        // below calls setResumeRead.
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往查阅
                ReceiveResumeActivity.show(getContext());
                mLlUnreadPop.setVisibility(View.GONE);
            }
        });

        mTvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResumeRead goes through the view model, whose reset LiveData then hides the
                // badge and posts the UNREAD_RESUME event.
                mViewModel.setResumeRead();
                mLlUnreadPop.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Enterprise views are bound whether or not anyone is logged in; the rest of this method
        // runs only for a logged-in account.
        bindEnterpriseInfo();

        if (AppAccountHelper.isLogin()) {
            bindReceiverResumeMsgCount();
            mViewModel.getSuggestInfo();
            // The company settings tip is remembered per account. The stored visit record is keyed
            // by the canonical class name of CompanyInfoSettingActivity plus the account id.
            final Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
            final AppVisitEntity query = appVisitEntityBox.query((
                            AppVisitEntity_.name.equal(CompanyInfoSettingActivity.class.getCanonicalName()))
                            .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getAccountId())))
                    .build().findFirst();

            // With no record the tip is shown. Closing it stores the record, so the next initData
            // for the same account finds it and keeps the tip hidden.
            if (query == null) {
                XLog.e("显示布局");
                mLLEntSettingTipWrapper.setVisibility(View.VISIBLE);
                mIvEntSettingClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XLog.e("触发点击事件");
                        final AppVisitEntity appVisitEntity = new AppVisitEntity();
                        appVisitEntity.setAccountId(AppAccountHelper.getAccountId());
                        appVisitEntity.setName(CompanyInfoSettingActivity.class.getCanonicalName());
                        appVisitEntityBox.put(appVisitEntity);
                        mLLEntSettingTipWrapper.setVisibility(View.GONE);
                    }
                });
            } else {
                mLLEntSettingTipWrapper.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the header, VIP area, counters and logo from the cached account info. When logged out
     * it resets these views to login prompts and zero counts, and hides the badges.
     */
    private void bindEnterpriseInfo() {
        if (AppAccountHelper.isLogin()) {
            if (AppAccountHelper.getAccountInfo().isShowEntInviteRegister()) {
                mLLAtomicAd.setVisibility(View.VISIBLE);
                mLLAtomicAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtomicFusionActivity.show(getActivity());
                    }
                });
            } else {
                mLLAtomicAd.setVisibility(View.GONE);
            }


            // New-VIP accounts do not see the job-fair entry.
            mJumpJobFail.setVisibility(AppAccountHelper.isVipNew() ? View.GONE : View.VISIBLE);
            mTvMall.setText("道具商城");
            // A sub-account sees "user name@enterprise name" and no task entry; a main account
            // sees only the enterprise name.
            if (AppAccountHelper.isSubAccount()) {
                llTaskAction.setVisibility(View.GONE);
                mTvUserName.setText(AppAccountHelper.getIMSendUserName() + "@" + AppAccountHelper.getEntName());
            } else {
                llTaskAction.setVisibility(View.VISIBLE);
                mTvUserName.setText(AppAccountHelper.getEntName());
            }
            // The VIP branch sets an 11 dp left margin and the login-style background, shows the
            // VVIP or VIP icon, and makes the VIP text open the membership web page.
            if (AppAccountHelper.isVipNew()) {
                ((ConstraintLayout.LayoutParams) mLlVip.getLayoutParams()).leftMargin = UIHelper.dpToPx(getContext(), 11);
                mLlVip.setBackgroundResource(R.drawable.shape_personal_center_login_btn);
                mIvZpVipStatus.setVisibility(View.VISIBLE);
                mIvZpVipStatus.setImageResource(AppAccountHelper.isVVipNew() ? R.drawable.ic_zp_vvip : R.drawable.ic_zp_vip);
                mTvVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppWebViewParams params = new AppWebViewParams();
                        params.setNeedShare(false);
                        params.setTitleColor(Color.parseColor("#F4AF51"));
                        params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/ToZhiPing.aspx");
                        AppShareWebViewActivity.show(getContext(), params);
                    }
                });
            } else {
                ((ConstraintLayout.LayoutParams) mLlVip.getLayoutParams()).leftMargin = 0;
                mLlVip.setBackgroundResource(R.drawable.shape_personal_center_vip_btn);
                mTvVip.setOnClickListener(null);
                mIvZpVipStatus.setVisibility(View.GONE);
            }

            // This check runs after the VIP branch. When the VIP info equals "正式会员", the text and
            // tap action are replaced, so a tap opens VipInfoDialog instead of the web page set
            // above.
            if ("正式会员".equals(AppAccountHelper.getAccountInfo().getVipInfo())) {
                mTvVip.setText("查看会员信息");
                mTvVip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_arrow_right_small, 0);
                mTvVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipInfoDialog vipInfoDialog = new VipInfoDialog(getActivity());
                        vipInfoDialog.show();
                    }
                });
            } else {
                mTvVip.setText(AppAccountHelper.getAccountInfo().getShowMgtSN());
                mTvVip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            //收到简历数
            mTvReceiverResume.setText(String.valueOf(AppAccountHelper.getAccountInfo().getSdjlCount()));
            //面试通知
            mTvUserNotice.setText(String.valueOf(AppAccountHelper.getAccountInfo().getMstzCount()));
            //谁看过岗位
            mTvUserVisit.setText(String.valueOf(AppAccountHelper.getAccountInfo().getSkgwCount()));
            //我看过谁
            mTvUserLook.setText(String.valueOf(AppAccountHelper.getAccountInfo().getWkgsCount()));

            // The interview reward icon is visible only when the account's open-compete-price flag
            // is true.
            if (AppAccountHelper.getAccountInfo().getOpenCompetePrice()) {
                mIvInterviewReward.setVisibility(View.VISIBLE);
            } else {
                mIvInterviewReward.setVisibility(View.GONE);
            }

            // Reloads the logo and syncs the IM profile on every bind, including tab refreshes.
            updateEntLogo();

            //在招职位
            mTvRecruitJobCount.setText(String.valueOf(AppAccountHelper.getAccountInfo().getJobActiveCount()));
        } else {
            mTvUserName.setText("登录/注册");
            mTvVip.setText("登录获取更多特权");
            mTvVip.setOnClickListener(null);
            // The logged-out layout puts 11 dp of padding on both sides of the VIP area.
            mLlVip.setPadding(UIHelper.dpToPx(getContext(), 11), 0, UIHelper.dpToPx(getContext(), 11), 0);
            mIvZpVipStatus.setVisibility(View.GONE);
            mTvReceiverResume.setText("0");
            mTvUserNotice.setText("0");
            mTvUserVisit.setText("0");
            mTvUserLook.setText("0");
            mIvEntLogo.setImageResource(R.drawable.ic_app_default_ent_logo);
            mTvReceiverResumeMsgCount.setVisibility(View.GONE);
            mIvInterviewReward.setVisibility(View.GONE);
            mLlUnreadPop.setVisibility(View.GONE);
            mJumpJobFail.setVisibility(View.VISIBLE);
            mTvRecruitJobCount.setText(String.valueOf(0));
            llTaskAction.setVisibility(View.VISIBLE);
            mLLSuggest.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds and subscribes a new query for "receiver_resume" rows. The observer gets
     * the current result and is called again whenever those stored entities change.
     */
    private void bindReceiverResumeMsgCount() {
        final Query<AppUnReadMsgCountEntity> query = ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class)
                .query(AppUnReadMsgCountEntity_.type.equal("receiver_resume"))
                .build();
        // Subscribing into mDataSubscriptionList ties this subscription to the cancel calls made
        // on LOGOUT and in onDestroy.
        final SubscriptionBuilder<Integer> subscriptionBuilder = query
                .subscribe(mDataSubscriptionList)
                .transform(new DataTransformer<List<AppUnReadMsgCountEntity>, Integer>() {
                    @Override
                    public Integer transform(List<AppUnReadMsgCountEntity> source) throws Exception {
                        // The row counts are added up: rows with counts 2 and 3 give 5, and no
                        // rows give 0.
                        int msgCount = 0;
                        for (AppUnReadMsgCountEntity entity : source) {
                            msgCount += entity.getCount();
                        }
                        return msgCount;
                    }
                })
                .on(AndroidScheduler.mainThread());


        subscriptionBuilder.observer(new DataObserver<Integer>() {
            @Override
            public void onData(Integer data) {
                // A positive sum is shown in the badge; zero hides it.
                if (data > 0) {
                    mTvReceiverResumeMsgCount.setText(String.valueOf(data));
                    mTvReceiverResumeMsgCount.setVisibility(View.VISIBLE);
                } else {
                    mTvReceiverResumeMsgCount.setVisibility(View.GONE);
                }
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    /**
     *长按变刷新
     */
    @OnLongClick({R.id.ll_job_manager_or_refresh})
    public boolean onViewLongClicked(View view) {

        // In YunNan builds and for new-VIP accounts, false is returned, so the long press is not
        // consumed and the view's normal click handling still applies.
        if (AppConfig.isYunNan() || AppAccountHelper.isVipNew()) {
            return false;
        }

        // A true result consumes the press even when AppAccountHelper.login returns false, so a
        // logged-out press ends here.
        if (!AppAccountHelper.login(getActivity())) {
            return true;
        }
        switch (view.getId()) {
            case R.id.ll_job_manager_or_refresh:
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                // The pattern waits 0 ms, vibrates for 200 ms, and a repeat index of -1 plays it
                // once.
                vibrator.vibrate(new long[]{0, 200}, -1);
                // VIP accounts ask the view model for the refresh message; others see the shared
                // prompt with their VIP info text.
                if (AppAccountHelper.getAccountInfo().isVip()) {
                    mViewModel.getRefreshMsg();
                } else {
                    mAppBaseConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                    mAppBaseConfirmDialog.show();
                }
                break;
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_jump_app_task,
            R.id.ll_recruit_util,
            R.id.tv_report,
            R.id.ll_my_coupon,
            R.id.ll_post_job,
            R.id.ll_recruit_report,
            R.id.iv_app_service,
            R.id.ll_jump_pic_recruit,
            R.id.ll_jump_ent_question,
            R.id.ll_recommend_resume,
            R.id.ll_receiver_resume,
            R.id.ll_search_utils,
            R.id.ll_resume_collect,
            R.id.ll_user_look,
            R.id.tv_user_name,
            R.id.ll_user_notice,
            R.id.ll_user_visit,
            R.id.ll_jump_company_info,
            R.id.ll_job_manager_or_refresh,
            R.id.ll_job_welcome,
            R.id.ll_jump_bind_weichat,
            R.id.ll_jump_job_fair,
            R.id.ll_jump_account_setting,
            R.id.ll_jump_suggestion,
            R.id.iv_ent_logo_wrapper,
            R.id.ll_consultation_phone
    })
    public void onViewClicked(View view) {
        // A logged-out tap on any listed view opens code login and nothing else.
        if (!AppAccountHelper.isLogin()) {
            LoginByCodeActivity.show(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ent_logo_wrapper:
                // A sub-account tapping the logo goes to the direct account screen and returns
                // early; only main accounts reach logo upload.
                if (AppAccountHelper.isSubAccount()) {
                    //非主账号点击跳转直通工作号
                    DirectAccoutActivity.show(getActivity());
                    return;
                }
                UploadEntLogoActivity.show(getActivity());
                break;
            case R.id.tv_user_name:
                EntDetailActivity.show(getActivity(), AppAccountHelper.getEntAccountId());
                break;
            case R.id.iv_app_service:
                // Opens the IM chat with the fixed conversation id "sys_service".
                TIMChatInfo chatInfo = new TIMChatInfo();
                chatInfo.setId("sys_service");
                IMJumpHelper.jumpTIMChatActivity(getActivity(), chatInfo);
                break;
            case R.id.ll_jump_account_setting:
                CompanyInfoSettingActivity.show(getActivity());
                break;
            case R.id.ll_jump_app_task:
                // The task center needs isVip; without it, the shared prompt shows the account's
                // VIP text.
                if (AppAccountHelper.getAccountInfo().isVip()) {
                    MissionActivity.show(getContext());
                } else {
                    mAppBaseConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                    mAppBaseConfirmDialog.show();
                }
                break;
            case R.id.ll_job_manager_or_refresh:
                RecruitManageActivity1.show(getActivity());
                break;
            case R.id.ll_job_welcome:
                //邀约记录
                InviteRecordListActivity.show(getActivity());
                break;
            case R.id.ll_jump_company_info:
                CompanyInfoEditActivity.show(getContext());
                break;
            case R.id.ll_recommend_resume:
                ResumeRecommendActivity.show(getActivity());
                break;
            case R.id.ll_receiver_resume:
                ReceiveResumeActivity.show(getActivity());
                break;
            case R.id.ll_resume_collect:
                ResumeCollectGroupActivity.show(getActivity());
                break;
            case R.id.ll_search_utils:
                ResumeSearcherListActivity.show(getActivity());
                break;
            case R.id.ll_jump_ent_question:
                MyEntQuestionListActivity.show(getActivity());
                break;
            case R.id.ll_user_notice:
                //面试通知
                InterviewNoticeActivity.show(getActivity());
                break;
            case R.id.ll_user_visit:
                //谁看过我
                WhoSeeMeActivity.show(getActivity());
                break;
            case R.id.ll_user_look:
                //我看过谁
                MeSeeWhoActivity.show(getActivity());
                break;

            case R.id.ll_post_job:
                // Posting a job checks isVip2, not isVip. Failing accounts get a new dialog on
                // each tap rather than the shared one.
                if (AppAccountHelper.getAccountInfo().isVip2()) {
                    PostNewJobActivity.show(getActivity());
                } else {
                    final AppBaseConfirmDialog mVipConfirmDialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity())
                            .title("提示")
                            .showAnim(new Swing())
                            .content(AppAccountHelper.getAccountInfo().getVipInfo())
                            .btnText("确定", "拨打电话");
                    mVipConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                                                         @Override
                                                         public void onBtnClick() {
                                                             mVipConfirmDialog.dismiss();
                                                         }
                                                     }, new OnBtnClickL() {
                                                         @Override
                                                         public void onBtnClick() {
                                                             mVipConfirmDialog.dismiss();
                                                             // FLAG_ACTIVITY_NEW_TASK is set on this dial intent,
                                                             // while the shared dialog's dial intent has no
                                                             // flags.
                                                             Intent intent = new Intent(Intent.ACTION_DIAL,
                                                                     Uri.parse("tel:" + AppAccountHelper.getAccountInfo().getServicePhone()));
                                                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                             startActivity(intent);

                                                         }
                                                     }
                    );
                    mVipConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                    mVipConfirmDialog.show();
                }
                break;

            case R.id.ll_recruit_util:
                // Opens the tool mall page with a refreshing title and the same title colour as
                // the VIP page.
                AppWebViewParams params1 = new AppWebViewParams();
                params1.setNeedShare(false);
                params1.setNeedRefreshTitle(true);
                params1.setTitle("道具商城");
                params1.setTitleColor(Color.parseColor("#F4AF51"));
                params1.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/Tool.aspx");
                AppShareWebViewActivity.show(getContext(), params1);
                break;
            case R.id.ll_recruit_report:
                // The data report page needs isVip; it opens with setCallShare on and setNeedShare
                // off.
                if (AppAccountHelper.getAccountInfo().isVip()) {
                    AppWebViewParams params = new AppWebViewParams();
                    params.setCallShare(true);
                    params.setNeedShare(false);
                    params.setTitle("数据报告");
                    params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/EntDataEffect.aspx");
                    AppShareWebViewActivity.show(getContext(), params);
                } else {
                    mAppBaseConfirmDialog.content(AppAccountHelper.getAccountInfo().getVipInfo());
                    mAppBaseConfirmDialog.show();
                }

                break;
            case R.id.ll_jump_job_fair:
                AppWebViewParams params = new AppWebViewParams();
                // The currently selected city's site code is appended to the job-fair URL, so the
                // page follows the city choice.
                params.setJumpUrl("http://m.jobsite.example/JobFairs/Index.aspx?&s=" + AppConfig.getSelectCitySiteCode());
                params.setTitle("现场招聘会");
                params.setNeedShare(false);
                AppShareWebViewActivity.show(getActivity(), params);
                break;
            case R.id.ll_jump_pic_recruit:
                AppWebViewParams params2 = new AppWebViewParams();
                params2.setJumpUrl("https://m.jobsite.example/activity/appDownload/AdvIndex.aspx");
                params2.setNeedShare(false);
                AppShareWebViewActivity.show(getActivity(), params2);
                break;
            case R.id.tv_report:
                //举报
                AppReportListActivity.show(mFragment);
                break;
            case R.id.ll_jump_bind_weichat:
                AppWeixinNotificationActivity.show(getActivity());
                break;
            case R.id.ll_my_coupon:
                EntCouponListActivity.show(getActivity());
                break;
            case R.id.ll_jump_suggestion:
                FeedbackActivity.show(getContext());
                break;
            case R.id.ll_consultation_phone:
                ConsultationActivity.show(getActivity());
                break;
        }

    }

    /**
     * appTab刷新
     */
    @Override
    public void onTabRefresh() {
        // Rebinds the account views on each tab refresh; the three network reloads run only when
        // logged in, and their LiveData observers redraw the results.
        bindEnterpriseInfo();
        if (AppAccountHelper.isLogin()) {
            mViewModel.getEntQuestionCount();
            mViewModel.getUnreadResumeCount();
            mViewModel.getAppPersonalAdData();
        }
    }

    private void updateEntLogo(){
        // Glide shows the default enterprise logo until the avatar URL loads.
        GlideApp.with(getContext())
                .load(AppAccountHelper.getIMSendUserAvatar())
                .placeholder(R.drawable.ic_app_default_ent_logo)
                .into(mIvEntLogo);
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // The IM nickname follows the same rule as the header: "user name@enterprise name" for
        // sub-accounts, and the user name alone otherwise.
        if (AppAccountHelper.isSubAccount()) {
            v2TIMUserFullInfo.setNickname(AppAccountHelper.getIMSendUserName() + "@" + AppAccountHelper.getEntName());
        } else {
            v2TIMUserFullInfo.setNickname(AppAccountHelper.getIMSendUserName());
        }
        // The face URL is set only when the avatar is non-empty, so an empty avatar leaves the IM
        // profile picture unchanged.
        if (!AppTextHelper.isEmpty(AppAccountHelper.getIMSendUserAvatar())) {
            v2TIMUserFullInfo.setFaceUrl(AppAccountHelper.getIMSendUserAvatar());
        }
        // Both callbacks are empty, so a success or failure of the profile update changes nothing
        // on this screen.
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and of the rest only the auto-refresh request
        // code leads to a refresh request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ARGUMENT_AUTO_REFRESH_SHADE_REQUEST_CODE:
                mViewModel.getRefreshMsg();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the ObjectBox observers, so they no longer update this fragment's
        // views after it is destroyed.
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
        }
    }
}
