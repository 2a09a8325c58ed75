/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMCustomElem of the Tencent IM SDK (imsdk-plus), which
 * cannot be had here. Custom (app-defined) content of a message in the in-process IM service.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
