/*
 * Generic envelope of a response: code is the business result, msg the message and data the typed
 * payload. Only isSuccess interprets the code.
 */
package com.dorsabex.gongdi.halfstep.http.common;

/**
 * Envelope of every API response: a business code, a message and the payload.
 */
public class HttpResult<T> {
    private static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * Compares only the business code with 200, whatever the HTTP status was; for example, 200
     * passes and 401 fails.
     */
    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
