/*
 * Stand-in for com.tencent.qcloud.tuicore.interfaces.TUICallback of Tencent's TUIKit (TUICore),
 * which cannot be had here. Result of TUILogin.login / logout.
 */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
