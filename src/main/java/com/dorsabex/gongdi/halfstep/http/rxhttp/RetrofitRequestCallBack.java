/*
 * Adapter that leaves only successRequest to implement, and ignores code errors and finish.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

public abstract class RetrofitRequestCallBack<T> implements RequestCallBack<T> {
    @Override
    public void onCodeError(ApiException e) {
        //什么都不做
    }

    @Override
    public void onFinish() {
        //什么都不做
    }
}
