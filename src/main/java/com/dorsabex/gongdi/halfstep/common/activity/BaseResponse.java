/*
 * Only result has a getter; code and msg are held but cannot be read through this class.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

/**
 * Parsed response of a file upload: code, message and the result payload.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T result;

    public T getResult() {
        return result;
    }
}
