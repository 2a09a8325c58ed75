/*
 * Stand-in for com.tencent.qcloud.tuicore.TUILoginListener of Tencent's TUIKit (TUICore), which
 * cannot be had here. Told by TUILogin when the IM service ends the session (kicked off, or the user
 * signature expired).
 */
package com.tencent.qcloud.tuicore;

public abstract class TUILoginListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
