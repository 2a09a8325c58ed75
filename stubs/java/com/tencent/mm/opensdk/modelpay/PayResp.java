/*
 * Stand-in for com.tencent.mm.opensdk.modelpay.PayResp of the WeChat open SDK, which cannot be had
 * here. WeChat's answer to a PayReq (errCode 0 paid, -2 cancelled, -1 failed).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
