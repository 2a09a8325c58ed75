/* Stand-in for com.tencent.qcloud.tuicore.TUILoginListener of Tencent's TUIKit (TUICore), which cannot be had here. */
package com.tencent.qcloud.tuicore;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
