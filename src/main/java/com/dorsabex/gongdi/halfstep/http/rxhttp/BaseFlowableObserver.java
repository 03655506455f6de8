/*
 * A subscriber for Flowable requests that passes each item to a RequestCallBack and sends failures
 * to a BaseView or to the callback. onStart checks connectivity before any item arrives; when
 * offline it reports a NetWorkException and cancels. An ApiException whose code counts as success
 * is delivered through successRequest with a bare Object instead of being treated as an error.
 * Both the callback and the view may be null.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import com.dorsabex.gongdi.halfstep.constant.Constants;
import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;

import io.reactivex.subscribers.DisposableSubscriber;

public class BaseFlowableObserver<T> extends DisposableSubscriber<T> {

    private RequestCallBack mRequestCallBack;
    private BaseView baseView;

    public BaseFlowableObserver(BaseView baseView,final RequestCallBack requestCallBack) {
        mRequestCallBack = requestCallBack;
        this.baseView=baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!SystemUtil.isNetworkConnected()) {
            onError(new NetWorkException(Constants.CONNECT_EXCEPTION));
            if (baseView!=null&&baseView.isResume()){
                baseView.hideDialog();
            }
            // cancel disposes the subscription so that no request goes out after the offline error
            // has been reported.
            cancel();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            if (mRequestCallBack != null) {
                mRequestCallBack.successRequest(t);
            }
        } catch (Exception e) {
            // If successRequest throws, it is called once more with null, instead of the exception
            // going through onError.
            e.printStackTrace();
            if (mRequestCallBack != null) {
                mRequestCallBack.successRequest(null);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        showError(t);
        if (mRequestCallBack != null) {
            mRequestCallBack.onFinish();
        }
        if (baseView!=null&&baseView.isResume()){
            baseView.hideDialog();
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
                if (mRequestCallBack != null && HttpResult.isSuccess(((ApiException) t).getCode())) {//返回码为成功
                    mRequestCallBack.successRequest(new Object());
                    return;
                }
                if (baseView!=null){
                    baseView.onError(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while handling the code error is fed back through onError. That calls
                // showError again with the new exception, which is not an ApiException, and then
                // onFinish. onCodeError still runs afterwards.
                onError(e);
            }
            if (mRequestCallBack != null) {
                mRequestCallBack.onCodeError((ApiException) t);
            }
        } else {
            if (baseView!=null){
                baseView.onError(t);
            }
        }
    }


}
