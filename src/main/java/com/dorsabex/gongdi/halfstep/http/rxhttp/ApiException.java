/*
 * A checked exception that carries a numeric result code, a separate msg text and the HttpResult
 * it came from. The observers test its code with HttpResult.isSuccess to choose between success
 * handling and code-error handling.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import com.dorsabex.gongdi.halfstep.http.common.HttpResult;

public class ApiException extends Exception {
    private int code;
    private HttpResult data;
    private String msg;
    public ApiException(String message, int code, String msg, HttpResult tHttpResult) {
        super(message);
        this.code = code;
        this.data = tHttpResult;
        this.msg = msg;
    }

    public ApiException(String message) {
        super(message);
        // The message-only constructor fixes code at 214 and msg at an empty string, and leaves
        // data null.
        this.code = 214;
        this.msg = "";
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public HttpResult getData() {
        return data;
    }

    public void setData(HttpResult data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
