/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMUserFullInfo of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. A user profile; with setSelfInfo only the fields that were set are changed.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickName = nickName;
        info.faceUrl = faceUrl;
        return info;
    }
}
