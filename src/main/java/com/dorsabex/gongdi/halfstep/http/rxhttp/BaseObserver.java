/*
 * An observer for Observable requests that routes callbacks the same way as the Flowable
 * subscriber: items go to successRequest, errors go through showError and then onFinish, and
 * completion goes to onFinish. It checks connectivity in onStart and disposes itself when offline.
 * Unlike the Flowable version, a throwing successRequest is turned into onError. A non-success
 * ApiException goes to onCodeError rather than to the view.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import com.dorsabex.gongdi.halfstep.constant.Constants;
import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;

import io.reactivex.observers.DisposableObserver;

public class BaseObserver<T> extends DisposableObserver<T> {

    private RequestCallBack mRequestCallBack;
    private BaseView baseView;

    public BaseObserver(BaseView baseView,final RequestCallBack requestCallBack) {
        mRequestCallBack = requestCallBack;
        this.baseView=baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calling onError directly does not dispose this observer, so it is disposed after the
        // failure is reported to stop the request.
        if (!SystemUtil.isNetworkConnected()) {
            onError(new NetWorkException(Constants.CONNECT_EXCEPTION));
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            if (mRequestCallBack != null) {
                mRequestCallBack.successRequest(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A throwing callback is reported through onError, which also runs onFinish.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        // showError runs before onFinish, so the callback sees the error outcome before the finish
        // signal.
        showError(t);
        if (mRequestCallBack != null) {
            mRequestCallBack.onFinish();
        }
    }

    @Override
    public void onComplete() {
        if (mRequestCallBack != null) {
            mRequestCallBack.onFinish();
        }
    }

    public void showError(Throwable t) {
        if (t instanceof ApiException) {
            try {
                // A success code is passed on as success with a placeholder Object. onCodeError
                // runs for other codes, or if that call throws.
                if (mRequestCallBack != null && HttpResult.isSuccess(((ApiException) t).getCode())) {//返回码为成功
                    mRequestCallBack.successRequest(new Object());
                } else if (mRequestCallBack != null) {
                    mRequestCallBack.onCodeError((ApiException) t);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The replacement exception is not an ApiException, so showError inside onError
                // sends it to the view, and then onFinish runs.
                onError(e);
                if (mRequestCallBack != null) {
                    mRequestCallBack.onCodeError((ApiException) t);
                }
            }
        }else {
            if (baseView!=null){
                baseView.onError(t);
            }
        }
    }


}
