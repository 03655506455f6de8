/*
 * A lazily created singleton event bus built on one serialized PublishProcessor. post pushes any
 * object into that shared processor, and toFlowable gives each subscriber a stream filtered to one
 * class. A PublishProcessor replays nothing, so a subscriber only receives events posted after it
 * subscribed.
 */
package com.dorsabex.gongdi.halfstep.http.rxbus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.SerializedSubscriber;

/**
 * 基于RxJava的事件总线。
 * 不具有生命周期，订阅和取消订阅需要自己处理（Disposable的资源释放问题）
 */
public class RxBus {
    private static volatile RxBus sRxBus = null;
    //线程安全的处理事件...........
    private final FlowableProcessor<Object> mBus;

    private RxBus(){
        // toSerialized lets post be called from several threads without breaking the processor's
        // rule that onNext calls happen one at a time.
        mBus = PublishProcessor.create().toSerialized();
    }

    //单例...........
    protected static  synchronized RxBus getDefault(){
        if (sRxBus == null){
            synchronized (RxBus.class){
                if (sRxBus == null){
                    sRxBus = new RxBus();
                }
            }
        }
        return sRxBus;
    }

    //发布事件...........
    protected void post(Object o){
        new SerializedSubscriber<>(mBus).onNext(o);
    }

    /**
     * 订阅指定类型的事件源
     * @param tClass
     * @param <T>
     * @return
     */
    protected <T> Flowable<T> toFlowable(Class<T> tClass){
        // ofType drops events whose class is neither tClass nor a subclass of it, and casts the
        // rest to T.
        return mBus.ofType(tClass);
    }

    //判断是否有订阅者..........
    protected boolean hasSubscribers(){
        return mBus.hasSubscribers();
    }
}
