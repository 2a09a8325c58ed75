/*
 * Carries a backend answer: a status code, a message, typed Data and ExtId.
 */
package cn.stzp.framework.base.model;

import java.io.Serializable;

/** The envelope every backend answer comes in. */
public class AppResponse<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;

    public int Code;
    public String Message;
    public T Data;
    public String ExtId;

    public AppResponse() {
    }

    public AppResponse(int code, String message, T data) {
        Code = code;
        Message = message;
        Data = data;
    }

    /**
     * Only Code 200 counts as success; any other code, including 0 when Gson finds no Code in the
     * JSON, fails.
     */
    public boolean isSuccessCode() {
        return Code == CODE_SUCCESS;
    }

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
