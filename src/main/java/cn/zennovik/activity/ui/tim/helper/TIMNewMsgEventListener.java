/*
 * Receives one-to-one IM messages and hands each one it can show to TIMServiceHelper for a
 * notification. Text is passed as it is; custom data is parsed into a TIMMsgType, call signals get
 * the telephone notification, and other types are rebuilt as the message bean TUIChatService
 * registers for that type, so the notification can use the bean.
 */
package cn.zennovik.activity.ui.tim.helper;

import cn.zennovik.activity.ui.tim.data.TIMBigNewsMsg;
import cn.zennovik.activity.ui.tim.data.TIMSmallNewsMsg;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsg;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;

import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Routes every incoming one-to-one message to the IM notifications. */
public class TIMNewMsgEventListener extends V2TIMSimpleMsgListener {

    public TIMNewMsgEventListener() {
    }

    @Override
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
        TIMServiceHelper.getInstance().notificationNormalIMMessage(sender, text);
    }

    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        TIMMsgType timMsgType = TIMMsgType.fromBytes(customData);
        // Data that yields no type gets no notification.
        if (timMsgType == null) {
            return;
        }
        // Call signals are handled before the bean lookup, so they never reach the chat-bean path.
        if (timMsgType.getMessageType() == TIMTRTCMsg.TYPE) {
            TIMServiceHelper.getInstance().notificationJumpIMTelephone(sender, timMsgType);
            return;
        }
        // Beans are looked up by the type number as text, e.g. type 7 gives key "7"; an
        // unregistered type is dropped.
        Class<? extends TUIMessageBean> beanClass = TUIChatService.getInstance().getMessageBeanClass(String.valueOf(timMsgType.getMessageType()));
        if (beanClass == null) {
            return;
        }
        try {
            // Needs a public no-argument constructor; if it is missing, the catch below drops the
            // message.
            TUIMessageBean bean = beanClass.getConstructor().newInstance();
            bean.onProcessMessage(timMsgType);
            if (bean instanceof TIMBigNewsMsg || bean instanceof TIMSmallNewsMsg) {
                // news open their link: MainActivity routes by the message type
                TIMServiceHelper.getInstance().notificationNormalIMMessage(sender, bean, timMsgType);
            } else {
                TIMServiceHelper.getInstance().notificationNormalIMMessage(sender, bean);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // a message that cannot be shown gets no notification
        }
    }
}
