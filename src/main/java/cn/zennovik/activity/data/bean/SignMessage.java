package cn.zennovik.activity.data.bean;

/**
 * Answer of the refresh endpoint: Code 0 with Data (seconds until the next refresh) or Code 1 with
 * a message.
 */
public class SignMessage {
    public int Code;
    public String Message;
    public String Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
