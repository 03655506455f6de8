/*
 * Holds the subclass's presenter for the life of the activity. A null from getPresenter is allowed
 * and skips both binding and release.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;

/**
 * BaseActivity with a presenter. The presenter is created and bound before BaseActivity.onCreate
 * runs initView and initData, and released in onDestroy.
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.bindView(this);
        }
        // super.onCreate comes last because it runs initView and initData, which may already call
        // mPresenter.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unView();
        }
        super.onDestroy();
    }
}
