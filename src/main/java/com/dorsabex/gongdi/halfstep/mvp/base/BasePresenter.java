/*
 * Presenter contract: bindView attaches a typed view, unView releases resources.
 */
package com.dorsabex.gongdi.halfstep.mvp.base;

public interface BasePresenter<T extends BaseView> {

    /**
     * 释放资源
     */
    void unView();

    /**
     * 绑定 View
     */
    void bindView(T view);
}
