/*
 * The URL arrives as an intent extra set by start. Each start builds a new DownloadHelper and
 * keeps it in a static field, so stopDownload can dispose it from outside the service. The error
 * and completion callbacks both clear that field again. The listener posts percentages while bytes
 * arrive, and the observer posts the closing 100 or -1.
 */
package com.dorsabex.gongdi.halfstep.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.dorsabex.gongdi.halfstep.entity.ProgressEntity;
import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;
import com.dorsabex.gongdi.halfstep.http.rxbus.RxBusHelper;
import com.dorsabex.gongdi.halfstep.http.rxhttp.DownloadHelper;
import com.dorsabex.gongdi.halfstep.utils.retrofitdownload.DownloadProgressListener;

import java.io.File;
import java.io.InputStream;

import io.reactivex.observers.DisposableObserver;

/**
 * Downloads the update apk, posts the progress in percent as ProgressEntity on the RxBus (100 when
 * the file is written, -1 when the download fails), then opens the installer and stops.
 */
public class DownloadManagerService extends Service {

    private static final String EXTRA_URL = "url";
    private static final String APK_NAME = "update.apk";

    /**
     * Static so that stopDownload, which has no service instance, can reach the running download;
     * a new start replaces it.
     */
    private static DownloadHelper downloadHelper;

    public static void start(Context context, String url) {
        context.startService(new Intent(context, DownloadManagerService.class).putExtra(EXTRA_URL, url));
    }

    /**
     * Cancels the running download, if any.
     */
    public static void stopDownload() {
        if (downloadHelper != null) {
            downloadHelper.dispose();
            downloadHelper = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra(EXTRA_URL);
        // The name is fixed, so each download overwrites the previous update.apk in the
        // app-specific downloads folder.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        downloadHelper = new DownloadHelper(HttpUrlManager.URL_BASE, new DownloadProgressListener() {
            private int lastPercent = -1;

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // An unknown or empty length gives no percentage, so nothing is posted until the
                // server reports a size.
                if (contentLength <= 0) {
                    return;
                }
                // Computed in long before the cast; for example, 150000 of 300000 bytes gives
                // 15000000 / 300000 = 50.
                int percent = (int) (bytesRead * 100 / contentLength);
                // Only changed values are posted, so the bus sees each percent once, however many
                // reads fall within it; starting from -1 lets 0 through.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    RxBusHelper.post(new ProgressEntity(percent));
                }
            }
        });
        downloadHelper.downloadAPK(url, file, new DisposableObserver<InputStream>() {
            @Override
            public void onNext(InputStream inputStream) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Cleared before stopping, so a later stopDownload does not dispose a helper that
                // has already finished.
                downloadHelper = null;
                RxBusHelper.post(new ProgressEntity(-1));
                stopSelf();
            }

            @Override
            public void onComplete() {
                downloadHelper = null;
                RxBusHelper.post(new ProgressEntity(100));
                installApk(file);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
