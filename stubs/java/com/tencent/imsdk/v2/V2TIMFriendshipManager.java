/* Stand-in for com.tencent.imsdk.v2.V2TIMFriendshipManager of the Tencent IM SDK (imsdk-plus), which cannot be had here. */
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Black-list calls go to V2TIMManager's in-process lists, not the IM server.
 */
public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        V2TIMManager.getInstance().blackList(callback);
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.getInstance().blackListAdd(userIDList, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.getInstance().blackListDelete(userIDList, callback);
    }
}
