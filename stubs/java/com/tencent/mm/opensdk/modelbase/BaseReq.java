/*
 * Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq of the WeChat open SDK, which cannot be had
 * here. A request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
