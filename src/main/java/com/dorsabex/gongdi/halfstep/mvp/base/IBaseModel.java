/*
 * Base model that runs HTTP requests as RxJava chains and keeps their subscriptions so they can be
 * cancelled together. Each request helper applies schedulers, result handling and a progress
 * dialog tied to the given view. It then subscribes an observer that reports to that view and the
 * RequestCallBack, and stores the resulting Disposable through addDisposable. dispose cancels
 * every stored subscription at once and clears the container, so a later request starts a fresh
 * one.
 */
package com.dorsabex.gongdi.halfstep.mvp.base;

import android.support.annotation.NonNull;

import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.http.rxhttp.BaseFlowableObserver;
import com.dorsabex.gongdi.halfstep.http.rxhttp.BaseObserver;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitHelper;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class IBaseModel implements BaseModel {
    /**
     * Created lazily on the first request and set back to null by dispose; it holds every
     * subscription started by the request helpers below.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Shared singleton available to subclasses for building the streams they pass into the
     * helpers; this class's own methods do not use it.
     */
    protected RetrofitHelper retrofitHelper = RetrofitHelper.getInstance();

    protected void addDisposable(Disposable disposable) {
        // The container is missing before the first request and again after dispose, so both cases
        // get a new one here.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    @Override
    public void dispose() {
        // Null before any request, so there is nothing to cancel.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // A disposed CompositeDisposable disposes anything added to it later, so without this
            // reset any request made after dispose would be cancelled at once.
            compositeDisposable = null;
        }
    }

    /**
     * Flowable 绑定 列表数据
     */
    public <T> void setFlowAbleListRequestConfig(Flowable<HttpResult<List<T>>> flowable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        // The steps run in this order: schedulers, HTTP result handling, the progress dialog on
        // view, then a BaseFlowableObserver given the view and callback. The dialog text is the
        // first vararg; if the array is null or empty it is 加载中..., and any further messages are
        // ignored.
        Disposable disposable = flowable.compose(RxUtil.applyFlowableSchedulers())
                .compose(RxUtil.handleHttpResultFlowable())
                .compose(RxUtil.progressDialogFlowable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseFlowableObserver<List<T>>(view, callBack));
        // Registering the subscription lets dispose cancel it.
        addDisposable(disposable);
    }

    /**
     * Flowable 绑定 对象
     */
    public <T> void setFlowAbleObjectRequestConfig(Flowable<HttpResult<T>> flowable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        // Same chain as the list variant, but typed for a single object, with the observer's type
        // inferred.
        Disposable disposable = flowable.compose(RxUtil.applyFlowableSchedulers())
                .compose(RxUtil.handleHttpResultFlowable())
                .compose(RxUtil.progressDialogFlowable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseFlowableObserver<>(view, callBack));
        addDisposable(disposable);
    }

    /**
     * Observable 绑定 列表数据
     */
    public <T> void setObservableListRequestConfig(@NonNull Observable<HttpResult<List<T>>> observable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        // Observable counterpart of the Flowable chain, using the Observable transformers from
        // RxUtil and a BaseObserver.
        Disposable disposable = observable.compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleHttpResultObservable())
                .compose(RxUtil.progressDialogObservable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseObserver<>(view, callBack));
        addDisposable(disposable);
    }

    /**
     * Observable 绑定  对象
     */
    public <T> void setObservableObjectRequestConfig(@NonNull Observable<HttpResult<T>> observable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        Disposable disposable = observable.compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleHttpResultObservable())
                .compose(RxUtil.progressDialogObservable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseObserver<>(view, callBack));
        addDisposable(disposable);
    }

    /**
     * Flowable 绑定 列表数据
     */
    public <T> void setObservableListRequestConfig(Flowable<HttpResult<List<T>>> flowable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        // This overload takes a Flowable, so it runs exactly the chain of
        // setFlowAbleListRequestConfig.
        Disposable disposable = flowable.compose(RxUtil.applyFlowableSchedulers())
                .compose(RxUtil.handleHttpResultFlowable())
                .compose(RxUtil.progressDialogFlowable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseFlowableObserver<List<T>>(view, callBack));
        addDisposable(disposable);
    }

    /**
     * Flowable 绑定 对象
     */
    public <T> void setObservableObjectRequestConfig(Flowable<HttpResult<T>> flowable, BaseView view, RequestCallBack callBack, boolean dialogCancelable, String... dialogMessage) {
        // This overload takes a Flowable, so it runs exactly the chain of
        // setFlowAbleObjectRequestConfig.
        Disposable disposable = flowable.compose(RxUtil.applyFlowableSchedulers())
                .compose(RxUtil.handleHttpResultFlowable())
                .compose(RxUtil.progressDialogFlowable(view, dialogMessage != null && dialogMessage.length != 0 ? dialogMessage[0] : "加载中...", dialogCancelable))
                .subscribeWith(new BaseFlowableObserver<>(view, callBack));
        addDisposable(disposable);
    }

}
