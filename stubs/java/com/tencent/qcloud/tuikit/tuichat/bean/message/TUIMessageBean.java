/* Stand-in for com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DELETE = 4;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage v2TIMMessage;
    private String id;
    private String sender;
    /** Seconds since the epoch. */
    private long messageTime;
    private int status = MSG_STATUS_SENDING;
    private Object extra;

    /** Takes id, sender, time and status from the IM message this bean shows. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        if (v2TIMMessage == null) return;
        id = v2TIMMessage.getMsgID();
        sender = v2TIMMessage.getSender();
        messageTime = v2TIMMessage.getTimestamp();
        switch (v2TIMMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED:
                status = MSG_STATUS_SEND_SUCCESS;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                status = MSG_STATUS_SEND_FAIL;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED:
                status = MSG_STATUS_DELETE;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED:
                status = MSG_STATUS_REVOKE;
                break;
            default:
                status = MSG_STATUS_SENDING;
        }
    }

    /**
     * Reads the content of the IM message. The default reads a custom element's TIMMsgType envelope
     * and hands it to onProcessMessage(TIMMsgType); its description becomes the display text.
     */
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage != null && v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (v2TIMMessage.getCustomElem().getDescription() != null) {
                setExtra(v2TIMMessage.getCustomElem().getDescription());
            }
            TIMMsgType type = TIMMsgType.fromBytes(v2TIMMessage.getCustomElem().getData());
            if (type != null) {
                onProcessMessage(type);
            }
        }
    }

    /** Reads a custom message's payload (getData()); custom beans override it. */
    public void onProcessMessage(TIMMsgType timMsgType) {
    }

    /** Text for notifications and the conversation list; the default is the extra. */
    public String onGetDisplayString() {
        return extra != null ? extra.toString() : "";
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    /** True when the signed-in user sent it (local beans without an IM message count as own). */
    public boolean isSelf() {
        if (v2TIMMessage != null) return v2TIMMessage.isSelf();
        String me = V2TIMManager.getInstance().getLoginUser();
        return sender == null || sender.equals(me);
    }

    public long getMessageTime() {
        return messageTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
