/* Stand-in for com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {

    public static TextMessageBean buildTextMessage(String text) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        TextMessageBean bean = new TextMessageBean();
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }

    public static TUIMessageBean buildImageMessage(Uri uri) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(uri != null ? uri.toString() : null);
        ImageMessageBean bean = new ImageMessageBean();
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }

    /** duration in seconds, as the recorder reports it. */
    public static TUIMessageBean buildAudioMessage(String recordPath, int duration) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration);
        SoundMessageBean bean = new SoundMessageBean();
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }

    /**
     * A custom message: data is the TIMMsgType envelope as JSON; the bean is of the class registered
     * for its MessageType (null when none is). description is the text notifications show.
     */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(
                data != null ? data.getBytes(StandardCharsets.UTF_8) : null, description, extension);
        return ChatMessageParser.parseMessage(v2TIMMessage);
    }

    /** A custom message for an envelope; see buildCustomMessage(String, String, byte[]). */
    public static TUIMessageBean buildCustomMessage(TIMMsgType timMsgType, String description) {
        return buildCustomMessage(new String(timMsgType.toBytes(), StandardCharsets.UTF_8), description, null);
    }
}
