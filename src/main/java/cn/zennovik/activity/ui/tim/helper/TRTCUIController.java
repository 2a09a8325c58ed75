package cn.zennovik.activity.ui.tim.helper;

import android.content.Context;

import cn.zennovik.activity.App;
import cn.zennovik.activity.ui.tim.activity.TRTCProxyActivity;
import cn.zennovik.activity.ui.tim.data.TIMMsgData;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsg;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.lang.ref.WeakReference;
import java.util.UUID;

/** Video-interview calls. */
public class TRTCUIController {
    /** LiveEventBus key of call signals (TIMTRTCMsg) for the open call screen. */
    public static final String EVENT_CALL_SIGNAL = "trtc_call_signal";

    private static final TRTCUIController INSTANCE = new TRTCUIController();

    private WeakReference<ChatView> mChatView = new WeakReference<>(null);

    private TRTCUIController() {
    }

    public static TRTCUIController getInstance() {
        return INSTANCE;
    }

    /** The chat screen now shown: its peer is the one a new call goes to. */
    public void setChatView(ChatView chatView) {
        mChatView = new WeakReference<>(chatView);
    }

    /**
     * Invites the peer of the open chat to a video interview: the invite is sent into the chat and
     * the call screen opens, waiting for the answer.
     */
    public void createVideoCallRequest() {
        ChatView chatView = mChatView.get();
        if (chatView == null || chatView.getChatInfo() == null) {
            return;
        }
        ChatInfo chatInfo = chatView.getChatInfo();
        TIMTRTCMsg invite = new TIMTRTCMsg();
        invite.action = TIMTRTCMsg.ACTION_INVITE;
        invite.setPartner(V2TIMManager.getInstance().getLoginUser());
        invite.setRoomId(UUID.randomUUID().toString());
        chatView.sendMessage(TIMMsgData.build(TIMTRTCMsg.TYPE, invite, "[视频面试]邀请你进行视频面试"), false);
        TRTCProxyActivity.showOutgoing(chatView.getContext(), chatInfo.getId(), chatInfo.getChatName(), invite);
    }

    /**
     * A call signal arrived while the app is in front: an invite opens the incoming-call screen,
     * any other signal goes to the open call screen.
     */
    public void onNewMessage(V2TIMUserInfo userInfo, TIMTRTCMsg trtcMsg) {
        if (trtcMsg.action == TIMTRTCMsg.ACTION_INVITE) {
            Context context = App.getContext();
            TRTCProxyActivity.showIncoming(context, userInfo, trtcMsg);
        } else {
            LiveEventBus.get(EVENT_CALL_SIGNAL).post(trtcMsg);
        }
    }

    /** Sends a call signal of the signed-in user to toUserId. */
    public void sendSignal(String toUserId, TIMTRTCMsg signal) {
        signal.setPartner(V2TIMManager.getInstance().getLoginUser());
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        V2TIMMessage message = manager.createCustomMessage(new TIMMsgType(TIMTRTCMsg.TYPE, TIMMsgData.toJson(signal)).toBytes(),
                "[视频面试]" + signal.getActionText(), null);
        manager.sendMessage(message, toUserId, null, V2TIMMessageManager.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
