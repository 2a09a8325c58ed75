/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMFriendOperationResult of the Tencent IM SDK (imsdk-plus),
 * which cannot be had here. Per-user result of a black-list change in the in-process IM service.
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String userID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }
}
