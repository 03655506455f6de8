/*
 * Base presenter that wraps the bound view in a dynamic proxy stored as mView; unView calls the
 * subclass dispose first, then clears the proxy target and mView.
 */
package com.dorsabex.gongdi.halfstep.mvp.base;

import com.dorsabex.gongdi.halfstep.mvp.proxy.BaseViewInvocationHandler;

import java.lang.reflect.Proxy;

public abstract class IBasePresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView = null;
    private BaseViewInvocationHandler handler;

    @Override
    public void unView() {
        dispose();
        if (handler != null)
            handler.setmObject(null);
        if (mView != null)
            mView = null;
    }

    @Override
    public void bindView(T view) {
        handler = new BaseViewInvocationHandler(view);
        // The view's class must itself declare T's interface, because getInterfaces lists only
        // interfaces declared directly on that class.
        mView = (T) (Proxy.newProxyInstance(handler.getClass().getClassLoader(), view.getClass().getInterfaces(), handler));
    }

    public abstract void dispose();
}
