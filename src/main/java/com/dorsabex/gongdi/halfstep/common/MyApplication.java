/*
 * Sets up the application at process start (crash reporting, the crash-screen library, the
 * Bluetooth printer objects and the push client) and holds process-wide state reached through the
 * static mApplication. Screens register Bluetooth state listeners in a list kept here and share
 * one Pos/BTPrinting pair and one executor; closePrint clears the connected device and runs a
 * close task on that executor. It also tracks one loading Dialog, and each showLoading dismisses
 * the tracked one first, so the field refers to at most one dialog at a time. mApplication is
 * assigned in onCreate, so the static getters return null before that.
 */
package com.dorsabex.gongdi.halfstep.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.Pos;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.AppErrorCloseActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.common.activity.BaseApplication;
import com.dorsabex.gongdi.halfstep.entity.bluetoo.MyBluetoothDevice;
import com.dorsabex.gongdi.halfstep.interfaces.OnBluetoothStateChangedListener;
import com.dorsabex.gongdi.halfstep.utils.ToastUtil;
import com.dorsabex.gongdi.halfstep.utils.Utils;
import com.dorsabex.gongdi.halfstep.utils.bluetooth.AppInfo;
import com.dorsabex.gongdi.halfstep.utils.bluetooth_print.TaskClose;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.JPushClient;

public class MyApplication extends BaseApplication {

    private boolean isAuditSuccess = false;

    private static ToastUtil toastUtil;
    Dialog dialog = null;

    // 实例化打印机对象 打印机控制管理类
    Pos mPos;
    // 实例化蓝牙类 蓝牙打印连接方式
    BTPrinting mBt;
    //连接的设备
    MyBluetoothDevice connectBluetoothDevice;
    /**
     * Pool with 30 core threads; closePrint submits its printer close task here, and setEs can
     * replace it.
     */
    ExecutorService es = Executors.newScheduledThreadPool(30);

    /**
     * 蓝牙状态发生改变监听集合
     */
    List<OnBluetoothStateChangedListener> onBluetoothStateChangedListenerList = new ArrayList<>();
    /*
     * 注册蓝牙状态监听
     */
    public void registerOnBluetoothStateChangedListener(OnBluetoothStateChangedListener onBluetoothStateChangedListener){
        // Listeners are compared by reference, so registering the same object twice keeps only one
        // entry.
        boolean have=false;
        if(onBluetoothStateChangedListenerList!=null) {
            for (OnBluetoothStateChangedListener item : onBluetoothStateChangedListenerList) {
                if (onBluetoothStateChangedListener == item) have = true;
            }
        }
        if(!have)onBluetoothStateChangedListenerList.add(onBluetoothStateChangedListener);
    }
    /**
     * 解注册蓝牙状态监听
     */
    public void unregisterOnBluetoothStateChangedListener(OnBluetoothStateChangedListener onBluetoothStateChangedListener){
        if(onBluetoothStateChangedListenerList!=null) {
            for (OnBluetoothStateChangedListener item : onBluetoothStateChangedListenerList) {
                if (onBluetoothStateChangedListener == item) {
                    // The break is required: removing from the list inside a for-each and then
                    // continuing the loop would throw ConcurrentModificationException on the next
                    // step.
                    onBluetoothStateChangedListenerList.remove(item);
                    break;
                }
            }
        }
    }

    /**
     * Returns the field itself, so a caller's changes to it alter the registered listeners.
     */
    public List<OnBluetoothStateChangedListener> getOnBluetoothStateChangedListenerList() {
        return onBluetoothStateChangedListenerList;
    }

    public Pos getmPos() {
        return mPos;
    }

    public void setmPos(Pos mPos) {
        this.mPos = mPos;
    }

    public BTPrinting getmBt() {
        return mBt;
    }
    public void setmBt(BTPrinting mBt) {
        this.mBt = mBt;
    }

    public MyBluetoothDevice getConnectBluetoothDevice() {
        return connectBluetoothDevice;
    }

    public void setConnectBluetoothDevice(MyBluetoothDevice connectBluetoothDevice) {
        this.connectBluetoothDevice = connectBluetoothDevice;
    }

    public ExecutorService getEs() {
        return es;
    }

    public void setEs(ExecutorService es) {
        this.es = es;
    }

    /**
     * 关闭蓝牙打印并清空连接设备对象
     */
    public void closePrint(){
        // The device is cleared at once, but the close runs later on the executor, so the
        // connection may still be open when this method returns.
        connectBluetoothDevice=null;
        es.submit(new TaskClose(mBt));
    }


    public static Context getContext() {
        return mApplication;
    }

    public static MyApplication mApplication;
    public static MyApplication getmApplication() {
        return mApplication;
    }
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run later in this method, and the crash listener, can reach
        // the application through the static getters.
        mApplication = this;
        toastUtil = ToastUtil.getInstance();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        mApplication = this;

        getProcessName();

        // enabled(false) switches the crash library's interception off, so the error and restart
        // activities set below take effect only if that flag is changed.
        CaocConfig.Builder.create()
                //背景模式,静默
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                //是否启用崩溃拦截
                .enabled(false)
                //错误详细信息
                .showErrorDetails(false)
                //显示重新启动按钮
                .showRestartButton(true)
                //跟踪Activity
                .trackActivities(true)
                //两次崩溃间隔 ms
                .minTimeBetweenCrashesMs(2000)
                // 错误界面的图标
                .errorDrawable(R.mipmap.ic_loading_error_bg)
                //重新启动后的activity
                .restartActivity(HomeActivity.class)
                //发生错误跳转的activity
                .errorActivity(AppErrorCloseActivity.class)
                //崩溃事件监听
                .eventListener(new CustomEventListener())
                .apply();
        CustomActivityOnCrash.install(this);

        // Logs the signing certificate's SHA-1 fingerprint in the colon-separated form built by
        // getSHA1.
        String sha1 = getSHA1(this);
        Log.i("gaodesha1", "sha1:" + "   " + sha1);


        //初始化蓝牙对象
        AppInfo.init(getApplicationContext());
        // Must run before screens call getmPos or getmBt, which otherwise return null.
        initBlueTooth();

        //极光推送初始化
        JPushClient.getInstance(this);
     }

    @Override
    public void setBack() {

    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void setOrientation() {

    }

    @Override
    public void showLoading() {

    }


    public static ToastUtil getToastUtil() {
        return toastUtil;
    }


    /**
     * 功能：初始化蓝牙mPos,bt对象
     */
    private void initBlueTooth() {
        // Pos is bound to this BTPrinting, so printing through mPos goes over this Bluetooth link;
        // setmPos or setmBt alone would break that pairing.
        mPos = new Pos();
        mBt = new BTPrinting();
        mPos.Set(mBt);
    }

    /**
     * 功能：获取进程名
     */
    public static String getProcessName() {
        String processName = null;
        BufferedReader mBufferedReader = null;
        File file;
        try {
            // Reads the kernel's command line for this process, whose first line holds the process
            // name; any error, including an empty file where readLine gives null, is caught and
            // yields null.
            file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            mBufferedReader = new BufferedReader(new FileReader(file));
            processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = null;
        }
        return processName;
    }

    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Each byte is masked to 0–255, written as upper-case hex, padded to two digits
                // and followed by a colon, e.g. bytes 0x0A, 0xFF give "0A:FF:".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so a 20-byte SHA-1 digest yields a 59-character string;
            // any failure returns null.
            return result.substring(0, result.length()-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * app异常崩溃捕获
     */
    private static class CustomEventListener implements CustomActivityOnCrash.EventListener {
        //定义一个内部类，通过该类捕获app崩溃或异常
        /**
         * 在应用程序崩溃时启动错误活动。
         */
        @Override
        public void onLaunchErrorActivity() {
            //应用程序崩溃时
            HomeActivity.start(mApplication);
            // Both launch and restart events open HomeActivity using the application context,
            // while the close event only logs.
            Log.e("TAG", "onLaunchErrorActivity()");
        }

        /**
         * 从错误活动中重新启动应用程序。
         */
        @Override
        public void onRestartAppFromErrorActivity() {
            //重新启动应用程序
            HomeActivity.start(mApplication);
            Log.e("TAG", "onRestartAppFromErrorActivity()");
        }

        /**
         * 从错误activity关闭应用程序
         */
        @Override
        public void onCloseAppFromErrorActivity() {
            //关闭应用程序
            Log.e("TAG", "onCloseAppFromErrorActivity()");
        }
    }

    public void showLoading(Activity activity){
        // Dismisses any earlier dialog first, so repeated calls replace it rather than stacking
        // dialogs.
        dismissLoading();
        //仅在Activity未销毁时显示
        if (Build.VERSION.SDK_INT>=17&&activity!=null&&!activity.isDestroyed()){
            // Not cancelable, so the user cannot close it with Back; only dismissLoading closes
            // it. The API 17 check guards isDestroyed, which exists only from that level.
            dialog = new Dialog(activity, R.style.LoadDialog);
            dialog.setCancelable(false);
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_layout, null);
            ImageView ivLoading = view.findViewById(R.id.ivLoading);
            TextView tvTag=view.findViewById(R.id.tvTag);
            tvTag.setText("加载中");
            dialog.setContentView(view);
            dialog.show();
        }
    }
    public void showLoading(Activity activity,String msg){
        dismissLoading();
        //仅在Activity未销毁时显示
        if (Build.VERSION.SDK_INT>=17&&activity!=null&&!activity.isDestroyed()){
            dialog = new Dialog(activity, R.style.LoadDialog);
            dialog.setCancelable(false);
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_layout, null);
            ImageView ivLoading=view.findViewById(R.id.ivLoading);
            TextView tvTag=view.findViewById(R.id.tvTag);
            // Same as the one-argument version, except that the caller's text replaces "加载中" and
            // the show is logged.
            tvTag.setText(msg);
            dialog.setContentView(view);
            dialog.show();
            Utils.showLargeLog("eventList", "show");
        }
    }
    @Override
    public void dismissLoading(){
        Utils.showLargeLog("eventList", "dismiss");
        if (dialog != null&&dialog.isShowing()) {
            try {
                dialog.dismiss();
                // The field is cleared only after a dismiss that succeeds; if the dialog is no
                // longer showing, the reference is kept until the next showLoading replaces it.
                dialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the same static instance as getmApplication, typed as BaseApplication.
     */
    public static BaseApplication getIntance(){
        return mApplication;
    }
}
