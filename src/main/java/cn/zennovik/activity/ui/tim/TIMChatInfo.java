package cn.zennovik.activity.ui.tim;

import cn.zennovik.activity.ui.tim.data.TIMChatResume;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;

import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

/** Describes a chat to open (passed as JSON under TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO). */
public class TIMChatInfo extends ChatInfo {
    private Boolean system;
    private Boolean customService;
    private Boolean recruitRelation;
    private String editText;
    private TextMessageBean textMessageBean;
    private String IMText;
    private TIMChatResume IMChatResume;
    private TIMResumeRecommendMsg IMRecommend;
    private TIMMsgType timMsgType;
    /** The job the chat is about ("0"/empty: none). */
    public String mJobSn;
    /** The résumé the chat is about. */
    public String mResSn;

    public TIMChatInfo() {
    }

    /** A system conversation (no input row, no settings). */
    public boolean isSystem() {
        if (system != null) return system;
        return getId() != null && getId().startsWith("sys_");
    }

    /** A chat with customer service (input row, no settings). */
    public boolean isCustomService() {
        if (customService != null) return customService;
        return getId() != null && getId().startsWith("kf_");
    }

    public void setCustomService(boolean customService) {
        this.customService = customService;
    }

    /** A recruiting chat with a job seeker (résumé / WeChat actions, quick messages, calls). */
    public boolean isRecruitRelation() {
        if (recruitRelation != null) return recruitRelation;
        return getId() != null && getId().startsWith("jw");
    }

    /** Draft text put into the input box on opening. */
    public String getEditText() {
        return editText;
    }

    /** A text message to locate in the history (e.g. opened from a search result). */
    public TextMessageBean getTextMessageBean() {
        return textMessageBean;
    }

    /** An opening text sent on entering, once per account. */
    public String getIMText() {
        return IMText;
    }

    /** The résumé the chat is opened about (a card sent into an empty conversation). */
    public TIMChatResume getIMChatResume() {
        return IMChatResume;
    }

    /** The recommendation the chat is opened for (writing needs the account's 感兴趣 first). */
    public TIMResumeRecommendMsg getIMRecommend() {
        return IMRecommend;
    }

    /** The custom message a notification tap is about (routed by MainActivity). */
    public TIMMsgType getTIMMsgType() {
        return timMsgType;
    }

    public void setTIMMsgType(TIMMsgType timMsgType) {
        this.timMsgType = timMsgType;
    }
}
