/*
 * Payload bean for custom message type 1007 whose whole JSON payload is one MessageExt, parsed by
 * its own onProcessMessage in place of the field fill of TIMCustomMsg.
 */
package cn.zennovik.activity.ui.tim.data;

import cn.zennovik.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;

/** 1007: a system notification card; its payload is one MessageExt (title, texts, picture, link). */
public class TIMNotifyMsg extends TIMCustomMsg {
    public static final int TYPE = 1007;
    /**
     * Starts as an empty MessageExt and is replaced only by a successful parse, so it is never
     * null.
     */
    private MessageExt messageExt = new MessageExt();

    public TIMNotifyMsg() {
    }

    @Override
    public void onProcessMessage(TIMMsgType timMsgType) {
        MessageExt ext = timMsgType == null ? null : TIMMsgData.fromJson(timMsgType.getData(), MessageExt.class);
        if (ext != null) {
            messageExt = ext;
        }
    }

    public MessageExt getMessageExt() {
        return messageExt;
    }

    @Override
    protected String displayText() {
        return "[通知]" + nz(messageExt.getTitle());
    }
}
