/*
 * Request result callback covering a success value, ApiException code errors and a finish signal.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

public interface RequestCallBack<T> {
    void successRequest(T t);

    void onCodeError(ApiException e);

    void onFinish();
}
