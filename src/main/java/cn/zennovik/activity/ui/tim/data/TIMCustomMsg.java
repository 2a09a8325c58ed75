package cn.zennovik.activity.ui.tim.data;

import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Base of the app's custom IM message beans. */
public abstract class TIMCustomMsg extends TUIMessageBean {

    @Override
    public void onProcessMessage(TIMMsgType timMsgType) {
        if (timMsgType != null) {
            TIMMsgData.fill(this, timMsgType.getData());
        }
    }

    /** The text notifications and the conversation list show for this message. */
    protected abstract String displayText();

    @Override
    public String onGetDisplayString() {
        String text = displayText();
        return text != null ? text : super.onGetDisplayString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
