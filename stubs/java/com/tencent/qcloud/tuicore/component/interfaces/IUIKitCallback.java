/* Stand-in for com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback of Tencent's TUIKit (TUICore), which cannot be had here. */
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
