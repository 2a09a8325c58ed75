package cn.zennovik.activity.ui.tim.helper;

import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.data.TIMAutoReplyMsg;
import cn.zennovik.activity.ui.tim.data.TIMBlackTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMCallPhoneTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMChatResume;
import cn.zennovik.activity.ui.tim.data.TIMCommunicateResumeMsg;
import cn.zennovik.activity.ui.tim.data.TIMContactIdentityMsg;
import cn.zennovik.activity.ui.tim.data.TIMDefraudMsg;
import cn.zennovik.activity.ui.tim.data.TIMEntVideoPictureMsg;
import cn.zennovik.activity.ui.tim.data.TIMMsgData;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;
import cn.zennovik.activity.ui.tim.data.TIMTopCardMsg;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Makes the app's custom messages (over new, unsent IM custom messages). The chat screen sends them
 * (ChatView.sendMessage), shows them only (presenter.addMessageInfo) or stores them locally.
 */
public class TIMMessageBuildHelper {

    private TIMMessageBuildHelper() {
    }

    /** The recommendation card of a chat opened for a recommended job seeker. */
    public static TUIMessageBean buildRecommendMessage(TIMResumeRecommendMsg recommendMsg) {
        TIMResumeRecommendMsg msg = TIMMsgData.fill(new TIMResumeRecommendMsg(), TIMMsgData.toJson(recommendMsg));
        return TIMMsgData.build(TIMResumeRecommendMsg.TYPE, msg, "[人才推荐]" + nz(recommendMsg.getJwName()));
    }

    /** The tip that the peer is on the black list. */
    public static TUIMessageBean buildBLackTipMessage(TIMChatInfo chatInfo) {
        TIMBlackTipMsg msg = new TIMBlackTipMsg();
        msg.setUserId(chatInfo.getId());
        msg.setChatName(chatInfo.getChatName());
        return TIMMsgData.build(TIMBlackTipMsg.TYPE, msg, msg.getTip());
    }

    /** An automatic reply with the given content. */
    public static TUIMessageBean buildAutoReplyMessage(String content) {
        TIMAutoReplyMsg msg = new TIMAutoReplyMsg();
        msg.setContent(content);
        return TIMMsgData.build(TIMAutoReplyMsg.TYPE, msg, "[自动回复]" + nz(content));
    }

    /** The anti-fraud tip for the chat with chatName. */
    public static TUIMessageBean buildDefraudMessage(String chatName) {
        TIMDefraudMsg msg = new TIMDefraudMsg();
        msg.setChatName(chatName);
        return TIMMsgData.build(TIMDefraudMsg.TYPE, msg, "[防骗提示]");
    }

    /** The prompt to fill in the contact person's title. */
    public static TUIMessageBean buildContactIdentity(CompanyInfoBean companyInfoBean) {
        TIMContactIdentityMsg msg = new TIMContactIdentityMsg();
        if (companyInfoBean != null) {
            msg.setEntContactPeople(companyInfoBean.Ent_Contact_People);
            msg.setEntName(companyInfoBean.Ent_Name);
        }
        return TIMMsgData.build(TIMContactIdentityMsg.TYPE, msg, "[完善联系人职务]");
    }

    /** The prompt to add company pictures / video. */
    public static TUIMessageBean buildEntVideoPicMessage() {
        return TIMMsgData.build(TIMEntVideoPictureMsg.TYPE, new TIMEntVideoPictureMsg(), "[完善企业风采]");
    }

    /** The offer of a message top card. */
    public static TUIMessageBean buildTopCardTip() {
        return TIMMsgData.build(TIMTopCardMsg.TYPE, new TIMTopCardMsg(), "[消息置顶卡]");
    }

    /** The card of the résumé a chat is opened about. */
    public static TUIMessageBean buildCommunicateResumeMessage(TIMChatResume resume) {
        TIMCommunicateResumeMsg msg = TIMCommunicateResumeMsg.of(resume);
        return TIMMsgData.build(TIMCommunicateResumeMsg.TYPE, msg, "[沟通简历]" + nz(resume.getName()));
    }

    /** The tip suggesting a phone call to the job seeker. */
    public static TUIMessageBean buildCallPhoneTipMessage(TIMCallPhoneTipMsg tipMsg) {
        TIMCallPhoneTipMsg msg = new TIMCallPhoneTipMsg();
        msg.setCanGet(tipMsg.isCanGet());
        msg.setJwSn(tipMsg.getJwSn());
        return TIMMsgData.build(TIMCallPhoneTipMsg.TYPE, msg, "[电话沟通提示]");
    }

    /** A job card to send. */
    public static TUIMessageBean buildSendJobMessage(TIMSendJobMsg sendJobMsg) {
        TIMSendJobMsg msg = TIMMsgData.fill(new TIMSendJobMsg(), TIMMsgData.toJson(sendJobMsg));
        return TIMMsgData.build(TIMSendJobMsg.TYPE, msg, "[职位]" + nz(sendJobMsg.getJobName()));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
