package cn.zennovik.activity.ui.tim;

/**
 * Keys and switches of the IM screens.
 */
public class TIMConfig {
    /** Bundle / intent key of a chat's TIMChatInfo (as JSON). */
    public static final String ARGUMENT_CLASS_TIMCHAT_INFO = TIMChatInfo.class.getCanonicalName();
    /** Key of a video-call signal (TIMTRTCMsg JSON) handed to TRTCProxyActivity. */
    public static final String ARGUMENT_CLASS_IMCHAT_TRTCMESSAGE = "argument_class_imchat_trtcmessage";
    /** Key of the calling user's V2TIMUserInfo (JSON) handed to TRTCProxyActivity. */
    public static final String ARGUMENT_CLASS_IMCHAT_V2TIMUSERINFO = "argument_class_imchat_v2timuserinfo";
    /** Result key of the job picker (TIMSendJobMsg, Serializable). */
    public static final String ARGUMENT_CLASS_IMCHAT_SENDJOB = "argument_class_imchat_sendjob";
    /** Record name of the one-off opening text (TIMChatInfo.getIMText()), once per account. */
    public static final String TIMTEXT = "tim_text";

    private TIMConfig() {
    }

    /** This build is the enterprise (recruiter) client. */
    public static boolean isEntClient() {
        return true;
    }
}
