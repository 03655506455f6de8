/*
 * Gives each fragment a presenter that lives from onCreate to onDestroy, which is longer than its
 * views. Dialog and error calls are forwarded to the host activity, which must itself implement
 * BaseView or the cast fails.
 */
package com.dorsabex.gongdi.halfstep.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

/**
 * BaseFragment with a presenter, created and bound in onCreate (before the views and
 * initView/initData) and released in onDestroy. Dialogs and errors go to the host activity.
 */
public abstract class MvpBaseFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        // onCreate comes before onCreateView, so the presenter is bound before BaseFragment runs
        // initView and initData. getPresenter must not return null.
        mPresenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        mPresenter.unView();
        super.onDestroy();
    }

    @Override
    public void showDialog(String message) {
        ((BaseView) getActivity()).showDialog(message);
    }

    @Override
    public void showDialog(String message, boolean isCancel) {
        ((BaseView) getActivity()).showDialog(message, isCancel);
    }

    @Override
    public void hideDialog() {
        ((BaseView) getActivity()).hideDialog();
    }

    @Override
    public void showToast(String message) {
        // mContext is set in onAttach, so this works only while the fragment is attached.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        ((BaseView) getActivity()).onError(e);
    }

    @Override
    public boolean isResume() {
        return isResumed();
    }

    @Override
    public boolean isDestroy() {
        // Counts as destroyed when there is no activity or while a remove is in progress; during a
        // remove, isRemoving() is true even though the activity still exists.
        return getActivity() == null || isRemoving();
    }
}
