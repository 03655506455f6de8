/*
 * Subscriber callback for bus events of type T, and for errors.
 */
package com.dorsabex.gongdi.halfstep.http.rxbus;

/**
 * 类描述：注册接口
 */
public interface OnEventListener<T> {
    public void onEvent(T t);
    public void onError(Throwable throwable);
}
