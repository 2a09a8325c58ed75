/* Stand-in for the class com.tencent.qcloud.tuikit.tuichat.TIMMsgType of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat;

import com.google.gson.Gson;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class TIMMsgType implements Serializable {
    private int MessageType;
    private String Data;

    public TIMMsgType() {
    }

    public TIMMsgType(int messageType, String data) {
        this.MessageType = messageType;
        this.Data = data;
    }

    public int getMessageType() {
        return MessageType;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    /** The custom-element bytes of this envelope. */
    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    /** Reads an envelope from custom-element bytes; null when they are not one. */
    public static TIMMsgType fromBytes(byte[] data) {
        if (data == null || data.length == 0) return null;
        try {
            TIMMsgType type = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), TIMMsgType.class);
            return type != null && type.MessageType != 0 ? type : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
