/*
 * Stand-in for com.tencent.imsdk.v2.V2TIMTextElem of the Tencent IM SDK (imsdk-plus), which cannot
 * be had here. Text content of a message in the in-process IM service.
 */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
