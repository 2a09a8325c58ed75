/* Stand-in for com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ImageMessageBean extends TUIMessageBean {
    private String path;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage != null && v2TIMMessage.getImageElem() != null) {
            path = v2TIMMessage.getImageElem().getPath();
        }
        setExtra("[图片]");
    }

    public String getPath() {
        return path;
    }
}
