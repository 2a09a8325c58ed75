/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMValueCallback of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. Result-with-value callback of the in-process IM service in V2TIMManager.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
