/*
 * Declares the hooks a concrete Application must supply. onCreate only defers to Application, so
 * all startup work lives in the subclass.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

import android.app.Application;

/**
 * Application base. The app class supplies the back, theme, orientation and loading hooks.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public abstract void setBack();

    public abstract void setAppTheme();

    public abstract void setOrientation();

    public abstract void showLoading();

    public abstract void dismissLoading();
}
