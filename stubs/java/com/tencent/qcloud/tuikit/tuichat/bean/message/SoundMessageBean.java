/* Stand-in for com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SoundMessageBean extends TUIMessageBean {
    private String path;
    private int duration;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage != null && v2TIMMessage.getSoundElem() != null) {
            path = v2TIMMessage.getSoundElem().getPath();
            duration = v2TIMMessage.getSoundElem().getDuration();
        }
        setExtra("[语音]");
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
