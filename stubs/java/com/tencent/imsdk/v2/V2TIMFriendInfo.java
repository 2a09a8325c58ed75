/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMFriendInfo of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. One entry of the black list kept by the in-process IM service.
 */
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final String userID;
    private final V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo(String userID, V2TIMUserFullInfo userProfile) {
        this.userID = userID;
        this.userProfile = userProfile;
    }

    public String getUserID() {
        return userID;
    }
}
