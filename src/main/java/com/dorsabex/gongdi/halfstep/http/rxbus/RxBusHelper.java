/*
 * post hands any object to the default RxBus. Both subscribe helpers wrap the bus flowable for one
 * event class in a subscription that forwards items to onEvent and a failure to onError. Adding to
 * a CompositeDisposable that is already disposed disposes the new subscription at once, so nothing
 * is delivered.
 */
package com.dorsabex.gongdi.halfstep.http.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Static access to the RxBus: post events, and subscribe on the main or a background thread. The
 * subscriptions go into the caller's CompositeDisposable, which the caller disposes.
 */
public class RxBusHelper {

    public static void post(Object event) {
        RxBus.getDefault().post(event);
    }

    /**
     * After listener.onError runs, this subscription has ended and receives no further events, so
     * the caller must subscribe again to keep listening.
     */
    public static <T> void doOnMainThread(Class<T> eventType, CompositeDisposable disposables, final OnEventListener<T> listener) {
        disposables.add(RxBus.getDefault().toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        listener.onEvent(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onError(throwable);
                    }
                }));
    }

    /**
     * observeOn(Schedulers.newThread()) gives each subscription its own thread, and events still
     * reach the listener one at a time and in order. The listener must not touch views on that
     * thread.
     */
    public static <T> void doOnChildThread(Class<T> eventType, CompositeDisposable disposables, final OnEventListener<T> listener) {
        disposables.add(RxBus.getDefault().toFlowable(eventType)
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        listener.onEvent(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onError(throwable);
                    }
                }));
    }
}
