/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMSendCallback of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. Callback of V2TIMMessageManager.sendMessage in the in-process IM service.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    /** Upload progress in percent; the in-process service sends at once and never reports it. */
    void onProgress(int progress);
}
