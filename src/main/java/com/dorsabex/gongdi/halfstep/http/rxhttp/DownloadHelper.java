/*
 * Downloads a file through a Retrofit client whose OkHttp stack carries a progress interceptor
 * built from the constructor's listener. downloadAPK requests the URL on an io thread and writes
 * the response stream to the target file on a computation thread. It then delivers the stream to
 * the caller's observer on the Android main thread. The observer is kept so that dispose can stop
 * the download and close the interceptor's response.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import android.support.annotation.NonNull;

import com.dorsabex.gongdi.halfstep.http.api.DownloadApi;
import com.dorsabex.gongdi.halfstep.utils.LogUtils;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;
import com.dorsabex.gongdi.halfstep.utils.retrofitdownload.DownloadProgressInterceptor;
import com.dorsabex.gongdi.halfstep.utils.retrofitdownload.DownloadProgressListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadHelper {
    private static final String TAG = "DownloadHelper";
    public Retrofit retrofit;
    private DisposableObserver<InputStream> inputStreamDisposableObserver;
    private DownloadProgressInterceptor interceptor;

    public DownloadHelper(String baseUrl, DownloadProgressListener listener) {
        interceptor = new DownloadProgressInterceptor(listener);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor);
        // Connecting waits up to 10 seconds, and reads and writes up to 20 seconds each.
        builder.retryOnConnectionFailure(true)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // No converter factory is added, so the DownloadApi call has to yield a raw ResponseBody,
        // which RxJava2CallAdapterFactory wraps in an Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * @param url the target url
     */
    public void downloadAPK(@NonNull String url, final File file, DisposableObserver<InputStream> observer) {
        LogUtils.i(TAG, "downloadAPK: "+url );
        // subscribeWith returns the observer that was passed in, and that observer is stored for
        // dispose.
        inputStreamDisposableObserver = retrofit.create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .unsubscribeOn(Schedulers.io()) //取消订阅在新线程中执行
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply( ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                }).observeOn(Schedulers.computation()) //指定线程保存文件
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept( InputStream inputStream) throws Exception {
                        try {
                            FileUtils.writeFile(inputStream, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException is rewrapped as an ApiException with code 214, so the
                            // observer's onError receives it on the main thread and no onNext
                            // follows.
                            throw new ApiException(e.getMessage());
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()) //在主线程中更新ui
                .subscribeWith(observer);
    }

    public void dispose() {
        //内存泄露
        if (inputStreamDisposableObserver != null) {
            // Disposing the observer also cancels the upstream call, and unsubscribeOn moves that
            // work to an io thread.
            inputStreamDisposableObserver.dispose();
            inputStreamDisposableObserver = null;
            if (interceptor!=null) {
                // getResponse is closed only when an observer was stored, and the field is reset
                // first, so a second call to dispose does nothing.
                interceptor.getResponse().close();
            }
        }
    }
}
