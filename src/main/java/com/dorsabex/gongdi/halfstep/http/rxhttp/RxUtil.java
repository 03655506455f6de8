/*
 * Transformers to apply with compose on request streams. One pair moves subscription to the io
 * scheduler and delivery to the main thread, one pair turns an HttpResult into its data or an
 * error, and one pair shows and hides the view's dialog around the request. Each comes in a
 * Flowable and an Observable form with the same behaviour. Where the dialog transformer sits
 * relative to the scheduler one decides which thread calls showDialog and hideDialog.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the request chains: threads, unwrapping of HttpResult, and the view's
 * progress dialog.
 */
public class RxUtil {

    /**
     * Requests run on the io scheduler, results arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> applyFlowableSchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn puts the request on the io pool, while observeOn moves every item,
                // error and completion to the main thread so subscribers can update views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same threading as applyFlowableSchedulers, for Observable streams.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the data of a successful result. A failed code, or a success without data, ends the
     * stream with an ApiException carrying the code, the message and the result.
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> handleHttpResultFlowable() {
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(HttpResult<T> result) {
                        // Both tests are needed because RxJava 2 rejects null items, so
                        // Flowable.just cannot take null data. A code of 200 with null data
                        // therefore also ends in an error.
                        if (HttpResult.isSuccess(result.getCode()) && result.getData() != null) {
                            return Flowable.just(result.getData());
                        }
                        // An error signal ends the stream; for example, code 500 with a message
                        // reaches the subscriber's onError as an ApiException instead of onNext.
                        return Flowable.error(toApiException(result));
                    }
                });
            }
        };
    }

    /**
     * Same rule as handleHttpResultFlowable, for Observable streams: data is emitted on 200 with
     * non-null data, and an ApiException otherwise.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> handleHttpResultObservable() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) {
                        if (HttpResult.isSuccess(result.getCode()) && result.getData() != null) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(toApiException(result));
                    }
                });
            }
        };
    }

    /**
     * Takes a raw HttpResult so both the Flowable and Observable paths can call it with any
     * payload type. The message goes in as the first and third argument, followed by the code and
     * the result itself.
     */
    private static ApiException toApiException(HttpResult result) {
        return new ApiException(result.getMsg(), result.getCode(), result.getMsg(), result);
    }

    /**
     * Shows the view's dialog when the request starts and hides it when the request ends or is
     * cancelled.
     */
    public static <T> FlowableTransformer<T, T> progressDialogFlowable(final BaseView view, final String message, final boolean cancelable) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Runs when the subscriber subscribes, before any result arrives, so the
                        // dialog is shown for the whole request.
                        view.showDialog(message, cancelable);
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally runs once after completion, an error or cancellation, so the
                        // dialog is hidden however the request ends.
                        view.hideDialog();
                    }
                });
            }
        };
    }

    /**
     * Observable form of progressDialogFlowable, pairing showDialog on subscribe with hideDialog
     * in doFinally in the same way.
     */
    public static <T> ObservableTransformer<T, T> progressDialogObservable(final BaseView view, final String message, final boolean cancelable) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        view.showDialog(message, cancelable);
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        view.hideDialog();
                    }
                });
            }
        };
    }
}
