/* Stand-in for com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageParser {

    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null || v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
            return null;
        }
        TUIMessageBean bean;
        // Only text, image, sound and custom elements get a bean in this stub; every other element
        // type, such as video, file, face, location or group tips, falls to the default case and
        // gives null, unlike TUIKit's ChatMessageParser, which builds a bean for those types too.
        switch (v2TIMMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new SoundMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                bean = newCustomBean(v2TIMMessage);
                break;
            default:
                bean = null;
        }
        if (bean == null) {
            return null;
        }
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }

    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> v2TIMMessages) {
        List<TUIMessageBean> beans = new ArrayList<>();
        if (v2TIMMessages == null) return beans;
        for (V2TIMMessage m : v2TIMMessages) {
            TUIMessageBean bean = parseMessage(m);
            if (bean != null) beans.add(bean);
        }
        return beans;
    }

    private static TUIMessageBean newCustomBean(V2TIMMessage v2TIMMessage) {
        TIMMsgType type = TIMMsgType.fromBytes(v2TIMMessage.getCustomElem().getData());
        if (type == null) return null;
        Class<? extends TUIMessageBean> beanClass =
                TUIChatService.getInstance().getMessageBeanClass(String.valueOf(type.getMessageType()));
        if (beanClass == null) return null;
        try {
            return beanClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
