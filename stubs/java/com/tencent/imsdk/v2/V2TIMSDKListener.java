/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMSDKListener of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. Told by the in-process IM service when a user has signed in (connected) and
 * when the session ends from its side.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
