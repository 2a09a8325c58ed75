/*
 * Stand-in for com.tencent.mm.opensdk.constants.ConstantsAPI of the WeChat open SDK, which cannot be
 * had here. Command types of requests and responses.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
