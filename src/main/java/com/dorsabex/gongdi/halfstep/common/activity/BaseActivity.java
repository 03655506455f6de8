/*
 * Base screen that subclasses extend by supplying a layout id, initView and initData, which
 * onCreate runs in that order after inflating the layout and binding views with ButterKnife. A
 * resumed flag kept by onResume and onPause gates the loading dialog, and API errors with code 215
 * send the user to the login screen only when at least 60 seconds have passed since the previous
 * such check. Two lazily created CompositeDisposables, one for event-bus subscriptions and one for
 * HTTP requests, are disposed in onDestroy. onDestroy also hides the shared dialog, unbinds views,
 * clears input-method references to this activity and removes it from AppManager.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.entity.DeleteImgEntity;
import com.dorsabex.gongdi.halfstep.entity.PhotoResult;
import com.dorsabex.gongdi.halfstep.http.rxbus.OnEventListener;
import com.dorsabex.gongdi.halfstep.http.rxbus.RxBusHelper;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.utils.AppManager;
import com.dorsabex.gongdi.halfstep.utils.LogUtils;
import com.dorsabex.gongdi.halfstep.utils.StatusBarUtil;
import com.dorsabex.gongdi.halfstep.utils.dialog.CommonDialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private static final String TAG = "Observer";

    private Unbinder mUnBinder;
    protected Context mContext;
    /**
     * Starts true, so isResume() reports the activity as in the foreground even before the first
     * onResume.
     */
    private boolean isResume = true;
    private CommonDialogUtils commonDialogUtils = CommonDialogUtils.getInstance();

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int GATEWAY = 400;
    /**
     * The only one of these codes that onError checks; it triggers the expired-login toast and the
     * redirect to LoginActivity.
     */
    private static final int TOKEN = 215;

    /**
     * 60 * 1000 = 60000 ms, the minimum gap between calls for isFastClick to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 60 * 1000;
    protected List<Fragment> fragmentList;
    /**
     * Static, so one timestamp is shared by every BaseActivity instance; it starts at 0.
     */
    private static long lastClickTime;

    /**
     * Not calling super means nothing from the default implementation, such as view or fragment
     * state, is written into outState for a later onCreate or initView(Bundle).
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        // With the common status bar, devices below API 23 get a translucent bar with alpha 100;
        // every other case uses light mode.
        if (isShowCommonStatusBar()) {
            // 版本版本6.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 透明状态栏
                StatusBarUtil.setTranslucent(this, 100);
            } else {
                StatusBarUtil.setLightMode((Activity) mContext);
            }
        } else {
            StatusBarUtil.setLightMode((Activity) mContext);
        }
        // Both initView overloads run before initData, so fields set up in either are ready when
        // initData runs.
        initView();
        initView(savedInstanceState);
        initData();
    }

    /**
     * When AppManager tracks no activities and this is not the login screen, it opens
     * LoginActivity and returns without registering this activity; otherwise it registers this
     * activity with AppManager.
     */
    public void onCheck(){
        try {
            Class classType = Class.forName("com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity");
            if (AppManager.getAppManager().getActivitySize() == 0&&!this.getClass().equals(classType)) {//如果是登录页面,就不跳转
                Intent intent = new Intent(this, classType);
                // Starts LoginActivity only if the package manager can resolve the intent;
                // otherwise it prints a message.
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(new Intent(this, classType));
                }
                else{
                    System.out.println("找不到指定的activity");
                }
                return;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            System.out.println("error : " + e.getLocalizedMessage());
        }
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Subscribes on the main thread to image-delete and photo events; subclasses must call this
     * and override imgDelResult or photoSuccessResultUri to react.
     */
    public void initRx(){
        addRxBusdoOnMainThreadSubscribe(DeleteImgEntity.class, new OnEventListener<DeleteImgEntity>() {
            @Override
            public void onEvent(DeleteImgEntity entity) {
                // Events carry a target class name, so only the activity whose runtime class name
                // matches handles the event; other open screens ignore it.
                if (TextUtils.equals(entity.getClassName(), mContext.getClass().getName())){
                    imgDelResult(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        addRxBusdoOnMainThreadSubscribe(PhotoResult.class, new OnEventListener<PhotoResult>() {
            @Override
            public void onEvent(PhotoResult uri) {
                if (TextUtils.equals(uri.getClassName(), mContext.getClass().getName())){
                    photoSuccessResultUri(uri);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    public void imgDelResult(DeleteImgEntity s){

    }

    public void photoSuccessResultUri(PhotoResult uri){

    }

    /**
     * 当前activity是否在前台
     */
    @Override
    public boolean isResume() {
        return isResume;
    }

    @Override
    public boolean isDestroy() {
        // Returns true as soon as finish() has been requested, before onDestroy runs.
        return isFinishing();
    }

    @Override
    protected void onDestroy() {
        // Releases everything this class acquired: the dialog, the view bindings, both disposable
        // groups, input-method references and the AppManager entry.
        super.onDestroy();
        commonDialogUtils.hideDialog();
        mUnBinder.unbind();
        dispose();
        httpDispose();
        fixInputMethodManagerLeak(this);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();


    /**
     * 包含这个disposable，专门用于统一的http请求的取消
     */
    public CompositeDisposable httpCompositeDisposable;

    /**
     * Creates the HTTP container on first use; httpDispose later cancels everything added here.
     */
    protected void addDisposable(Disposable disposable) {
        if (httpCompositeDisposable == null) {
            httpCompositeDisposable = new CompositeDisposable();
        }
        httpCompositeDisposable.add(disposable);
    }

    public void httpDispose() {
        if (httpCompositeDisposable != null) {
            httpCompositeDisposable.dispose();
            // Nulling the field lets a later addDisposable build a new container, since RxJava
            // disposes anything added to an already disposed CompositeDisposable at once.
            httpCompositeDisposable = null;
        }
    }

    /**
     * 默认不使用公用的状态栏
     */
    public boolean isShowCommonStatusBar() {
        return false;
    }

    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void showToast(String msg) {
        // 不能为空否则报错
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDialog(String dialogMsg) {
        // Dialogs are shown only while resumed; otherwise the call is ignored, and dialogMsg is
        // never used here.
        if (isResume()) {
            try {
                if (usingDefaultLoading()) {
                    commonDialogUtils.showDialog(true, this);
                } else {
                    showCustomLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDialog(String dialogMsg, boolean isCancel) {
        if (isResume()) {
            try {
                if (usingDefaultLoading()) {
                    commonDialogUtils.showDialog(isCancel, this);
                } else {
                    showCustomLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void hideDialog() {
        // Not gated on isResume, so hiding always runs through the same default-or-custom choice
        // as showing.
        if (usingDefaultLoading()) {
            commonDialogUtils.hideDialog();
        } else {
            hideCustomLoading();
        }
    }

    protected void showCustomLoading() {

    }

    protected void hideCustomLoading() {

    }

    /**
     * Subclasses return false to route showDialog and hideDialog to showCustomLoading and
     * hideCustomLoading.
     */
    protected boolean usingDefaultLoading() {

        return true;
    }
    /**
     * Returns true when at least 60000 ms have passed since the previous call, and records the
     * time on every call. Example: a first call sees lastClickTime 0 and returns true; a call 30 s
     * later returns false and resets the timestamp, so a call 50 s after that also returns false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    @Override
    public void onError(Throwable t) {
        // 处理网络请求异常
        if (t instanceof ApiException) {
            // Because of short-circuit evaluation, isFastClick runs, and its timestamp updates,
            // only for code 215. Repeated 215 errors less than 60 s apart therefore give a single
            // toast and redirect.
            if (((ApiException) t).getCode() == TOKEN && isFastClick()) {
                LogUtils.d(TAG, "onError: HttpException-----" + ((ApiException) t).getCode());
                if (((ApiException) t).getCode() == TOKEN) {
                    showToast("登录失效，请重新登录");
                    LoginActivity.start(mContext);
                }
            }
        }
    }

    protected void replaceFragment(int containerViewId, Fragment targetFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerViewId, targetFragment);
        // Allows committing after state has been saved, at the cost of the change being lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示或切换Fragment
     *
     * @param containerViewId 容器Id
     * @param targetFragment  要显示的Fragment
     */
    protected void showFragment(int containerViewId, Fragment targetFragment) {
        // Only fragments added by this method are tracked, so fragments placed with
        // replaceFragment are not hidden here.
        if (fragmentList == null) {
            fragmentList = new ArrayList<Fragment>();
        }
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            ft.hide(fragment);
            // onPause and onResume are called directly on the fragments, because hide and show
            // alone do not change their lifecycle state.
            fragment.onPause();
        }
        // An already added target stays in fragmentList and is hidden and then shown in the same
        // transaction, so it ends up visible.
        if (targetFragment.isAdded()) {
            targetFragment.onResume();
            ft.show(targetFragment);
        } else {
            ft.add(containerViewId, targetFragment);
            fragmentList.add(targetFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public CompositeDisposable compositeDisposable;

    /**
     * 主线程接收事件
     *
     * @param eventType 事件类型
     * @param listener  监听
     * @param <U>       泛型
     */
    protected <U> void addRxBusdoOnMainThreadSubscribe(Class<U> eventType, OnEventListener<U> listener) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // All bus subscriptions share compositeDisposable, so one call to dispose() cancels them
        // together.
        RxBusHelper.doOnMainThread(eventType, compositeDisposable, listener);
    }

    /**
     * 子线程接收事件
     *
     * @param eventType 事件类型
     * @param listener  监听
     * @param <U>       泛型
     */
    protected <U> void addRxBusdoOnChildThreadSubscribe(Class<U> eventType, OnEventListener<U> listener) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        RxBusHelper.doOnChildThread(eventType, compositeDisposable, listener);
    }

    /**
     * 取消订阅
     */
    protected void dispose() {
        // Nulled after disposing so a later subscription starts a new container instead of being
        // disposed on add.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * InputMethodManager内存泄漏修复
     *
     * @param destContext 上下文
     */
    private static void fixInputMethodManagerLeak(Context destContext) {
        // Uses reflection to clear InputMethodManager fields that still point to views of this
        // context, so those views are not kept after destroy.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // A null or non-View value is skipped, and the loop moves on to the next field
                // name.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        // A View from another context stops the loop, so the remaining field names
                        // are not checked.
                        break;
                    }
                }
            } catch (Throwable t) {
                // A missing field or a refused access is printed, and the loop continues with the
                // next name.
                t.printStackTrace();
            }
        }
    }
}
