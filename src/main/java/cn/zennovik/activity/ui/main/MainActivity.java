/*
 * Hosts the app's main screen, which is a five-tab bar of fragments, along with the start-up work
 * around it. initView builds the tabs, gates tab clicks on login state and registers the custom IM
 * message types with the chat service. initArguments then reads the launch bundle and either opens
 * an IM-driven destination or picks a starting tab from a jump-action code. initLifeCycles wires
 * ViewModel LiveData and LiveEventBus events (login, register, logout, IM sign-in and others) to
 * tab badges, fragment refreshes and dialogs, and initData starts the logged-in flow. Push data
 * stored in AppConfig is consumed from several entry points, and each one that jumps to it clears
 * it afterwards.
 */
package cn.zennovik.activity.ui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.component.AppUpdateCompoent;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.data.liveevent.LiveEventConfig;
import cn.zennovik.activity.ui.ad.AppAdHelper;
import cn.zennovik.activity.ui.ad.viewmodel.AdViewModel;
import cn.zennovik.activity.ui.discovery.fragment.PolymerizationFragment;
import cn.zennovik.activity.ui.home.home.fragment.HomeFragment;
import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.MessageExt;
import cn.zennovik.activity.ui.personal.fragment.PersonalCenterFragment2;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.search.fragment.SearchKeyWordFragment;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.data.TIMAutoReplyMsg;
import cn.zennovik.activity.ui.tim.data.TIMAutoReplyMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMBigNewsMsg;
import cn.zennovik.activity.ui.tim.data.TIMBigNewsMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMBlackTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMBlackTipMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMCallPhoneTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMCallPhoneTipMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMChatSendAttachResume;
import cn.zennovik.activity.ui.tim.data.TIMChatSendAttachViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateJobMsg;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateJobMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateResumeMsg;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateResumeMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMContactIdentityMsg;
import cn.zennovik.activity.ui.tim.data.TIMContactIdentityMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMDefraudMsg;
import cn.zennovik.activity.ui.tim.data.TIMDefraudMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMEntVideoPictureMsg;
import cn.zennovik.activity.ui.tim.data.TIMEntVideoPictureMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMForBiddenMsg;
import cn.zennovik.activity.ui.tim.data.TIMForBiddenMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMHeroCardMsg;
import cn.zennovik.activity.ui.tim.data.TIMHeroCardMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import cn.zennovik.activity.ui.tim.data.TIMLocationMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMNotifyMsg;
import cn.zennovik.activity.ui.tim.data.TIMNotifyMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMRequestResumeMsg;
import cn.zennovik.activity.ui.tim.data.TIMRequestResumeMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendResultMsg;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendResultMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMSendResumeMsg;
import cn.zennovik.activity.ui.tim.data.TIMSendResumeMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMServiceAnswerMsg;
import cn.zennovik.activity.ui.tim.data.TIMServiceAnswerMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMServiceAnswerTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMServiceAnswerTipMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMServiceQuestionListMsg;
import cn.zennovik.activity.ui.tim.data.TIMServiceQuestionListMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMServiceQuestionTypeMsg;
import cn.zennovik.activity.ui.tim.data.TIMServiceQuestionTypeMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMSmallNewsMsg;
import cn.zennovik.activity.ui.tim.data.TIMSmallNewsMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMSystemTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMSystemTipMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsg;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsgViewHoler;
import cn.zennovik.activity.ui.tim.data.TIMTopCardMsg;
import cn.zennovik.activity.ui.tim.data.TIMTopCardMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMTopCardResultMsg;
import cn.zennovik.activity.ui.tim.data.TIMTopCardResultMsgViewHolder;
import cn.zennovik.activity.ui.tim.data.TIMWeiChatMsg;
import cn.zennovik.activity.ui.tim.data.TIMWeiChatMsgViewHolder;
import cn.zennovik.activity.ui.tim.fragment.TIMConversationsFragment;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.ui.tim.thirdpush.UMPushCustom;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.XgJumpHelper;
import cn.zennovik.activity.view.AppAdDialog;
import cn.zennovik.activity.view.popup.AppExitDialog;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.BrandUtil;
import cn.stzp.framework.utils.SystemBarHelper;
import cn.stzp.framework.view.MainNavigateTabBar;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.stzp.framework.widget.network.NetStateChangeManager;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.FallOver;
import cn.stzp.framework.widget.tip.animate.HangOver;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.baidu.location.LocationClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * Through the type parameter, mViewModel is a MainViewModel; it supplies the account info, unread
 * counts, APK check and other fetches that this screen reacts to.
 */
public class MainActivity extends BaseViewModelActivity<MainViewModel> {

    @BindView(R.id.main_container)
    FrameLayout mMainContainer;

    @BindView(R.id.main_navigate_tabbar)
    MainNavigateTabBar mNavigateTabBar;

    /**
     * Created and added as a lifecycle observer in initLifeCycles. It is started by a passing
     * APK-check result, or on every onResume in debug mode.
     */
    private AppUpdateCompoent mAppUpdateCompoent;//更新组件
    /**
     * Assigned in initAdViewModelLifeCycles, which initLifeCycles calls; initData, SignIn and
     * RegisterIn call into it, so they need initLifeCycles to have run first.
     */
    private AdViewModel mAdViewModel;

    /**
     * Extra key for the int jump-action code read in initArguments; a missing extra reads as 0,
     * which equals ARGUMENT_REQUEST_CODE_HOME and selects the home tab.
     */
    public static final String ARGUMENT_JUMP_ACTION = "jump_action";
    public static final String ARGUMENT_JUMP_HOME_ACTION = "jump_home_action";
    /**
     * Jump-action codes. initArguments acts on 0, 2, 4, 5 and 9; any other value matches none of
     * its branches and leaves the tab selection as it is.
     */
    public static final int ARGUMENT_REQUEST_CODE_HOME = 0;
    public static final int ARGUMENT_REQUEST_CODE_CIRCLE_REAL = 2;
    public static final int ARGUMENT_REQUEST_CODE_CIRCLE_ANONYMOUS = 3;
    public static final int ARGUMENT_REQUEST_CODE_IM = 4;
    public static final int ARGUMENT_REQUEST_CODE_PERSONAL = 5;
    public static final int ARGUMENT_REQUEST_CODE_DISCOVER_FOUND = 6;
    public static final int ARGUMENT_REQUEST_CODE_DISCOVER_VIDEO = 7;
    public static final int ARGUMENT_REQUEST_CODE_IM_RECOMMEND = 9;
    /**
     * These label texts also identify the tabs: the click listener, setCurrentSelectedTab,
     * showMsgView and updateFragment all name a tab by the same text passed in its TabParam.
     */
    public static final String TAB_PAGE_HOME = "首页";
    public static final String TAB_PAGE_JOB = "职位";
    public static final String TAB_PAGE_DISCOVER = "视频";
    public static final String TAB_PAGE_CIRCLE = "搜索";
    public static final String TAB_PAGE_IM = "消息";
    public static final String TAB_PAGE_PERSON = "我的";


    /**
     * 打开主界面
     *
     * @param context 上下文
     */
    public static void show(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start the main screen from a non-Activity context,
        // such as a service or the application object.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开主界面
     *
     * @param context 上下文
     */
    public static void show(Context context, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read back in initArguments; for example, passing ARGUMENT_REQUEST_CODE_IM (4) points the
        // IM inner tab at position 0 and selects the IM tab.
        intent.putExtra(ARGUMENT_JUMP_ACTION, action);
        context.startActivity(intent);
    }

    /**
     * 打开首页指定子页
     *
     * @param context        上下文
     * @param jobPageSubType 首页子页类型
     */
    public static void showHomeTab(Context context, int jobPageSubType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Always sends the home jump action, so initArguments selects the home tab; the sub-page
        // type rides alongside under its own key.
        intent.putExtra(ARGUMENT_JUMP_ACTION, ARGUMENT_REQUEST_CODE_HOME);
        intent.putExtra(ARGUMENT_JUMP_HOME_ACTION, jobPageSubType);
        context.startActivity(intent);
    }

    /**
     * 打开主界面并携带数据
     *
     * @param context 上下文
     * @param uri     数据
     */
    public static void show(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Uri travels in the intent's data field rather than in an extra.
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {

        // The dark style matches the SystemBarHelper dark-mode calls that the tab click listener
        // reapplies on each switch.
        return BaseActivity.StatusBarStyle.FULLDARK;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestore(Bundle savedInstanceState) {
        //恢复Tab状态
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
        // The tab bar restores its own saved state before the base class restore runs, mirroring
        // onSave, which writes it after the base save.
        super.onRestore(savedInstanceState);
    }


    @Override
    protected void initView() {
        //非华为手机才设置定位隐私同意状态
        if(!BrandUtil.isBrandHuawei()) {
            //预置用户同意隐私政策
            LocationClient.setAgreePrivacy(AppConfig.getPrivacyAgree());
        }
        //App初始化
        try {
            // Any exception from the data provider's init is caught and ignored, so the tabs below
            // are still built.
            AppDataProvider.getInstance().init();
        } catch (Exception e) {
        }
        //首页
        mNavigateTabBar.addTab(HomeFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.ic_app_home_unselect,
                        R.drawable.ic_app_home_select, TAB_PAGE_HOME));
        //搜索
        mNavigateTabBar.addTab(SearchKeyWordFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.ic_app_search_unselect,
                        R.drawable.ic_app_search_select, TAB_PAGE_CIRCLE));
        //消息
        mNavigateTabBar.addTab(TIMConversationsFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.ic_app_im_unselect,
                        R.drawable.ic_app_im_select, TAB_PAGE_IM));
        //发现
        mNavigateTabBar.addTab(PolymerizationFragment.class,
                new MainNavigateTabBar.TabParam(R.drawable.ic_app_discover_unselect,
                        R.drawable.ic_app_discover_select, TAB_PAGE_DISCOVER));
        //我的
        mNavigateTabBar.addTab(PersonalCenterFragment2.class,
                new MainNavigateTabBar.TabParam(R.drawable.ic_app_personal_unselect,
                        R.drawable.ic_app_personal_select, TAB_PAGE_PERSON));
        //tab菜单点击事件
        mNavigateTabBar.setTabClickListener(new MainNavigateTabBar.OnTabClickListener() {
            // Returning true lets the switch happen. When logged in, every tab switches, and each
            // branch sets the status bar and binds or unbinds the IM chat service: only the IM tab
            // binds it, while home, search, discover and personal unbind it. When logged out, only
            // home and personal switch; any other tab starts login and returns false.
            @Override
            public boolean onTabClick(MainNavigateTabBar.ViewHolder holder) {

                if (AppAccountHelper.isLogin()) {
                    if (TAB_PAGE_HOME.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }

                    if (TAB_PAGE_CIRCLE.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                        //只有登录后可见查看该页面才设置已读
                        if (AppAccountHelper.isLogin()) {
                            AppConfig.setSearchTip(true);
                        }

                    }
                    if (TAB_PAGE_DISCOVER.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }
                    if (TAB_PAGE_IM.equals(holder.getTag())) {
                        // Binding happens before the VIP check, so the chat service is bound
                        // whether or not the dialog below appears.
                        TIMServiceHelper.getInstance().bindChat();
                        //非VIP提示联系客服
                        if (!AppAccountHelper.getAccountInfo().isVip()) {
                            // Non-VIP users still switch to the IM tab, because the method returns
                            // true below, but see this dialog on top of it; its body text is the
                            // account's VIP info.
                            AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(mActivity)
                                    .title("提示")
                                    .content(AppAccountHelper.getAccountInfo().getVipInfo())
                                    .showAnim(new Swing())
                                    .btnText("确定", "拨打电话");
                            appBaseConfirmDialog.setOnBtnClickL(
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            appBaseConfirmDialog.dismiss();
                                        }
                                    },
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            appBaseConfirmDialog.dismiss();
                                            // ACTION_DIAL opens the dialer with the service number
                                            // filled in and leaves placing the call to the user,
                                            // so no call permission is needed.
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppAccountHelper.getAccountInfo().getServicePhone()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    });

                            appBaseConfirmDialog.show();

                        } else {
                            SystemBarHelper.setStatusBarDarkMode(mActivity);
                            // VIP users skip the dialog and have their VIP state refreshed
                            // instead.
                            AppAccountHelper.getVipState();
                        }
                    }
                    if (TAB_PAGE_PERSON.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        // Refetches account info; the account-info observer in initLifeCycles then
                        // rebuilds the personal fragment.
                        mViewModel.getAccountInfo();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }
                    return true;
                } else {
                    //未登录时首页和我的可直接切换，其余需先登录
                    if (TAB_PAGE_HOME.equals(holder.getTag())) {
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                        return true;
                    }
                    if (TAB_PAGE_PERSON.equals(holder.getTag())) {
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                        return true;
                    }
                    // Starts the login flow. Returning false keeps the current tab; a LOGIN event,
                    // observed in initLifeCycles, runs SignIn.
                    AppAccountHelper.login(mActivity);
                    return false;
                }
            }
        });
        // Runs only after all five addTab calls and the click listener are set, handing the bar
        // the fragment manager that hosts the tab fragments.
        mNavigateTabBar.init(getSupportFragmentManager());

        //注册自定义消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1020),TIMBlackTipMsg.class,TIMBlackTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1004),TIMCommunicateResumeMsg.class,TIMCommunicateResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1003),TIMCommunicateJobMsg.class,TIMCommunicateJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1002),TIMSendJobMsg.class,TIMSendJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1001),TIMSendResumeMsg.class, TIMSendResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1009),TIMAutoReplyMsg.class, TIMAutoReplyMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1010),TIMDefraudMsg.class, TIMDefraudMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10017),TIMResumeRecommendMsg.class, TIMResumeRecommendMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10019),TIMResumeRecommendResultMsg.class, TIMResumeRecommendResultMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1006),TIMSmallNewsMsg.class, TIMSmallNewsMsgViewHolder.class);//小横幅广告
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1005),TIMBigNewsMsg.class, TIMBigNewsMsgViewHolder.class);//大横幅广告
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1011),TIMWeiChatMsg.class,TIMWeiChatMsgViewHolder.class);//微信提示消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1007),TIMNotifyMsg.class,TIMNotifyMsgViewHolder.class);//通知消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1014),TIMLocation.class, TIMLocationMsgViewHolder.class);//地理位置
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10030),TIMHeroCardMsg.class, TIMHeroCardMsgViewHolder.class);//超级卡片
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1030),TIMSystemTipMsg.class, TIMSystemTipMsgViewHolder.class);//系统通知公告
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1011),TIMWeiChatMsg.class,TIMWeiChatMsgViewHolder.class);//微信提示消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1020),TIMBlackTipMsg.class,TIMBlackTipMsgViewHolder.class);//黑名单提示
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(3001),TIMForBiddenMsg.class,TIMForBiddenMsgViewHolder.class);//禁言提示
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1008),TIMTRTCMsg.class,TIMTRTCMsgViewHoler.class);//实时音视频消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1013), TIMRequestResumeMsg.class,TIMRequestResumeMsgViewHolder.class);//索要简历
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1012), TIMChatSendAttachResume.class,TIMChatSendAttachViewHolder.class);//发送附件简历
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1040), TIMServiceQuestionTypeMsg.class,TIMServiceQuestionTypeMsgViewHolder.class);//客服对话类型
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1041), TIMServiceQuestionListMsg.class,TIMServiceQuestionListMsgViewHolder.class);//客服列表
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1042), TIMServiceAnswerMsg.class,TIMServiceAnswerMsgViewHolder.class);//客服回答信息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1043), TIMServiceAnswerTipMsg.class,TIMServiceAnswerTipMsgViewHolder.class);//客服回答常见问题
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1061), TIMContactIdentityMsg.class,TIMContactIdentityMsgViewHolder.class);//申请查看联系方式
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1062), TIMEntVideoPictureMsg.class,TIMEntVideoPictureMsgViewHolder.class);//企业视频消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1063), TIMCallPhoneTipMsg.class,TIMCallPhoneTipMsgViewHolder.class);//系统电话提示消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1064), TIMTopCardMsg.class,TIMTopCardMsgViewHolder.class);//顶置名片消息
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1065), TIMTopCardResultMsg.class,TIMTopCardResultMsgViewHolder.class);//顶置名片结果消息

    }

    /**
     * 保存Tab状态
     *
     * @param outState Bundle
     */
    @Override
    protected void onSave(Bundle outState) {
        // The base state is saved first; the tab bar then adds the entries that onRestore hands
        // back to it.
        super.onSave(outState);
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The bundle carries either an IM payload or a jump-action code. When the IM payload
        // parses to a non-null TIMChatInfo, it takes priority and no tab is selected here.
        super.initArguments(savedInstanceState);
        //解析腾讯IM传过来的参数
        TIMChatInfo timChatInfo = GsonConvert.fromJson(savedInstanceState.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO),TIMChatInfo.class);
        if (timChatInfo != null){
            //腾讯IM消息
            if (timChatInfo.getTIMMsgType() != null) {
                // The message type number, turned into a string, is the key registered in
                // initView; an unregistered type returns null and nothing is opened.
                Class<?> timClass = TUIChatService.getInstance().getMessageBeanClass(String.valueOf(timChatInfo.getTIMMsgType().getMessageType()));
                if (timClass != null) {
                    try {
                        // Needs an accessible no-argument constructor on the registered class. Any
                        // exception here or below, including an empty exts list, is caught and
                        // ignored, which leaves the user on the main screen.
                        TUIMessageBean tuiMessageBean = (TUIMessageBean) timClass.newInstance();
                        if (tuiMessageBean instanceof TIMBigNewsMsg) {
                            //大横幅的广告
                            tuiMessageBean.onProcessMessage(timChatInfo.getTIMMsgType());
                            // A URL containing the report-list scheme opens the report list. Any
                            // other URL opens in the share web view with the first ext's title,
                            // URL and description.
                            if (((TIMBigNewsMsg) tuiMessageBean).getExts().get(0).getUrl().contains("notification://jwreportlist")) {
                                //举报列表
                                AppReportListActivity.show(mActivity);
                            } else {
                                //跳转到webview
                                AppWebViewParams appWebViewParams = new AppWebViewParams();
                                appWebViewParams.setShareTitle(((TIMBigNewsMsg) tuiMessageBean).getExts().get(0).getTitle());
                                appWebViewParams.setJumpUrl(((TIMBigNewsMsg) tuiMessageBean).getExts().get(0).getUrl());
                                appWebViewParams.setDescript(((TIMBigNewsMsg) tuiMessageBean).getExts().get(0).Description);
                                AppShareWebViewActivity.show(mActivity, appWebViewParams);
                            }
                        } else if(tuiMessageBean instanceof TIMSmallNewsMsg) {
                            //小横幅的消息
                            tuiMessageBean.onProcessMessage(timChatInfo.getTIMMsgType());
                            // IMJumpHelper picks the destination from the first ext.
                            MessageExt messageExt = ((TIMSmallNewsMsg) tuiMessageBean).getExts().get(0);
                            IMJumpHelper.jumpToActivity(mActivity,messageExt);
                        }else {
                            //标准的IM界面
                            TIMChatActivity.show(mActivity, timChatInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }else {
            //非IM消息传过来的参数
            int jobPageJumpAction = savedInstanceState.getInt(ARGUMENT_JUMP_ACTION, 0);
            // Worked example: show(context, ARGUMENT_REQUEST_CODE_IM_RECOMMEND) stores 9, so the
            // IM inner tab position becomes 2 and then the IM tab is selected. A value of 0, or no
            // extra at all, selects home.
            if (jobPageJumpAction != ARGUMENT_REQUEST_CODE_HOME) {
                if (jobPageJumpAction == ARGUMENT_REQUEST_CODE_CIRCLE_REAL) {
                    mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_CIRCLE);//跳转到搜索去
                }

                if (jobPageJumpAction == ARGUMENT_REQUEST_CODE_IM) {
                    // The inner IM position is stored before the IM tab is selected; code 9 below
                    // stores 2 instead.
                    AppConfig.setIMTabPosition(0);//设置IM的tablayout指向消息列表
                    mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_IM);//跳转到IM界面
                }

                if (jobPageJumpAction == ARGUMENT_REQUEST_CODE_PERSONAL) {
                    mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_PERSON);//跳转到会员中心去
                }

                if (jobPageJumpAction == ARGUMENT_REQUEST_CODE_IM_RECOMMEND) {
                    AppConfig.setIMTabPosition(2);//设置IM的tablayout指向推荐
                    mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_IM);//跳转到IM界面
                }
            } else {
                mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_HOME);
            }
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifeCycles) {
        // Every observer below is registered with this activity as owner.
        super.initLifeCycles(lifeCycles);

        //安装包校验结果
        mViewModel.getChechApkLiveData().observe(this, aBoolean -> {
            if(aBoolean){
                mAppUpdateCompoent.start(true);
            }else{
                new XPopup.Builder(mActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("警告", "App存在二次篡改和打包风险,请前往官网或应用市场下载正确的版本",
                                "", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                }, null, true)
                        .show();
            }
        });
        //检测更新
        mAppUpdateCompoent = new AppUpdateCompoent(MainActivity.this);
        lifeCycles.addObserver(mAppUpdateCompoent);
        // Debug builds skip the APK check; onResume starts the update component directly instead.
        if (!AppConfig.getDebugMode()) {
            mViewModel.checkApk();
        }
        // Sets up mAdViewModel, which initData, SignIn and RegisterIn use.
        initAdViewModelLifeCycles();


        //社区未读消息数量
        mViewModel.getCircleUnReadMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                mNavigateTabBar.showMsgView(TAB_PAGE_CIRCLE, integer);
            }
        });
        //IM未读消息数量
        mViewModel.getIMUnReadMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mNavigateTabBar.showMsgView(TAB_PAGE_IM, integer);
            }
        });
        //个人未读消息数量
        mViewModel.getPersonUnReadMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                mNavigateTabBar.showMsgView(TAB_PAGE_PERSON, integer);
            }
        });

        //用户信息(包含VIP/更新)
        mViewModel.getAccountInfoLiveData().observe(this, new Observer<AccountInfo>() {
            @Override
            public void onChanged(AccountInfo accountInfo) {
                // With registration verification on, a user who has no uploaded license, or whose
                // license status text is the failed-review value, is sent to the first upload
                // step. Account state is then fetched with false, while the add_job and edit_job
                // events below fetch it with true.
                if (accountInfo.isOpenRegisterVerify()) {
                    if (!accountInfo.isHasUploadLicense() || "审核不通过".equals(accountInfo.getLicenseStatus())) {
                        UploadBusinessLicenseStep1Activity.show(mActivity, true);
                    }
                    mViewModel.getAccountState(false);
                }
                // After every account update, an empty payload is posted on USER_INFO for its
                // observers, and the personal tab is rebuilt. SignIn relies on this for its
                // personal-tab refresh.
                LiveEventBus.get("USER_INFO").post("");
                mNavigateTabBar.updateFragment(TAB_PAGE_PERSON);
            }
        });

        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                SignIn();
            }
        });

        LiveEventBus.get("REGISTER", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                RegisterIn();
            }
        });

        LiveEventBus.get("LOGOUT", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                SignOut();
            }
        });

        LiveEventBus.get("UNREAD_RESUME", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                unreadResumeMsgEvent();
            }
        });

        // On IM sign-in, binds the conversation unread count. If push data is still stored, as
        // initData leaves it for logged-in users, this observer jumps to it and clears it so it is
        // handled once.
        LiveEventBus.get("tim_signin", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.bindIMConversationMsgCount();
                if (!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())) {
                    UMPushCustom message = GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class);
                    XgJumpHelper.jumpToActivity(MainActivity.this, message, true);
                    AppConfig.setAppUMPushData("");
                }
            }
        });

        // A change to the empty-city setting refetches the polymerization data.
        LiveEventBus.get(LiveEventConfig.EVENT_EMPTY_CITY_CHANGE, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.getPolymerization();
            }
        });

        LiveEventBus.get("add_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Adding or editing a job refetches account state with true.
                mViewModel.getAccountState(true);
            }
        });

        LiveEventBus.get("edit_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.getAccountState(true);
            }
        });
    }

    @Override
    protected void initData() {



        // When logged in, stored push data is not consumed here. A chat-action push only binds the
        // chat service early, and the tim_signin observer does the jump after IM login. When
        // logged out, the push jump happens at once and the data is cleared. The app theme is
        // fetched in both cases.
        if(AppAccountHelper.isLogin()) {
            if(!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())){
                UMPushCustom message = GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class);
                if(XgJumpHelper.Action.PAGE_CHAT.getId().equals(message.getAction())){
                    TIMServiceHelper.getInstance().bindChat();
                }
            }
            //登录IM
            TIMApi.Login();
            //绑定未读消息数监听
            mViewModel.bindMsgCountListener();
            //用户信息(包含VIP/更新)
            mViewModel.getAccountInfo();
            //社区未读消息
            mViewModel.getCircleUnReadMsgCount();
            //触发简历推荐事件
            mViewModel.triggerRecommendResumeEvent();

            // Requests pop-up ad data; the result drives the ad dialog flow set up in
            // initAdViewModelLifeCycles.
            mAdViewModel.getAppPopAdData();
        }else{
            if(!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())){
                UMPushCustom message = GsonConvert.fromJson(AppConfig.getAppUMPushData(),UMPushCustom.class);
                XgJumpHelper.jumpToActivity(this, message,true);
                AppConfig.setAppUMPushData("");
            }
        }
        mViewModel.getAppTheme();
    }

    /**
     * Runs on the LOGIN event and repeats initData's logged-in steps, then rebuilds the tabs by
     * label. The personal tab is rebuilt later by the account-info observer, once getAccountInfo
     * returns.
     */
    public void SignIn() {
        //登录IM
        TIMApi.Login();
        //绑定未读消息数监听
        mViewModel.bindMsgCountListener();
        //用户信息(包含VIP/更新)
        mViewModel.getAccountInfo();
        //社区未读消息
        mViewModel.getCircleUnReadMsgCount();
        //触发简历推荐事件
        mViewModel.triggerRecommendResumeEvent();

        mAdViewModel.getAppPopAdData();

        mNavigateTabBar.updateFragment(TAB_PAGE_HOME);
        mNavigateTabBar.updateFragment(TAB_PAGE_JOB);
        mNavigateTabBar.updateFragment(TAB_PAGE_DISCOVER);
        mNavigateTabBar.updateFragment(TAB_PAGE_IM);
    }

    /**
     * Same as SignIn except that it skips the account-info fetch, so the personal tab is rebuilt
     * directly here rather than by the account-info observer.
     */
    public void RegisterIn() {
        //登录IM
        TIMApi.Login();
        //绑定未读消息数监听
        mViewModel.bindMsgCountListener();
        //社区未读消息
        mViewModel.getCircleUnReadMsgCount();
        //触发简历推荐事件
        mViewModel.triggerRecommendResumeEvent();

        mAdViewModel.getAppPopAdData();

        mNavigateTabBar.updateFragment(TAB_PAGE_HOME);
        mNavigateTabBar.updateFragment(TAB_PAGE_JOB);
        mNavigateTabBar.updateFragment(TAB_PAGE_DISCOVER);
        mNavigateTabBar.updateFragment(TAB_PAGE_IM);
        mNavigateTabBar.updateFragment(TAB_PAGE_PERSON);
    }

    /**
     * Runs on LOGOUT. It unbinds the count listeners, then clears every badge and rebuilds every
     * tab fragment for the logged-out state.
     */
    public void SignOut() {
        //清空所有消息的监听
        mViewModel.unbindMsgCountListener();
        //清除未读消息
        mNavigateTabBar.clearAllMsgView();
        //更新所有的标签页
        mNavigateTabBar.updateAllFragment();
    }

    /**
     * Runs on UNREAD_RESUME; the refetched count reaches the personal tab badge through the
     * person-count observer.
     */
    public void unreadResumeMsgEvent(){
        mViewModel.getPersonUnReadMsgCount();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Debug mode starts the update component on every resume, because the APK check that would
        // start it is skipped.
        if(AppConfig.getDebugMode()) {
            mAppUpdateCompoent.start(true);
        }

        // For a logged-in user whose IM session is not active, IM login is retried on each resume.
        if(AppAccountHelper.isLogin()) {
            //添加判断，是否登录了IM
            if(!TUILogin.isUserLogined()) {
                //IM未登录则重新登录
                TIMApi.Login();
            }
        }
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back never leaves the screen directly: it shows the exit dialog and returns CANCEL.
        // Confirming hides the first app task from recents and moves the task to the background
        // without finishing the activity; the other button only closes the dialog.
        AppExitDialog appExitDialog = new AppExitDialog(this);
        appExitDialog.setOnBtnClickL(new OnBtnClickL() {
                                         @Override
                                         public void onBtnClick() {
                                             ActivityManager mActivityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                                             if (mActivityManager != null) {
                                                 // Only the first task in the list is excluded from
                                                 // recents; a null or empty list skips this and the
                                                 // task is still moved back.
                                                 List<ActivityManager.AppTask> mAppTaskList = mActivityManager.getAppTasks();
                                                 if (mAppTaskList != null && mAppTaskList.size() > 0) {
                                                     mAppTaskList.get(0).setExcludeFromRecents(true);// 当前程序不会被近期任务看到

                                                 }
                                             }
                                             moveTaskToBack(false);
                                             appExitDialog.dismiss();
                                         }
                                     },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        appExitDialog.dismiss();
                    }
                });
        appExitDialog.show();

        return AppTurnBackHelper.BackPress.CANCEL;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the Umeng share SDK so that its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent. Stored push data is then jumped to and
        // cleared, as in the other entry points.
        setIntent(intent);
        if(!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())){
            XgJumpHelper.jumpToActivity(this, GsonConvert.fromJson(AppConfig.getAppUMPushData(),UMPushCustom.class),true);
            AppConfig.setAppUMPushData("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the network-state manager for this activity after the base teardown.
        NetStateChangeManager.destroy(mActivity);
    }

    /**
     * Creates the ad ViewModel scoped to this activity. Pop-ad data triggers handleAdDialog for
     * the tab currently shown. When an ad image is ready, the dialog appears only if the user is
     * still on the tab the ad was prepared for, and the shown count is updated before it opens.
     * For example, an ad prepared for the home tab shows nothing if the user has since moved to
     * the IM tab.
     */
    private void initAdViewModelLifeCycles() {
        mAdViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        mAdViewModel.getPopAdLiveData().observe(this, appAdListResponse -> mAdViewModel.handleAdDialog(mNavigateTabBar.getCurrentTag()));
        mAdViewModel.getAdDrawableLiveData().observe(this, homeAdBean -> {
            if (mNavigateTabBar.getCurrentTag().equals(homeAdBean.mTag)) {
                mAdViewModel.updateAdDialogCount(homeAdBean.mTag);
                AppAdDialog dialog = new AppAdDialog(mActivity);
                dialog.setData(AppAdHelper.get().getAdData(homeAdBean.mTag), homeAdBean.mDrawable);
                dialog.showAnim(new FallOver());
                dialog.dismissAnim(new HangOver());
                dialog.show();
            }
        });
    }



}
