/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMImageElem of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. Picture content of a message in the in-process IM service: the local path or
 * URI the picture was sent from (nothing is uploaded).
 */
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
