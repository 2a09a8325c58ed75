/*
 * Binds the chat fragment's view fields to views inside a root view by resource id, and clears
 * them again. The constructor looks up each id under source and casts it to the declared class.
 * unbind drops the target reference and sets the same 49 fields back to null, in the same order.
 * Call unbind once, after the views are no longer in use, so the fragment stops referring to them.
 */
package cn.zennovik.activity.ui.tim.fragment;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cn.stzp.framework.view.RoundConstraintLayout;
import cn.stzp.framework.widget.airpanel.AirPanel;
import cn.stzp.framework.widget.emoji.EmojiView;
import cn.stzp.framework.widget.emoji.EmoticonsEditText;
import cn.stzp.framework.widget.record.LineWaveVoiceView;
import cn.stzp.framework.widget.record.VoiceInputPanelView;
import com.flyco.roundview.RoundTextView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

/**
 * Implements ButterKnife's Unbinder, the handle a caller keeps to undo this binding later.
 */
public class TIMChatFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a repeated
     * call.
     */
    private TIMChatFragment target;

    /**
     * The lookups run one after another. If an id is missing or its view is of another class,
     * ButterKnife throws IllegalStateException naming the quoted field, and any fields assigned
     * before that point stay set.
     */
    public TIMChatFragment_ViewBinding(TIMChatFragment target, View source) {
        this.target = target;

        // The quoted text is used only in that error message, so it names the field being
        // assigned.
        target.mRvQuickMsg = Utils.findRequiredViewAsType(source, R.id.rv_quick_msg, "field 'mRvQuickMsg'", RecyclerView.class);
        target.mLLTopActionWrapper = Utils.findRequiredViewAsType(source, R.id.ll_top_action_wrapper, "field 'mLLTopActionWrapper'", LinearLayout.class);
        target.mLLIMErrorMsgTipWrapper = Utils.findRequiredViewAsType(source, R.id.ll_im_error_msg_tip_wrapper, "field 'mLLIMErrorMsgTipWrapper'", LinearLayout.class);
        target.mTvImErrorMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_im_error_msg_tip, "field 'mTvImErrorMsgTip'", TextView.class);
        // The class argument, not the field name, fixes what the layout must hold:
        // ll_action_request_resume must be a FrameLayout even though the field name starts with
        // mLL.
        target.mLLActionRequestResume = Utils.findRequiredViewAsType(source, R.id.ll_action_request_resume, "field 'mLLActionRequestResume'", FrameLayout.class);
        target.mTvActionRequestResume = Utils.findRequiredViewAsType(source, R.id.tv_request_resume, "field 'mTvActionRequestResume'", TextView.class);
        target.mLLActionRequestWeichatNumber = Utils.findRequiredViewAsType(source, R.id.ll_action_request_weichat_number, "field 'mLLActionRequestWeichatNumber'", FrameLayout.class);
        target.mTvActionRequestWeichatNumber = Utils.findRequiredViewAsType(source, R.id.tv_action_request_weichat_number, "field 'mTvActionRequestWeichatNumber'", TextView.class);
        target.mLLActionQuickMessage = Utils.findRequiredViewAsType(source, R.id.ll_action_quick_message, "field 'mLLActionQuickMessage'", FrameLayout.class);
        target.mLLActionModifyQucikMsg = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_quick_msg, "field 'mLLActionModifyQucikMsg'", FrameLayout.class);
        target.mLLActionAutoResponse = Utils.findRequiredViewAsType(source, R.id.ll_action_auto_response, "field 'mLLActionAutoResponse'", LinearLayout.class);
        target.mLLActionIMAutoReplyMessage = Utils.findRequiredViewAsType(source, R.id.ll_action_im_auto_reply_message, "field 'mLLActionIMAutoReplyMessage'", LinearLayout.class);
        target.mIvWeixinCLose = Utils.findRequiredViewAsType(source, R.id.iv_weixin_close, "field 'mIvWeixinCLose'", ImageView.class);
        target.mLLContentTip = Utils.findRequiredViewAsType(source, R.id.ll_message_tip, "field 'mLLContentTip'", LinearLayout.class);
        // ll_action_close_tip must be an ImageView, as must iv_switch_panel, ll_action_send_emoji,
        // ll_action_close_message_tip and ll_action_more further down; ll_action_send_text must be
        // a TextView.
        target.mLLActionCloseTip = Utils.findRequiredViewAsType(source, R.id.ll_action_close_tip, "field 'mLLActionCloseTip'", ImageView.class);
        target.mLlWeixinTip = Utils.findRequiredViewAsType(source, R.id.llWeixinTip, "field 'mLlWeixinTip'", ConstraintLayout.class);
        target.mTvAutoReplyMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_auto_reply_message_content, "field 'mTvAutoReplyMessageContent'", TextView.class);
        // RoundConstraintLayout comes from the cn.stzp framework package, and the view in the
        // layout must be that class or a subclass of it.
        target.mLLSencondSendAutoReply = Utils.findRequiredViewAsType(source, R.id.ll_sencond_send_autoreply, "field 'mLLSencondSendAutoReply'", RoundConstraintLayout.class);
        target.mLLTIMContent = Utils.findRequiredViewAsType(source, R.id.ll_tim_content, "field 'mLLTIMContent'", LinearLayout.class);
        target.mLLTIMInput = Utils.findRequiredViewAsType(source, R.id.ll_tim_input, "field 'mLLTIMInput'", LinearLayout.class);
        target.mIvSwitchPanel = Utils.findRequiredViewAsType(source, R.id.iv_switch_panel, "field 'mIvSwitchPanel'", ImageView.class);
        target.mLLActionSendEmoji = Utils.findRequiredViewAsType(source, R.id.ll_action_send_emoji, "field 'mLLActionSendEmoji'", ImageView.class);
        target.mLLActionCloseMessageTip = Utils.findRequiredViewAsType(source, R.id.ll_action_close_message_tip, "field 'mLLActionCloseMessageTip'", ImageView.class);
        target.mLLActionSendLocation = Utils.findRequiredViewAsType(source, R.id.ll_action_send_location, "field 'mLLActionSendLocation'", LinearLayout.class);
        target.mLLActionSendText = Utils.findRequiredViewAsType(source, R.id.ll_action_send_text, "field 'mLLActionSendText'", TextView.class);
        target.mLLActionSendJob = Utils.findRequiredViewAsType(source, R.id.ll_action_send_job, "field 'mLLActionSendJob'", FrameLayout.class);
        target.mLineWaveVoiceView = Utils.findRequiredViewAsType(source, R.id.line_wave_voice_view, "field 'mLineWaveVoiceView'", LineWaveVoiceView.class);
        target.mLLAppNotificationTip = Utils.findRequiredViewAsType(source, R.id.ll_app_notification_tip, "field 'mLLAppNotificationTip'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.mLLQuickCommunicate = Utils.findRequiredViewAsType(source, R.id.ll_quick_communicate, "field 'mLLQuickCommunicate'", LinearLayout.class);
        // This lookup and the next three expect RoundTextView from com.flyco.roundview, so a plain
        // TextView in the layout fails the type check.
        target.mLLActionOkComnunicate = Utils.findRequiredViewAsType(source, R.id.ll_action_ok, "field 'mLLActionOkComnunicate'", RoundTextView.class);
        target.mLLActionRefuseComnunicate = Utils.findRequiredViewAsType(source, R.id.ll_action_refuse, "field 'mLLActionRefuseComnunicate'", RoundTextView.class);
        target.mLLActionSendLocation2 = Utils.findRequiredViewAsType(source, R.id.ll_action_send_location2, "field 'mLLActionSendLocation2'", RoundTextView.class);
        target.mLLActionRequestResume2 = Utils.findRequiredViewAsType(source, R.id.ll_action_request_resume2, "field 'mLLActionRequestResume2'", RoundTextView.class);
        // chat_layout must be TUIKit's ChatView class or a subclass of it.
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatView.class);
        target.mLLActionSendVoice = Utils.findRequiredViewAsType(source, R.id.ll_action_send_voice, "field 'mLLActionSendVoice'", LinearLayout.class);
        // AirPanel.Boss is a nested type, and the lay_container view must be an instance of it or
        // the cast check fails.
        target.mPanelBoss = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mPanelBoss'", AirPanel.Boss.class);
        // edit_message_content must be the framework's EmoticonsEditText, and
        // ll_im_chat_emoji_panel below must be its EmojiView.
        target.mEmoticonsEditText = Utils.findRequiredViewAsType(source, R.id.edit_message_content, "field 'mEmoticonsEditText'", EmoticonsEditText.class);
        target.mLLActionSendPic = Utils.findRequiredViewAsType(source, R.id.ll_action_send_pic, "field 'mLLActionSendPic'", LinearLayout.class);
        target.mLLActionAddQuickMsg = Utils.findRequiredViewAsType(source, R.id.ll_action_add_quick_msg, "field 'mLLActionAddQuickMsg'", FrameLayout.class);
        target.mIMChatQuickMsgPanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_quick_msg_panel, "field 'mIMChatQuickMsgPanel'", LinearLayout.class);
        // ll_im_chat_voice_panel and ll_im_chat_more_panel must be ConstraintLayouts, while
        // ll_im_chat_quick_msg_panel above is a LinearLayout; the ll_ prefix says nothing about
        // the class.
        target.mIMChatVoicePanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_voice_panel, "field 'mIMChatVoicePanel'", ConstraintLayout.class);
        target.mLLActionMore = Utils.findRequiredViewAsType(source, R.id.ll_action_more, "field 'mLLActionMore'", ImageView.class);
        target.mIMChatMorePanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_more_panel, "field 'mIMChatMorePanel'", ConstraintLayout.class);
        target.mIMChatEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_emoji_panel, "field 'mIMChatEmojiPanel'", EmojiView.class);
        // voice_input_panel and line_wave_voice_view are both cast to classes from the framework's
        // record widget package.
        target.mVoiceInputPanelView = Utils.findRequiredViewAsType(source, R.id.voice_input_panel, "field 'mVoiceInputPanelView'", VoiceInputPanelView.class);
        target.mLLActionSend = Utils.findRequiredViewAsType(source, R.id.ll_action_send, "field 'mLLActionSend'", RoundTextView.class);
        target.mLLActionCamera = Utils.findRequiredViewAsType(source, R.id.ll_action_send_camera, "field 'mLLActionCamera'", LinearLayout.class);
        target.mLLActionSendTelephone = Utils.findRequiredViewAsType(source, R.id.ll_action_send_telephone, "field 'mLLActionSendTelephone'", LinearLayout.class);
    }

    /**
     * Call this at most once. Afterwards the fragment's fields are null, so code that touches them
     * must stop first.
     */
    @Override
    public void unbind() {
        // The field is copied to a local first, so the check and the resets below use one value.
        TIMChatFragment target = this.target;
        // A second call finds the target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first ends this object's hold on the fragment, while the local
        // copy is still used for the resets below.
        this.target = null;

        // Each field set in the constructor is reset here in the same order, so a field added to
        // one list must also be added to the other.
        target.mRvQuickMsg = null;
        target.mLLTopActionWrapper = null;
        target.mLLIMErrorMsgTipWrapper = null;
        target.mTvImErrorMsgTip = null;
        target.mLLActionRequestResume = null;
        target.mTvActionRequestResume = null;
        target.mLLActionRequestWeichatNumber = null;
        target.mTvActionRequestWeichatNumber = null;
        target.mLLActionQuickMessage = null;
        target.mLLActionModifyQucikMsg = null;
        target.mLLActionAutoResponse = null;
        target.mLLActionIMAutoReplyMessage = null;
        target.mIvWeixinCLose = null;
        target.mLLContentTip = null;
        target.mLLActionCloseTip = null;
        target.mLlWeixinTip = null;
        target.mTvAutoReplyMessageContent = null;
        target.mLLSencondSendAutoReply = null;
        target.mLLTIMContent = null;
        target.mLLTIMInput = null;
        target.mIvSwitchPanel = null;
        target.mLLActionSendEmoji = null;
        target.mLLActionCloseMessageTip = null;
        target.mLLActionSendLocation = null;
        target.mLLActionSendText = null;
        target.mLLActionSendJob = null;
        target.mLineWaveVoiceView = null;
        target.mLLAppNotificationTip = null;
        target.ivClose = null;
        target.mLLQuickCommunicate = null;
        target.mLLActionOkComnunicate = null;
        target.mLLActionRefuseComnunicate = null;
        target.mLLActionSendLocation2 = null;
        target.mLLActionRequestResume2 = null;
        target.mChatLayout = null;
        target.mLLActionSendVoice = null;
        target.mPanelBoss = null;
        target.mEmoticonsEditText = null;
        target.mLLActionSendPic = null;
        target.mLLActionAddQuickMsg = null;
        target.mIMChatQuickMsgPanel = null;
        target.mIMChatVoicePanel = null;
        target.mLLActionMore = null;
        target.mIMChatMorePanel = null;
        target.mIMChatEmojiPanel = null;
        target.mVoiceInputPanelView = null;
        target.mLLActionSend = null;
        target.mLLActionCamera = null;
        target.mLLActionSendTelephone = null;
    }
}
