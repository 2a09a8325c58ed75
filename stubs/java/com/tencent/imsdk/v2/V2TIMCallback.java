/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMCallback of the Tencent IM SDK (imsdk-plus), which cannot
 * be had here. Result callback of the in-process IM service in V2TIMManager.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
