package com.dorsabex.gongdi.halfstep.mvp.base;

/**
 * Callbacks every screen offers so shared request code can show progress, messages and errors.
 */
public interface BaseView {

    /**
     * 显示 dialog
     */
    void showDialog(String message);

    /**
     * 显示 dialog
     * @param isCancel 是否可以取消
     */
    void showDialog(String message, boolean isCancel);

    /**
     * 隐藏 dialog
     */
    void hideDialog();

    void showToast(String message);

    void onError(Throwable e);

    boolean isResume();

    boolean isDestroy();
}
