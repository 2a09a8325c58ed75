/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMUserInfo of the Tencent IM SDK (imsdk-plus), which cannot
 * be had here. Plain user description (Gson-serialisable) handed out by the in-process IM service.
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserInfo implements Serializable {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
