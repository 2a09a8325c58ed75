/*
 * Runs a one-to-one chat screen on top of the TUIKit ChatView. It supplies its own input bar with
 * emoji, more, voice and quick-message panels, and its pickers, so outgoing messages pass through
 * sendMessage; results from TIMViewModel add tip messages that are only shown locally. initView
 * builds the views and the C2CChatPresenter, initArguments binds the parsed TIMChatInfo to them,
 * and initLifeCycles and initData start ViewModel requests whose LiveData observers trigger
 * further requests. Shared flags for reply state, blacklist and recommend gating are set from
 * history loads and read by the click handlers. ObjectBox visit records keyed by name and account
 * limit one-time prompts and messages to a single showing.
 */
package cn.zennovik.activity.ui.tim.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.AppWeixinNotificationActivity;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.AppVisitEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.bean.CompanyExploreShopInfo;
import cn.zennovik.activity.ui.entInfo.bean.CompanyInfoPic;
import cn.zennovik.activity.ui.im.activity.IMAutoReplyMessageActivity;
import cn.zennovik.activity.ui.im.activity.IMEntAutoResponseActivity;
import cn.zennovik.activity.ui.im.activity.IMQuickMessageListActivity;
import cn.zennovik.activity.ui.im.adapter.IMQuickMessageDialogItemAdapter;
import cn.zennovik.activity.ui.im.bean.IMChatAutoReplyMessage;
import cn.zennovik.activity.ui.im.bean.IMGlideEngine;
import cn.zennovik.activity.ui.im.dao.IMMessageCallPhoneVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMMessageCallPhoneVisitEntity_;
import cn.zennovik.activity.ui.im.dao.IMMessageVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMMessageVisitEntity_;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity;
import cn.zennovik.activity.ui.im.dao.IMTopCardVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMTopCardVisitEntity_;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.mission.LocalMissionHelper;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMSelectJobActivity;
import cn.zennovik.activity.ui.tim.activity.TIMSettingActivity;
import cn.zennovik.activity.ui.tim.data.TIMCallPhoneTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateJobMsg;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;
import cn.zennovik.activity.ui.tim.helper.TIMMessageBuildHelper;
import cn.zennovik.activity.ui.tim.helper.TRTCUIController;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.ui.tim.view.TIMAutoReplyEditDialog;
import cn.zennovik.activity.ui.tim.view.TIMWeiChatConfirmDialog;
import cn.zennovik.activity.ui.tim.view.TIMWeiChatEditTextDialog;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.AppJumpHelper;
import cn.zennovik.activity.view.AppOpenNotificationDialog;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppTimeHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.RoundConstraintLayout;
import cn.stzp.framework.widget.airpanel.AirPanel;
import cn.stzp.framework.widget.emoji.EmojiEntity;
import cn.stzp.framework.widget.emoji.EmojiView;
import cn.stzp.framework.widget.emoji.EmoticonsDisplayUtils;
import cn.stzp.framework.widget.emoji.EmoticonsEditText;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.stzp.framework.widget.permission2.PermissionInterceptor;
import cn.stzp.framework.widget.record.AudioRecordManager;
import cn.stzp.framework.widget.record.LineWaveVoiceView;
import cn.stzp.framework.widget.record.VoiceInputPanelView;
import cn.stzp.framework.widget.tip.OnBtnClickL;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the chat described by the TIMChatInfo JSON in its arguments. Create it through newInstance
 * so that the Bundle reaches initArguments.
 */
public class TIMChatFragment extends BaseViewModelFragment<TIMViewModel> {
    @BindView(R.id.rv_quick_msg)
    RecyclerView mRvQuickMsg;
    @BindView(R.id.ll_top_action_wrapper)
    LinearLayout mLLTopActionWrapper;
    @BindView(R.id.ll_im_error_msg_tip_wrapper)
    LinearLayout mLLIMErrorMsgTipWrapper;
    @BindView(R.id.tv_im_error_msg_tip)
    TextView mTvImErrorMsgTip;
    @BindView(R.id.ll_action_request_resume)
    FrameLayout mLLActionRequestResume;
    @BindView(R.id.tv_request_resume)
    TextView mTvActionRequestResume;
    @BindView(R.id.ll_action_request_weichat_number)
    FrameLayout mLLActionRequestWeichatNumber;
    @BindView(R.id.tv_action_request_weichat_number)
    TextView mTvActionRequestWeichatNumber;
    @BindView(R.id.ll_action_quick_message)
    FrameLayout mLLActionQuickMessage;
    @BindView(R.id.ll_action_modify_quick_msg)
    FrameLayout mLLActionModifyQucikMsg;
    @BindView(R.id.ll_action_auto_response)
    LinearLayout mLLActionAutoResponse;
    @BindView(R.id.ll_action_im_auto_reply_message)
    LinearLayout mLLActionIMAutoReplyMessage;
    @BindView(R.id.iv_weixin_close)
    ImageView mIvWeixinCLose;
    @BindView(R.id.ll_message_tip)
    LinearLayout mLLContentTip;
    @BindView(R.id.ll_action_close_tip)
    ImageView mLLActionCloseTip;
    @BindView(R.id.llWeixinTip)
    ConstraintLayout mLlWeixinTip;//微信提醒
    @BindView(R.id.tv_auto_reply_message_content)
    TextView mTvAutoReplyMessageContent;
    @BindView(R.id.ll_sencond_send_autoreply)
    RoundConstraintLayout mLLSencondSendAutoReply;
    @BindView(R.id.ll_tim_content)
    LinearLayout mLLTIMContent;
    @BindView(R.id.ll_tim_input)
    LinearLayout mLLTIMInput;
    @BindView(R.id.iv_switch_panel)
    ImageView mIvSwitchPanel;
    @BindView(R.id.ll_action_send_emoji)
    ImageView mLLActionSendEmoji;
    @BindView(R.id.ll_action_close_message_tip)
    ImageView mLLActionCloseMessageTip;


    /**
     * Backs the quick-message panel list. The getIMQuickeMessagesLiveData observer replaces its
     * data, and the add button checks its size against 10.
     */
    IMQuickMessageDialogItemAdapter mImQuickMessageDialogItemAdapter;

    @BindView(R.id.ll_action_send_location)
    LinearLayout mLLActionSendLocation;
    @BindView(R.id.ll_action_send_text)
    TextView mLLActionSendText;
    @BindView(R.id.ll_action_send_job)
    FrameLayout mLLActionSendJob;
    @BindView(R.id.line_wave_voice_view)
    LineWaveVoiceView mLineWaveVoiceView;
    @BindView(R.id.ll_app_notification_tip)
    ConstraintLayout mLLAppNotificationTip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_quick_communicate)
    LinearLayout mLLQuickCommunicate;
    @BindView(R.id.ll_action_ok)
    RoundTextView mLLActionOkComnunicate;
    @BindView(R.id.ll_action_refuse)
    RoundTextView mLLActionRefuseComnunicate;

    @BindView(R.id.ll_action_send_location2)
    RoundTextView mLLActionSendLocation2;
    @BindView(R.id.ll_action_request_resume2)
    RoundTextView mLLActionRequestResume2;

    /**
     * Holds the title bar's iv_activity_right_btn1 view, which opens the settings screen.
     * initArguments hides it again for system and custom-service chats, after initTitleBar has
     * made it visible.
     */
    private ImageView mIvActivityRightBtn2;
    @BindView(R.id.chat_layout)
    ChatView mChatLayout;
    /**
     * The ChatView's message list. It carries the adapter observer that drives initWechatEvent,
     * and it is scrolled to the last item whenever the panel or the keyboard opens.
     */
    private MessageRecyclerView mMessageLayout;

    /**
     * Created in initView and given its chat info in initArguments. It is also used for history
     * loads and local-only messages, and its chat info and listener are cleared in onDestroyView.
     */
    private C2CChatPresenter mC2CChatPresenter;
    private TIMChatInfo mTIMChatInfo;

    //是否双方回复过消息  相互回复消息
    private boolean mOtherHasMessage = false;
    /**
     * Set to true once any own message is found in the loaded history, and never reset. Together
     * with mOtherHasMessage it unlocks the weichat and resume-request actions and stops
     * initWechatEvent from reloading history.
     */
    private boolean mIsSelfUseWeichat = false;
    /**
     * Set to true when any loaded message is a TIMCommunicateJobMsg. While no own message exists,
     * it makes the quick agree/refuse row appear.
     */
    private boolean mOtherHasCommunicateJob = false;
    //是否激活通信
    private boolean isActivateIM = true;
    /**
     * Makes the recommend card in onResume appear only on the first resume, so coming back from
     * another screen does not add a second card.
     */
    private boolean isFirst = true;
    /**
     * Records whether the peer was on the IM blacklist at the last onResume check.
     * changeWeichatAction reads it directly; the isBlackFriend() method reads it and also shows a
     * toast.
     */
    public boolean isBlackFriend = false;

    @BindView(R.id.ll_action_send_voice)
    LinearLayout mLLActionSendVoice;
    @BindView(R.id.lay_container)
    AirPanel.Boss mPanelBoss;
    @BindView(R.id.edit_message_content)
    EmoticonsEditText mEmoticonsEditText;
    @BindView(R.id.ll_action_send_pic)
    LinearLayout mLLActionSendPic;
    @BindView(R.id.ll_action_add_quick_msg)
    FrameLayout mLLActionAddQuickMsg;
    @BindView(R.id.ll_im_chat_quick_msg_panel)
    LinearLayout mIMChatQuickMsgPanel;
    @BindView(R.id.ll_im_chat_voice_panel)
    ConstraintLayout mIMChatVoicePanel;
    @BindView(R.id.ll_action_more)
    ImageView mLLActionMore;
    @BindView(R.id.ll_im_chat_more_panel)
    ConstraintLayout mIMChatMorePanel;
    @BindView(R.id.ll_im_chat_emoji_panel)
    EmojiView mIMChatEmojiPanel;
    @BindView(R.id.voice_input_panel)
    VoiceInputPanelView mVoiceInputPanelView;
    @BindView(R.id.ll_action_send)
    RoundTextView mLLActionSend;
    /**
     * Registered on the message adapter in initView. Every full data change reruns
     * initWechatEvent.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    /**
     * Built once in initView and registered on AudioRecordManager immediately before each
     * startRecord call.
     */
    private AudioRecordManager.RecordFinishListener mRecordFinishListener;
    /**
     * The local blacklist tip is kept here so that onResume can pass the same instance to
     * onMessageDeleted when the peer leaves the blacklist.
     */
    private TUIMessageBean mBlackTip;
    @BindView(R.id.ll_action_send_camera)
    LinearLayout mLLActionCamera;
    @BindView(R.id.ll_action_send_telephone)
    LinearLayout mLLActionSendTelephone;

    /**
     * The bundle has to carry TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO as JSON, because initArguments
     * reads it and dereferences the result without a null check.
     */
    public static TIMChatFragment newInstance(Bundle bundle) {
        TIMChatFragment clueFragment = new TIMChatFragment();
        clueFragment.setArguments(bundle);
        return clueFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tim_chat_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_with_icon_full;
    }


    /**
     * Back first closes an open input panel and cancels the back action. Only a back press with
     * the panel already closed lets the screen close.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        if (mPanelBoss.isOpen()) {
            mPanelBoss.closePanel();
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    protected void initTitleBar(View titleView) {
        super.initTitleBar(titleView);
        mIvActivityRightBtn2 = titleView.findViewById(R.id.iv_activity_right_btn1);
        mIvActivityRightBtn2.setImageResource(R.drawable.ic_im_chat_account);
        mIvActivityRightBtn2.setVisibility(View.VISIBLE);
        // Reads mTIMChatInfo when clicked, not when the listener is set, so the settings screen
        // receives any name or face URL that the user info observer wrote later.
        mIvActivityRightBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMSettingActivity.show(getActivity(), mTIMChatInfo);
            }
        });
    }

    /**
     * initArguments dereferences mC2CChatPresenter and mChatLayout, which are created here, so
     * this method has to run before it.
     */
    @Override
    protected void initView() {
        mLLActionIMAutoReplyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMAutoReplyMessageActivity.show(getActivity());
            }
        });
        mRvQuickMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        mImQuickMessageDialogItemAdapter = new IMQuickMessageDialogItemAdapter(null);
        mRvQuickMsg.setAdapter(mImQuickMessageDialogItemAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.im_quick_message_dialog_empty, null);
        mImQuickMessageDialogItemAdapter.setEmptyView(emptyView);
        // Tapping a quick message replaces the whole input text; it does not append or send. The
        // text watcher then swaps the more button for the send button.
        mImQuickMessageDialogItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IMQuickMessageEntity imQuickMessageEntity = (IMQuickMessageEntity) adapter.getData().get(position);
                String quickMessage = imQuickMessageEntity.getQuickMessage();
                //快捷语 点击后填入输入框
                mEmoticonsEditText.setText(quickMessage);
            }
        });
        // Each full change to the message list re-scans history through initWechatEvent. This lets
        // the weichat and resume actions unlock as soon as both sides have messages; once both
        // flags are true the scan returns immediately.
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                initWechatEvent();
            }
        };

        mChatLayout = mRoot.findViewById(R.id.chat_layout);
        mMessageLayout = mChatLayout.getMessageLayout();
        mChatLayout.initDefault();
        // The observer is registered after initDefault. The built-in title bar and input layout
        // are hidden because this fragment supplies its own title and input bar.
        mMessageLayout.getAdapter().registerAdapterDataObserver(mAdapterDataObserver);
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        mChatLayout.getInputLayout().setVisibility(View.GONE);

        mC2CChatPresenter = new C2CChatPresenter();

        // Incoming text is scanned for keywords. 简历 shows the resume shortcut, and 地址 or 位置 shows
        // the location shortcut, both inside the mLLContentTip bar. Each shortcut hides itself and
        // the bar, then calls performClick on the real button. The shortcut therefore runs
        // whatever listener that button holds at that moment; for resume, that is only a toast
        // until both sides have replied.
        mC2CChatPresenter.setNewMsgListener(new ChatPresenter.NewMsgListener() {
            @Override
            public void onNewMsg(TUIMessageBean tuiMessageBean) {
                if (tuiMessageBean instanceof TextMessageBean) {
                    TextMessageBean textMessageBean = (TextMessageBean) tuiMessageBean;
                    if (textMessageBean.getText().contains("简历")) {
                        mLLContentTip.setVisibility(View.VISIBLE);
                        mLLActionRequestResume2.setVisibility(View.VISIBLE);
                        mLLActionRequestResume2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLLContentTip.setVisibility(View.GONE);
                                mLLActionRequestResume2.setVisibility(View.GONE);
                                mLLActionRequestResume.performClick();
                            }
                        });
                    }
                    if (textMessageBean.getText().contains("地址") || textMessageBean.getText().contains("位置")) {
                        mLLActionSendLocation2.setVisibility(View.VISIBLE);
                        mLLContentTip.setVisibility(View.VISIBLE);
                        mLLActionSendLocation2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLLContentTip.setVisibility(View.GONE);
                                mLLActionSendLocation2.setVisibility(View.GONE);
                                mLLActionSendLocation.performClick();
                            }
                        });
                    }
                }
            }
        });
        // Closing the tip bar hides both shortcuts and the bar without running either action.
        mLLActionCloseMessageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLLActionSendLocation2.setVisibility(View.GONE);
                mLLActionRequestResume2.setVisibility(View.GONE);
                mLLContentTip.setVisibility(View.GONE);
            }
        });

        mChatLayout.setPresenter(mC2CChatPresenter);


        mMessageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_list_bg));
        mMessageLayout.setRightBubble(ContextCompat.getDrawable(getActivity(), R.drawable.ic_im_chat_pic_send_user_blue));
        mMessageLayout.setLeftBubble(ContextCompat.getDrawable(getActivity(), R.drawable.ic_im_chat_pic_receiver_user));
        mMessageLayout.setRightChatContentFontColor(ContextCompat.getColor(getActivity(), R.color.app_color_white));
        mMessageLayout.setLeftChatContentFontColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        mMessageLayout.setAvatarRadius(40);
        // Starting to drag the message list closes the input panel and the soft keyboard, which
        // frees the space for reading.
        mMessageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //关闭自己的
                    mPanelBoss.closePanel();
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEmoticonsEditText);
                }
            }
        });
        // A tap on empty space always hides the keyboard, but leaves the panel open while the
        // voice panel is visible.
        mMessageLayout.setEmptySpaceClickListener(new MessageRecyclerView.OnEmptySpaceClickListener() {
            @Override
            public void onClick() {
                if (mIMChatVoicePanel.getVisibility() != View.VISIBLE) { // 语音面板未显示时才关闭面板
                    mPanelBoss.closePanel();
                }
                AppSystemHelper.hideSoftKeyboard(getContext(), mEmoticonsEditText);
            }
        });

        mPanelBoss.setup(new AirPanel.PanelListener() {
            @Override
            public void requestHideSoftKeyboard() {
                AppSystemHelper.hideSoftKeyboard(getActivity());
            }
        });
        // Opening the panel and showing the keyboard both scroll to the last item (item count
        // minus one), so the newest message stays above the input. Both also switch the toggle
        // icon to the keyboard icon; closing either one restores the quick-message icon.
        mPanelBoss.setOnStateChangedListener(new AirPanel.OnStateChangedListener() {
            @Override
            public void onPanelStateChanged(boolean isOpen) {
                if (isOpen) {
                    mMessageLayout.scrollToPosition(mMessageLayout.getAdapter().getItemCount() - 1);
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_keyborad);
                } else {
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_quick_msg);
                }
            }

            @Override
            public void onSoftKeyboardStateChanged(boolean shown) {
                if (shown) {
                    mMessageLayout.scrollToPosition(mMessageLayout.getAdapter().getItemCount() - 1);
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_keyborad);
                } else {
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_quick_msg);
                }
            }
        });

        // The emoji, more and quick-message buttons share one toggle. If the panel is open and the
        // other three sub-panels are GONE, a tap switches to the soft keyboard. Otherwise the
        // panel opens with only this button's sub-panel visible.
        mLLActionSendEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelBoss.isOpen() && mIMChatMorePanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatQuickMsgPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.VISIBLE);
                    mIMChatMorePanel.setVisibility(View.GONE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle as the emoji button, applied to the more panel.
        mLLActionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelBoss.isOpen() && mIMChatEmojiPanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatQuickMsgPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.GONE);
                    mIMChatMorePanel.setVisibility(View.VISIBLE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.GONE);
                }
            }
        });
        // Voice input is refused for blacklisted peers and needs RECORD_AUDIO. The voice panel
        // replaces the more panel only when every requested permission was granted; a denial
        // changes nothing.
        mLLActionSendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                XXPermissions.with(getActivity())
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    mIMChatMorePanel.setVisibility(View.GONE);
                                    mIMChatVoicePanel.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });
        // The delete key goes through EmoticonsDisplayUtils. Any other emoji text is inserted at
        // the selection start rather than appended: with the cursor at 3 in "hello", the result is
        // "hel", then the emoji, then "lo".
        mIMChatEmojiPanel.setOnItemSelectListener(new EmojiView.OnItemSelectListener() {
            @Override
            public void onEmoticonClick(EmojiEntity emojiEntity, boolean isDelBtn) {
                if (isDelBtn) {
                    EmoticonsDisplayUtils.delClick(mEmoticonsEditText);
                } else {
                    int index = mEmoticonsEditText.getSelectionStart();
                    mEmoticonsEditText.getText().insert(index, emojiEntity.getContent());
                }
            }
        });
        // Empty input shows the more button, and any text shows the send button instead. INVISIBLE
        // rather than GONE keeps the space each button occupies.
        mEmoticonsEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppTextHelper.isEmpty(s.toString())) {
                    mLLActionMore.setVisibility(View.VISIBLE);
                    mLLActionSendText.setVisibility(View.INVISIBLE);
                } else {
                    mLLActionMore.setVisibility(View.INVISIBLE);
                    mLLActionSendText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The order is blacklist gate, empty check, send, then clear. Clearing after sending makes
        // the text watcher bring back the more button.
        mLLActionSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                if (AppTextHelper.isEmpty(mEmoticonsEditText.getText().toString())) return;
                TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(mEmoticonsEditText.getText().toString());
                sendMessage(textMessageBean, false);
                mEmoticonsEditText.setText("");
            }
        });
        // Request code 2 ties the job picker to onActivityResult, which turns the returned
        // TIMSendJobMsg into a job message.
        mLLActionSendJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                TIMSelectJobActivity.show(TIMChatFragment.this, 2, mTIMChatInfo);
            }
        });
        // The video call entry needs both CAMERA and RECORD_AUDIO. When both are granted, the
        // shared TRTCUIController is pointed at this ChatView again before createVideoCallRequest.
        mLLActionSendTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                HashMap<String, Object> chatParams = new HashMap<String, Object>();
                chatParams.put("chatId", mTIMChatInfo.getId());
                chatParams.put("chatName", mTIMChatInfo.getChatName());
                chatParams.put("chatType", mTIMChatInfo.getType());
                chatParams.put("context", getContext());

                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    TRTCUIController.getInstance().setChatView(mChatLayout);
                                    TRTCUIController.getInstance().createVideoCallRequest();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });

        // Request code 5 ties the address picker to onActivityResult, which sends the chosen
        // location as plain text.
        mLLActionSendLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.show(mFragment, 5);
            }
        });
        // The album picker allows up to 5 photos, with the camera button, puzzle and clean menus
        // turned off. Each selected photo becomes its own image message, sent in the returned
        // order, so picking three photos sends three messages.
        mLLActionSendPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    EasyPhotos.createAlbum(
                                                    TIMChatFragment.this, false, false, IMGlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据，图片加载引擎
                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                            .setCount(5)//参数说明：最大可选图片数
                                            .setPuzzleMenu(false)//参数说明：拼图功能
                                            .setCleanMenu(false)//参数说明：画质调节
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    for (Photo photo : photos) {
                                                        TUIMessageBean imageMessage = ChatMessageBuilder.buildImageMessage(photo.uri);
                                                        sendMessage(imageMessage, false);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });
        // The camera result is handled like the album result: each returned photo is built into an
        // image message and sent through sendMessage.
        mLLActionCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    EasyPhotos.createCamera(mFragment, false)
                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    for (Photo photo : photos) {
                                                        TUIMessageBean imageMessage = ChatMessageBuilder.buildImageMessage(photo.uri);
                                                        sendMessage(imageMessage, false);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });
        mLLActionAutoResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMEntAutoResponseActivity.show(getContext());
            }
        });
        // This is the listener until changeWeichatAction replaces it once both sides have
        // messages; until then a tap only shows the 需要双方回复 toast.
        mLLActionRequestWeichatNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppToastHelper.error("需要双方回复才能使用");
            }
        });

        // While recording, each tick with a time of 59 or less refreshes the wave with the time
        // and level. At 60 or more the voice panel's resetUI is posted to the view instead of
        // being called inline.
        mRecordFinishListener = new AudioRecordManager.RecordFinishListener() {
            @Override
            public void onRecording(int time, float dbValue) {
                if (time > 59) {
                    mVoiceInputPanelView.post(new Runnable() {
                        @Override
                        public void run() {
                            mVoiceInputPanelView.resetUI();
                        }
                    });
                } else {
                    mLineWaveVoiceView.refreshUI(time, dbValue);
                }
            }

            // A finished recording is built into an audio message from the file URL and duration,
            // then sent through the same sendMessage path as text.
            @Override
            public void onFinish(String url, int duration) {
                TUIMessageBean tuiMessageBean = ChatMessageBuilder.buildAudioMessage(url, duration);
                sendMessage(tuiMessageBean, false);
            }
        };

        // start shows the wave and registers mRecordFinishListener before startRecord. end calls
        // AudioRecordManager.end and cancel calls cancelRecord; both reset and hide the wave.
        // willCancelRecord and continueRecord only hide or show the wave.
        mVoiceInputPanelView.setVoiceInputListener(new VoiceInputPanelView.VoiceInputListener() {
            @Override
            public void start() {
                mLineWaveVoiceView.setVisibility(View.VISIBLE);
                AudioRecordManager.getInstance().setRecordFinishListener(mRecordFinishListener);
                AudioRecordManager.getInstance().startRecord();
            }

            @Override
            public void end() {
                AudioRecordManager.getInstance().end();
                mLineWaveVoiceView.resetUI();
                mLineWaveVoiceView.setVisibility(View.GONE);
            }

            @Override
            public void cancel() {
                AudioRecordManager.getInstance().cancelRecord();
                mLineWaveVoiceView.resetUI();
                mLineWaveVoiceView.setVisibility(View.GONE);
            }

            @Override
            public void willCancelRecord() {
                mLineWaveVoiceView.setVisibility(View.GONE);
            }

            @Override
            public void continueRecord() {
                mLineWaveVoiceView.setVisibility(View.VISIBLE);
            }
        });
        mChatLayout.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Tapping the peer's avatar in a recruit-relation chat opens the resume detail. The
            // jwSn is the chat id with its first two characters dropped, so "ab1024" gives "1024".
            // Own avatars and other chat types get only the default handling.
            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                super.onUserIconClick(view, position, messageInfo);
                if (!messageInfo.isSelf() && mTIMChatInfo.isRecruitRelation()) {
                    ResumeDetailRequestParams resumeDetailRequestParams = new ResumeDetailRequestParams();
                    resumeDetailRequestParams.setJwSn(mTIMChatInfo.getId().substring(2));
                    ResumeDetailOneActivity.show(getContext(), resumeDetailRequestParams);
                }
            }

            // Re-editing a revoked text message puts its text back in the input with the cursor at
            // the end. Null, empty and non-text messages leave the input unchanged.
            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
                super.onReEditRevokeMessage(view, position, messageInfo);
                XLog.e("触发重新编辑"+GsonConvert.toJson(messageInfo));
                if (messageInfo == null) {
                    return;
                }
                XLog.e("触发重新编辑");
                if (messageInfo instanceof TextMessageBean) {
                    TextMessageBean textMessageBean = (TextMessageBean) messageInfo;
                    if(AppTextHelper.isNoEmpty(textMessageBean.getText())){
                        mEmoticonsEditText.setText(textMessageBean.getText());
                        mEmoticonsEditText.setSelection(textMessageBean.getText().length());
                    }
                }
            }
        });
        mChatLayout.getMessageLayout().setPopActionClickListener(new MessageRecyclerView.OnPopActionClickListener() {
            // Copy acts only on text messages, puts their text on the clipboard under the label
            // "message", and confirms with a toast. Any other type does nothing.
            @Override
            public void onCopyClick(TUIMessageBean messageInfo) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null && messageInfo != null && messageInfo instanceof TextMessageBean) {
                    TextMessageBean textMessageBean = (TextMessageBean) messageInfo;
                    cm.setPrimaryClip(ClipData.newPlainText("message", textMessageBean.getText()));
                    AppToastHelper.success("复制成功");
                }
            }

            @Override
            public void onDeleteMessageClick(TUIMessageBean messageInfo) {

            }

            @Override
            public void onSendMessageClick(TUIMessageBean messageInfo, boolean retry) {
                mChatLayout.sendMessage(messageInfo, retry);
            }

            @Override
            public void onRevokeMessageClick(TUIMessageBean messageInfo) {
                mChatLayout.revokeMessage(messageInfo);
            }

            @Override
            public void onForwardMessageClick(TUIMessageBean messageInfo) {

            }

            @Override
            public void onMultiSelectMessageClick(TUIMessageBean messageInfo) {

            }

            // getExtra().toString() is used as the quick-message text and passed to
            // addQuickMessage.
            @Override
            public void onAddQuickMessageClick(TUIMessageBean messageInfo) {
                mViewModel.addQuickMessage(messageInfo.getExtra().toString());
            }

            @Override
            public void onReplyMessageClick(TUIMessageBean messageInfo) {

            }

            @Override
            public void onQuoteMessageClick(TUIMessageBean messageInfo) {

            }
        });


        // The quick-message panel uses the same toggle as the emoji button, but refuses to open
        // for blacklisted peers.
        mLLActionQuickMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend()) return;
                if (mPanelBoss.isOpen() && mIMChatMorePanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatEmojiPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.GONE);
                    mIMChatMorePanel.setVisibility(View.GONE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.VISIBLE);

                }
            }
        });
        // Adding is refused once the list holds 10 entries. Otherwise the editor opens under
        // request code 3 with an empty value and a maximum count of 150, and onActivityResult
        // passes the result to addQuickMessage.
        mLLActionAddQuickMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImQuickMessageDialogItemAdapter.getData().size() == 10) {
                    AppToastHelper.error("最多添加10条常用语");
                    return;
                }
                AppBlankSpacesLarge appBlankSpacesLarge = new AppBlankSpacesLarge();
                appBlankSpacesLarge.setBlankSpacesName("常用语");
                appBlankSpacesLarge.setBlankSpacesValue("");
                appBlankSpacesLarge.setBlankSpacesValueMaxCount(150);
                AppBlankSpacesLargeActivity.show(mFragment, 3, appBlankSpacesLarge);
            }
        });
        mLLActionModifyQucikMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMQuickMessageListActivity.show(getActivity());
            }
        });
        // Runs last so that the notification and weichat tips have all their views bound.
        initWeiXinNotification();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Parses the chat info from the JSON argument. A text message bean, when present, is
        // copied into the locate message, and its presence also makes initData skip the delayed
        // company prompts.
        mTIMChatInfo = GsonConvert.fromJson(arguments.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
        if (mTIMChatInfo.getTextMessageBean() != null) {
            mTIMChatInfo.setLocateMessage(mTIMChatInfo.getTextMessageBean());
        }
        // Binds the chat id to TIMServiceHelper. Chat info goes to the presenter before
        // initListener and then to the ChatView, and TRTCUIController is pointed at this ChatView
        // for calls.
        TIMServiceHelper.getInstance().bindChatId(mTIMChatInfo.getId());
        mTitle.setText(mTIMChatInfo.getChatName());
        mC2CChatPresenter.setChatInfo(mTIMChatInfo);
        mC2CChatPresenter.initListener();
        mChatLayout.setChatInfo(mTIMChatInfo);
        TRTCUIController.getInstance().setChatView(mChatLayout);

        // A draft text carried in the chat info fills the input, with the cursor placed after its
        // last character.
        if(AppTextHelper.isNoEmpty(mTIMChatInfo.getEditText())){
            mEmoticonsEditText.setText(mTIMChatInfo.getEditText());
            mEmoticonsEditText.setSelection(mTIMChatInfo.getEditText().length());
        }

        // Visibility is decided in order. System chats hide the input bar and the settings button.
        // A custom-service chat is checked afterwards and forces the input bar visible and
        // settings hidden, overriding the first branch.
        if (mTIMChatInfo.isSystem()) {
            mLLTIMInput.setVisibility(View.GONE);
            mIvActivityRightBtn2.setVisibility(View.GONE);
        } else {
            mLLTIMInput.setVisibility(View.VISIBLE);
            mIvActivityRightBtn2.setVisibility(View.VISIBLE);
        }

        if (mTIMChatInfo.isCustomService()) {
            mIvActivityRightBtn2.setVisibility(View.GONE);
            mLLTIMInput.setVisibility(View.VISIBLE);
        }

        // Only recruit-relation chats show the top action row, the quick-message button and the
        // video call button.
        if (mTIMChatInfo.isRecruitRelation()) {
            mLLTopActionWrapper.setVisibility(View.VISIBLE);
            mLLActionQuickMessage.setVisibility(View.VISIBLE);
            mLLActionSendTelephone.setVisibility(View.VISIBLE);
        } else {
            mLLTopActionWrapper.setVisibility(View.GONE);
            mLLActionQuickMessage.setVisibility(View.GONE);
            mLLActionSendTelephone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume only. When a recommend is attached, isActivateIM becomes false,
        // which makes sendMessage require a visit record for that recommend. The recommend card is
        // added as a local-only message.
        if (isFirst) {
            isFirst = false;
            if (mTIMChatInfo.getIMRecommend() != null) {
                TIMResumeRecommendMsg imRecommend = mTIMChatInfo.getIMRecommend();
                isActivateIM = false;
                sendLocalMessage(TIMMessageBuildHelper.buildRecommendMessage(imRecommend));
            }
        }

        // Marks the chat as on screen for the presenter; onPause clears the mark.
        if (mC2CChatPresenter != null) {
            mC2CChatPresenter.setChatFragmentShow(true);
        }
        // Re-checks the IM blacklist on every resume. If the peer is listed and not yet flagged, a
        // local tip is added and the flag set; the return stops the scan at the first match. If
        // the peer is no longer listed but the flag is set, the flag is cleared and the same tip
        // instance is removed.
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // The callback may arrive after the view is gone, so it returns when mChatLayout
                // is null.
                if(mChatLayout==null) return;
                if ((v2TIMFriendInfos != null) && (v2TIMFriendInfos.size() > 0)) {
                    for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos) {
                        if (v2TIMFriendInfo.getUserID().equals(mTIMChatInfo.getId())) {
                            if (!isBlackFriend) {
                                mBlackTip = TIMMessageBuildHelper.buildBLackTipMessage(mTIMChatInfo);
                                mC2CChatPresenter.addMessageInfo(mBlackTip);
                                isBlackFriend = true;
                            }
                            return;
                        }
                    }
                }
                // When the user is no longer on the black list, the tip added above is deleted.
                if (isBlackFriend) {
                    isBlackFriend = false;
                    mC2CChatPresenter.onMessageDeleted(mBlackTip);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mC2CChatPresenter != null) {
            mC2CChatPresenter.setChatFragmentShow(false);
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Binds the quick-message source before its LiveData is observed, so the adapter receives
        // the list as the source publishes it.
        mViewModel.bindQuickMessages();
        mViewModel.getIMQuickeMessagesLiveData().observe(this, new Observer<ArrayList<IMQuickMessageEntity>>() {
            @Override
            public void onChanged(ArrayList<IMQuickMessageEntity> imQuickMessageEntities) {
                if (mImQuickMessageDialogItemAdapter != null) {
                    mImQuickMessageDialogItemAdapter.setNewData(imQuickMessageEntities);
                }
            }
        });
        // An empty supplement message is ignored. Otherwise the reply bar fades in from alpha 0 to
        // 1 over 1000 ms. Its send button sends s unchanged; tapping the text opens an editor
        // instead. Every emission replaces these listeners, so they always use the latest s.
        mViewModel.getSupplementMessageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (AppTextHelper.isEmpty(s)) return;
                mLLSencondSendAutoReply.setAlpha(0.0f);
                mLLSencondSendAutoReply.setVisibility(View.VISIBLE);
                mLLSencondSendAutoReply.animate().alpha(1.0f).setDuration(1000);
                mLLActionSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(s);
                        sendMessage(textMessageBean, false);
                        mLLSencondSendAutoReply.setVisibility(View.GONE);
                    }
                });
                // Builds the displayed text from s followed by 编辑快捷用语, passing the edit icon, the
                // 编辑快捷用语 substring and 15 to SpanableHelper.setImageSpan.
                SpannableString message = SpanableHelper.setImageSpan(ContextCompat.getDrawable(getContext(), R.drawable.ic_im_chat_quick_msg_edit), s + "编辑快捷用语", "编辑快捷用语", 15);
                mTvAutoReplyMessageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edited reply is first stored through modifySupplementMessage, then
                        // sent, then the bar is hidden.
                        TIMAutoReplyEditDialog TIMAutoReplyEditDialog = new TIMAutoReplyEditDialog(getContext());
                        TIMAutoReplyEditDialog.setEditContent(s);
                        TIMAutoReplyEditDialog.setOnSendClickListener(new TIMAutoReplyEditDialog.OnSendClickListener() {
                            @Override
                            public void onClick(String response) {
                                mViewModel.modifySupplementMessage(response);
                                TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(response);
                                sendMessage(textMessageBean, false);
                                mLLSencondSendAutoReply.setVisibility(View.GONE);
                            }
                        });
                        new XPopup.Builder(getContext())
                                .asCustom(TIMAutoReplyEditDialog).show();
                    }
                });
                mTvAutoReplyMessageContent.setText(message);

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLLSencondSendAutoReply.setVisibility(View.GONE);
                    }
                });
            }
        });
        // When auto reply is open, the item whose id equals the select key is looked up first in
        // the standard items and then in the custom items. A later match overwrites an earlier
        // one, so a custom item with the same id wins. The matched content is sent as an
        // auto-reply message and the supplement message is fetched.
        mViewModel.getAutoReplyMessagesLiveData().observe(this, new Observer<IMChatAutoReplyMessage>() {
            @Override
            public void onChanged(IMChatAutoReplyMessage imChatAutoReplyMessage) {
                if (imChatAutoReplyMessage.isIsOpen()) {
                    IMChatAutoReplyMessage.ItemsBean temp = null;
                    for (IMChatAutoReplyMessage.ItemsBean i : imChatAutoReplyMessage.getItems()) {
                        if (i.getId().equals(imChatAutoReplyMessage.getSelectKey())) {
                            temp = i;
                        }
                    }
                    for (IMChatAutoReplyMessage.ItemsBean i : imChatAutoReplyMessage.getCusomItems()) {
                        if (imChatAutoReplyMessage.getSelectKey().equals(i.getId())) {
                            temp = i;
                        }
                    }
                    if (mChatLayout != null) {
                        if (temp != null) {
                            TUIMessageBean imageMessage = TIMMessageBuildHelper.buildAutoReplyMessage(temp.getContent());
                            sendMessage(imageMessage, false);
                        }
                        mViewModel.getSupplementMessage();
                    }
                }
                // The defraud warning is built from the chat name and sent whether or not auto
                // reply is open.
                TUIMessageBean imageMessage = TIMMessageBuildHelper.buildDefraudMessage(mTIMChatInfo.getChatName());
                sendMessage(imageMessage, false);
            }
        });
        // Updates the face URL and nickname held in mTIMChatInfo. Later reads, such as the
        // settings screen and the defraud message, use these values.
        mViewModel.getV2TIMUserFullInfoLiveData().observe(this, new Observer<V2TIMUserFullInfo>() {
            @Override
            public void onChanged(V2TIMUserFullInfo v2TIMUserFullInfo) {
                mTIMChatInfo.setFaceUrl(v2TIMUserFullInfo.getFaceUrl());
                mTIMChatInfo.setChatName(v2TIMUserFullInfo.getNickName());
            }
        });

        // An empty contact title adds a local identity prompt; otherwise the chain continues with
        // getPicList.
        mViewModel.getCompanyBaseInfoLiveData().observe(this, new Observer<CompanyInfoBean>() {
            @Override
            public void onChanged(CompanyInfoBean companyInfoBean) {
                if (AppTextHelper.isEmpty(companyInfoBean.Ent_Contact_Title)) {
                    TUIMessageBean entRegMessage = TIMMessageBuildHelper.buildContactIdentity(companyInfoBean);
                    sendLocalMessage(entRegMessage);
                } else {
                    mViewModel.getPicList();
                }
            }
        });
        // An explore id of 0 adds a local video/pic prompt; any other id continues with
        // getPicList.
        mViewModel.getCompanyExploreLiveData().observe(this, new Observer<CompanyExploreShopInfo>() {
            @Override
            public void onChanged(CompanyExploreShopInfo companyExploreShopInfo) {
                if (companyExploreShopInfo.getId() == 0) {
                    TUIMessageBean entVideoPicMessage = TIMMessageBuildHelper.buildEntVideoPicMessage();
                    sendLocalMessage(entVideoPicMessage);
                } else {
                    mViewModel.getPicList();
                }
            }
        });
        // An empty picture list adds the same video/pic prompt. Otherwise the phone tip is fetched
        // only when no call-phone visit record exists for this jwSn, which is the chat id without
        // its first two characters, and the current IM account.
        mViewModel.getCompanyInfoPicsLiveData().observe(this, new Observer<ArrayList<CompanyInfoPic>>() {
            @Override
            public void onChanged(ArrayList<CompanyInfoPic> companyInfoPics) {
                if (AppCollectionHelper.isEmpty(companyInfoPics)) {
                    TUIMessageBean entVideoPicMessage = TIMMessageBuildHelper.buildEntVideoPicMessage();
                    sendLocalMessage(entVideoPicMessage);
                } else {
                    IMMessageCallPhoneVisitEntity imMessageCallPhoneVisitEntity = ObjectBox.get().boxFor(IMMessageCallPhoneVisitEntity.class).query(IMMessageCallPhoneVisitEntity_.jwSn.equal(mTIMChatInfo.getId().substring(2)).and(IMMessageCallPhoneVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                    if (imMessageCallPhoneVisitEntity == null) {
                        mViewModel.getPhone(mTIMChatInfo.getId().substring(2));
                    }
                }
            }
        });
        // The phone tip is considered only when the server marks it as obtainable; initCallPhone
        // then decides from history whether to insert it.
        mViewModel.getTIMCallPhoneTipMsgLiveData().observe(this, new Observer<TIMCallPhoneTipMsg>() {
            @Override
            public void onChanged(TIMCallPhoneTipMsg timCallPhoneTipMsg) {
                if (timCallPhoneTipMsg.isCanGet()) {
                    initCallPhone(timCallPhoneTipMsg);
                }
            }
        });
        // Only a value of exactly 1 adds the top-card tip as a local message.
        mViewModel.getTopCardTipLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    TUIMessageBean entVideoPicMessage = TIMMessageBuildHelper.buildTopCardTip();
                    sendLocalMessage(entVideoPicMessage);
                }
            }
        });
        // Any "top_msg_card" event, whatever its boolean value, fetches the remaining top-card
        // count, which is handled by the next observer.
        LiveEventBus.get("top_msg_card", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.getTopCardInfo();
            }
        });
        // With a positive count, for example 3, a confirm dialog shows "剩余3次" and, if accepted,
        // uses a card for the jwSn. The dialog cannot be dismissed by back or an outside touch.
        // With a count of 0 or less, the purchase page under AppConfig.BASE_URL_WEB_URL opens
        // instead.
        mViewModel.getTopCardInfoLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    new XPopup.Builder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("温馨提示", String.format("是否对求职者使用消息置顶卡\n消息置顶卡剩余%s次", integer), "取消", "同意",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mViewModel.useTopMsgCard(mTIMChatInfo.getId().substring(2));
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false).show();

                } else {
                    AppWebViewParams appWebViewParams = new AppWebViewParams();
                    appWebViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ent/ZhiPing/Buy.aspx?sign=msg_top_50");
                    AppShareWebViewActivity.show(getActivity(), appWebViewParams);
                }
            }
        });
        // After a card is used, a visit record keyed by the chat id and IM account is written if
        // none exists. The message adapter is then fully redrawn.
        mViewModel.getUseTopMsgCardActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Box<IMTopCardVisitEntity> imTopCardVisitEntityBox = ObjectBox.get().boxFor(IMTopCardVisitEntity.class);
                IMTopCardVisitEntity imTopCardVisitEntity = imTopCardVisitEntityBox.query(IMTopCardVisitEntity_.name.equal(String.valueOf(mTIMChatInfo.getId())).and(IMTopCardVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                if (imTopCardVisitEntity == null) {
                    imTopCardVisitEntity = new IMTopCardVisitEntity();
                    imTopCardVisitEntity.setName(String.valueOf(mTIMChatInfo.getId()));
                    imTopCardVisitEntity.setAccountId(AppAccountHelper.getIMID());
                    imTopCardVisitEntityBox.put(imTopCardVisitEntity);
                }

                if (mMessageLayout != null) {
                    mMessageLayout.getAdapter().notifyDataSetChanged();
                }
            }
        });
        // Confirming fetches the own weichat value through TIMApi.getWeiChat and pre-fills an edit
        // dialog with it. Confirming that dialog sends the entered text to this chat's id.
        mViewModel.getCheckCanExchangeLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                TIMWeiChatConfirmDialog timWeiChatConfirmDialog = new TIMWeiChatConfirmDialog(getActivity());
                timWeiChatConfirmDialog.setOnConfirmListener(new TIMWeiChatConfirmDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        TIMApi.getWeiChat(new TIMApi.TIMWeiChatRunnable() {
                            @Override
                            public void run(String s) {
                                // The fetch completes asynchronously, so no dialog is built once
                                // the activity is gone or finishing.
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                final TIMWeiChatEditTextDialog appBaseEditDialog = (TIMWeiChatEditTextDialog) ((TIMWeiChatEditTextDialog) new TIMWeiChatEditTextDialog(getActivity())
                                        .title("输入微信")
                                        .hint("微信号")
                                        .content(s))
                                        .btnText("取消", "确定");
                                appBaseEditDialog.setOnBtnClickL(new OnBtnClickL() {
                                                            @Override
                                                            public void onBtnClick() {
                                                                appBaseEditDialog.dismiss();
                                                            }
                                                        },
                                                new OnBtnClickL() {
                                                    @Override
                                                    public void onBtnClick() {
                                                        TIMApi.sendRequestWeiChat(mChatLayout.getChatInfo().getId(), appBaseEditDialog.getContentText());
                                                        appBaseEditDialog.dismiss();
                                                    }
                                                });
                                appBaseEditDialog.show();

                            }
                        });
                    }
                });
                new XPopup.Builder(getContext()).asCustom(timWeiChatConfirmDialog).show();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Refreshes the VIP state and the chat info. In recruit-relation chats it also loads quick
        // messages, and after 2000 ms it starts the company and top-card prompt chain, but only
        // for chats not opened with a text message bean.
        AppAccountHelper.getVipState();
        mViewModel.getChatInfo(mTIMChatInfo);
        if (mTIMChatInfo.isRecruitRelation()) {
            mViewModel.getQuickMessages();
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTIMChatInfo.getTextMessageBean() == null) {
                        mViewModel.getCompanyBaseInfo();
                        mViewModel.getTopCardTip(mTIMChatInfo.getId().substring(2));
                    }

                }
            }, 2000);
        }

        // Loads the newest 10 history messages, which decide whether the one-time opening messages
        // are sent.
        mC2CChatPresenter.getProvider().loadHistoryMessageList(mTIMChatInfo.getId(), false, 10, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> tuiMessageBeans) {
                super.onSuccess(tuiMessageBeans);
                // Everything inside is wrapped so that any exception skips the remaining prompts
                // silently.
                try {
                    // The IM text is sent once per IM account, not per chat. The visit record is
                    // keyed by the constant TIMConfig.TIMTEXT and the account id, and the
                    // auto-reply info is requested only after that first send.
                    if (!AppTextHelper.isEmpty(mTIMChatInfo.getIMText())) {
                        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
                        AppVisitEntity entity = appVisitEntityBox.query(AppVisitEntity_.name.equal(TIMConfig.TIMTEXT).and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                        if (entity == null) {
                            TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(mTIMChatInfo.getIMText());
                            sendMessage(textMessageBean, false);
                            entity = new AppVisitEntity();
                            entity.setAccountId(AppAccountHelper.getIMID());
                            entity.setName(TIMConfig.TIMTEXT);
                            entity.setDateString(AppTimeHelper.getNowString());
                            appVisitEntityBox.put(entity);
                            mViewModel.getAutoReplyMessageInfo();
                        }
                    }
                    // In an empty chat that carries a resume, the communicate-resume card is sent
                    // once per resume id and account, followed by the auto-reply request.
                    if (AppCollectionHelper.isEmpty(tuiMessageBeans)) {
                        if (mTIMChatInfo.getIMChatResume() != null) {
                            Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
                            AppVisitEntity entity = appVisitEntityBox.query(AppVisitEntity_.name.equal(mTIMChatInfo.getIMChatResume().getResumeId()).and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                            if (entity == null) {
                                TUIMessageBean communicateResume = TIMMessageBuildHelper.buildCommunicateResumeMessage(mTIMChatInfo.getIMChatResume());
                                sendMessage(communicateResume, false);
                                entity = new AppVisitEntity();
                                entity.setAccountId(AppAccountHelper.getIMID());
                                entity.setName(mTIMChatInfo.getIMChatResume().getResumeId());
                                entity.setDateString(AppTimeHelper.getNowString());
                                appVisitEntityBox.put(entity);
                                mViewModel.getAutoReplyMessageInfo();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });


    }


    /**
     * Returns at once when both flags are already true, because the flags only ever turn true.
     * Otherwise it scans the last 50 messages to set the three flags.
     */
    private void initWechatEvent() {
        if (mOtherHasMessage && mIsSelfUseWeichat) return;
        mC2CChatPresenter.getProvider().loadHistoryMessageList(mTIMChatInfo.getId(), false, 50, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> tuiMessageBeans) {
                super.onSuccess(tuiMessageBeans);
                for (TUIMessageBean tuiMessageBean : tuiMessageBeans) {
                    if (!tuiMessageBean.isSelf()) {
                        mOtherHasMessage = true;
                    }
                    if (tuiMessageBean.isSelf()) {
                        mIsSelfUseWeichat = true;
                    }
                    if (tuiMessageBean instanceof TIMCommunicateJobMsg) {
                        mOtherHasCommunicateJob = true;
                    }
                }
                // Both sides having messages unlocks weichat exchange.
                if (mOtherHasMessage && mIsSelfUseWeichat) {
                    //双方都发过消息后开放交换微信
                    changeWeichatAction();
                }
                // The peer has sent a communicate-job message and there are no own messages yet,
                // so the agree and refuse buttons are shown. Each sends its own label text.
                // sendMessage hides the row again on any send.
                if (mOtherHasCommunicateJob && !mIsSelfUseWeichat && mLLQuickCommunicate != null) {
                    mLLQuickCommunicate.setVisibility(View.VISIBLE);
                    mLLActionOkComnunicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(mLLActionOkComnunicate.getText().toString());
                            sendMessage(textMessageBean, false);

                        }
                    });
                    mLLActionRefuseComnunicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(mLLActionRefuseComnunicate.getText().toString());
                            sendMessage(textMessageBean, false);
                        }
                    });

                }
                // Resume requests unlock under the same condition as weichat exchange.
                changeResumeRequestAction(mOtherHasMessage && mIsSelfUseWeichat);
            }
        });

    }

    /**
     * Loads the last 50 messages to decide whether a one-time phone tip is inserted into local
     * storage.
     */
    private void initCallPhone(TIMCallPhoneTipMsg timCallPhoneTipMsg) {
        mC2CChatPresenter.getProvider().loadHistoryMessageList(mTIMChatInfo.getId(), false, 50, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> tuiMessageBeans) {
                super.onSuccess(tuiMessageBeans);
                if (!AppCollectionHelper.isEmpty(tuiMessageBeans)) {
                    // isLogin here stays true only if every loaded message is an own message; a
                    // single peer message turns it false.
                    boolean isLogin = true;
                    for (TUIMessageBean tuiMessageBean : tuiMessageBeans) {
                        if (!tuiMessageBean.isSelf()) {
                            isLogin = false;
                        }
                    }
                    if (isLogin) {
                        // Message time is in seconds and is multiplied by 1000. For a time of
                        // 1,000,000 s, that is 1,000,000,000 ms; if now is 1,003,700,000 ms, the
                        // gap of 3,700,000 ms exceeds the 3,600,000 ms hour, so the tip is
                        // inserted. The visit record is written first, so the pictures observer
                        // will not fetch the phone again.
                        if (AppTimeHelper.getNowMills() - (tuiMessageBeans.get(0).getMessageTime() * 1000L) > DateUtils.HOUR_IN_MILLIS) {
                            Box<IMMessageCallPhoneVisitEntity> imMessageCallPhoneVisitEntityBox = ObjectBox.get().boxFor(IMMessageCallPhoneVisitEntity.class);
                            IMMessageCallPhoneVisitEntity imMessageCallPhoneVisitEntity = new IMMessageCallPhoneVisitEntity();
                            imMessageCallPhoneVisitEntity.setJwSn(String.valueOf(timCallPhoneTipMsg.getJwSn()));
                            imMessageCallPhoneVisitEntity.setAccountId(AppAccountHelper.getIMID());
                            imMessageCallPhoneVisitEntityBox.put(imMessageCallPhoneVisitEntity);
                            TUIMessageBean tuiMessageBean = TIMMessageBuildHelper.buildCallPhoneTipMessage(timCallPhoneTipMsg);
                            sendSQLMessage(tuiMessageBean);
                        }
                    }
                }

            }
        });

    }

    /**
     * Once both sides have replied, the resume button is restyled and asks for confirmation before
     * requestResume. Before that, its listener only shows the 双方回复 toast. The keyword shortcut's
     * performClick uses whichever listener is current.
     */
    public void changeResumeRequestAction(boolean isMessageRecive) {
        if (isMessageRecive) {
            if (mLLActionRequestResume != null) {
                mTvActionRequestResume.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tim_request_resume1, 0, 0);
                mTvActionRequestResume.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mLLActionRequestResume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBlackFriend()) return;
                        new XPopup.Builder(getContext()).asConfirm("", "确定向求职者请求简历吗?", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mViewModel.requestResume(mTIMChatInfo.getId());
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false)
                                .show();
                    }
                });
            }
        } else {
            if (mLLActionRequestResume != null) {
                mLLActionRequestResume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppToastHelper.error("双方回复之后才能使用");
                    }
                });
            }
        }
    }

    /**
     * Restyles the weichat button and replaces its placeholder toast. A tap then asks the
     * ViewModel whether an exchange is possible, which leads to the getCheckCanExchangeLiveData
     * dialog. The blacklist field is read without a toast.
     */
    public void changeWeichatAction() {
        if (mLLActionRequestWeichatNumber != null) {
            mTvActionRequestWeichatNumber.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_chat_weichat, 0, 0);
            mTvActionRequestWeichatNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            mLLActionRequestWeichatNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBlackFriend) return;
                    if (getActivity() == null) return;
                    mViewModel.checkCanExchange(mTIMChatInfo.getId());

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request codes 2, 3 and 5 match the job picker, the
        // quick-message editor and the address picker started in initView.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            TIMSendJobMsg timSendJobMsg = (TIMSendJobMsg) data.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_SENDJOB);
            TUIMessageBean jobMessage = TIMMessageBuildHelper.buildSendJobMessage(timSendJobMsg);
            sendMessage(jobMessage, false);
        }
        if (requestCode == 3) {
            String message = data.getStringExtra("blank_spaces_large_value");
            mViewModel.addQuickMessage(message);
        }
        if (requestCode == 5) {
            TIMLocation timLocation = (TIMLocation) data.getSerializableExtra(AddressListActivity.ARGUMENT_CLASS_TIMLOCATION);
            // A nonzero latitude sends the address alone. With latitude 0, the city is prefixed:
            // city "X" and address "Y" send "XY".
            if (timLocation.getLat() != 0) {
                sendMessage(ChatMessageBuilder.buildTextMessage(timLocation.getAddress()), false);
            } else {
                sendMessage(ChatMessageBuilder.buildTextMessage(timLocation.getCity() + timLocation.getAddress()), false);
            }
        }

    }

    /**
     * Returns true and shows a toast when the peer is blacklisted; every send entry except
     * location checks it first.
     */
    public boolean isBlackFriend() {
        if (isBlackFriend) {
            AppToastHelper.error("您已将对方加入黑名单，无法发送消息");
            return true;
        }
        return false;

    }

    /**
     * Each send hides the quick agree/refuse row first.
     */
    public void sendMessage(TUIMessageBean messageInfo, boolean needPush) {
        mLLQuickCommunicate.setVisibility(View.GONE);
        //登录异常
        if (!TUILogin.isUserLogined()) {
            // An expired login is reported through TIMApi.LoginExpired, but the send still
            // proceeds.
            TIMApi.LoginExpired();
        }
        if (messageInfo instanceof TextMessageBean) {
            TextMessageBean textMessageBean = (TextMessageBean) messageInfo;
            // Own outgoing text containing 简历 shows the same resume shortcut as incoming text.
            if (textMessageBean.getText().contains("简历")) {
                mLLContentTip.setVisibility(View.VISIBLE);
                mLLActionRequestResume2.setVisibility(View.VISIBLE);
                mLLActionRequestResume2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLLContentTip.setVisibility(View.GONE);
                        mLLActionRequestResume2.setVisibility(View.GONE);
                        mLLActionRequestResume.performClick();
                    }
                });
            }
        }
        // While a recommend chat is not yet activated, every send is blocked with a toast until a
        // visit record exists for the recommend's ID and the current IM account.
        if (!isActivateIM && mTIMChatInfo.getIMRecommend() != null) {
            Box<IMMessageVisitEntity> imMessageVisitEntityBox = ObjectBox.get().boxFor(IMMessageVisitEntity.class);
            IMMessageVisitEntity imMessageVisitEntity = imMessageVisitEntityBox.query(IMMessageVisitEntity_.name.equal(String.valueOf(mTIMChatInfo.getIMRecommend().getID())).and(IMMessageVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
            if (imMessageVisitEntity == null) {
                AppToastHelper.error("请先点击感兴趣，打个招呼");
                return;
            }
        }
        if (mChatLayout != null) {
            mChatLayout.sendMessage(messageInfo, needPush);
        }
        // The local mission task for this chat is updated only after the peer has been seen to
        // send a message.
        if (mOtherHasMessage) {
            LocalMissionHelper.getHelper().updateTaskIM(mTIMChatInfo.getId());
        }
    }

    /**
     * Adds the message to the presenter for display only; nothing is sent to the peer.
     */
    public void sendLocalMessage(TUIMessageBean messageInfo) {
        mC2CChatPresenter.addMessageInfo(messageInfo);
    }

    /**
     * Inserts the message into the IM SDK's local storage for this chat, with the current IM id as
     * sender, and displays it only if the insertion succeeds. Errors are ignored, so a failed
     * insert shows nothing.
     */
    public void sendSQLMessage(TUIMessageBean messageInfo) {
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(messageInfo.getV2TIMMessage(), mTIMChatInfo.getId(), AppAccountHelper.getIMID(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                sendLocalMessage(messageInfo);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * When system notifications are off, the notification tip shows unless a record keyed by the
     * AppOpenNotificationDialog class name, without an account filter, is dated today. When
     * notifications are on, or the tip was closed today, the weichat tip is checked instead.
     */
    public void initWeiXinNotification() {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.equal(AppOpenNotificationDialog.class.getCanonicalName())).build().findFirst();
        if (!AppSystemHelper.isOpenNotification(getActivity())) {
            if (appVisitEntity != null) {
                if (!AppTimeHelper.isToday(AppTimeHelper.string2Date(appVisitEntity.getDateString()))) {
                    mLLAppNotificationTip.setVisibility(View.VISIBLE);
                } else {
                    tipWeiChat();
                    mLLAppNotificationTip.setVisibility(View.GONE);

                }
            } else {
                mLLAppNotificationTip.setVisibility(View.VISIBLE);
            }
        } else {
            tipWeiChat();
            mLLAppNotificationTip.setVisibility(View.GONE);
        }
        mLLAppNotificationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLLAppNotificationTip.setVisibility(View.GONE);
                AppJumpHelper.jumpSystemNotification(getActivity());
            }
        });
        mLLActionCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stamps the existing record, or a new one, with the current time, which
                // hides the tip for the rest of that day.
                AppVisitEntity record = appVisitEntity != null ? appVisitEntity : new AppVisitEntity();
                record.setDateString(AppTimeHelper.getNowString());
                record.setName(AppOpenNotificationDialog.class.getCanonicalName());
                appVisitEntityBox.put(record);
                mLLAppNotificationTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the weichat-binding tip when the user is logged in, has no bound weichat and has not
     * dismissed or opened the tip today. The record is keyed by "bing_wx_tip" and the IM account.
     */
    public void tipWeiChat() {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.equal("bing_wx_tip").and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (appVisitEntity == null) {
            appVisitEntity = new AppVisitEntity();
            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
            appVisitEntity.setName("bing_wx_tip");
        }
        final AppVisitEntity finalAppVisitEntity = appVisitEntity;
        // 今天已提示过则不再提示
        boolean isLogin = true;
        // isLogin here means "not yet shown today". An empty date string keeps it true; a date
        // that falls on today turns it false.
        if ((!AppTextHelper.isEmpty(finalAppVisitEntity.getDateString())) && AppTimeHelper.isToday(AppTimeHelper.string2Date(finalAppVisitEntity.getDateString()))) {
            isLogin =false;

        }
        if(AppAccountHelper.isLogin() && !AppAccountHelper.getAccountInfo().isHasBindWx() && isLogin){
            mLlWeixinTip.setVisibility(View.VISIBLE);
            mLlWeixinTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppWeixinNotificationActivity.show(getActivity());
                    mLlWeixinTip.setVisibility(View.GONE);
                    // Both opening the binding screen and closing the tip stamp today's date, so
                    // the tip stays hidden until the next day.
                    finalAppVisitEntity.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity);
                }
            });
            mIvWeixinCLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlWeixinTip.setVisibility(View.GONE);
                    finalAppVisitEntity.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity);
                }
            });
        }else {
            mLlWeixinTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        XLog.e("退出");
        // Detaches the chat info and new-message listener from the presenter before the views are
        // destroyed.
        if (mChatLayout != null) {
            mC2CChatPresenter.setChatInfo(null);
            mC2CChatPresenter.setNewMsgListener(null);
        }
        super.onDestroyView();

    }
}
