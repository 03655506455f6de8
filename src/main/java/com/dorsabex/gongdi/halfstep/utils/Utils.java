/*
 * General app helpers: toasts and chunked logging, date formatting, hiding the keyboard, saving a
 * bitmap, putting a flat list of table items into depth-first tree order, and uploading image
 * files. The tree helpers must run in order: trunToHashMap indexes the items by id,
 * belongTableList uses that map to fill each parent's child list, and sortTableList then walks
 * those lists from the first-level items. upFiles posts one multipart request through a shared
 * OkHttpClient and hands the parsed reply back on the main thread.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.BaseResponse;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;
import com.dorsabex.gongdi.halfstep.interfaces.UpFilesInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Utils {

    /**
     * Upload endpoint for images; it answers BaseResponse JSON whose result lists the image URLs.
     */
    public static final String UP_FILES = "api/v1/public/upFiles/";

    private static final int LOG_CHUNK = 3000;

    /**
     * Created on the first upload by getUpClient and reused for every later one, so uploads share
     * its connections and threads.
     */
    private static OkHttpClient upClient;

    /**
     * Bound to the main looper, so OkHttp callbacks, which run on background threads, reach the
     * listener on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs msg at info level, split into pieces that logcat does not cut off.
     */
    public static void showLargeLog(String tag, String msg) {
        if (msg.length() <= LOG_CHUNK) {
            Log.i(tag, msg);
            return;
        }
        // For example, a 7000-char message logs as 0 to 3000, 3000 to 6000 and 6000 to 7000;
        // Math.min keeps the last piece in range.
        for (int start = 0; start < msg.length(); start += LOG_CHUNK) {
            Log.i(tag, msg.substring(start, Math.min(msg.length(), start + LOG_CHUNK)));
        }
    }

    public static String getFormatTime(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing; it uses the
        // default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the folder dirPath, creating the folder if
     * needed.
     */
    public static File saveFile(Bitmap bitmap, String fileName, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // If the folder cannot be made, FileOutputStream throws and the IOException reaches
            // the caller.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        return file;
    }

    /**
     * Indexes the table items by id.
     */
    public static HashMap<String, AllTableBean> trunToHashMap(List<AllTableBean> list) {
        HashMap<String, AllTableBean> map = new HashMap<>();
        for (AllTableBean bean : list) {
            // A later item with the same id replaces the earlier one in the map.
            map.put(bean.getId(), bean);
        }
        return map;
    }

    /**
     * Adds every item below the first level to the child list of the item its pid names, when that
     * item is in the map. (First-level items carry a placeholder pid, "1".)
     */
    public static void belongTableList(List<AllTableBean> list, HashMap<String, AllTableBean> map) {
        for (AllTableBean bean : list) {
            AllTableBean parent = map.get(bean.getPid());
            // First-level items are never attached as children. An item whose parent is not in the
            // map stays unattached and so never appears in sortTableList's output. Running this
            // twice on the same items adds each child twice.
            if (bean.getLevel() != 1 && parent != null) {
                parent.getChildList().add(bean);
            }
        }
    }

    /**
     * Orders the items as a tree walked depth first: each first-level item in list order, followed
     * by its children, each followed by its own children. Children come from the links
     * belongTableList made.
     */
    public static List<AllTableBean> sortTableList(List<AllTableBean> list) {
        List<AllTableBean> sorted = new ArrayList<>();
        for (AllTableBean bean : list) {
            // Example: A (level 1) with children B and C, where B has child D, gives A, B, D, C.
            if (bean.getLevel() == 1) {
                addWithChildren(bean, sorted);
            }
        }
        return sorted;
    }

    private static void addWithChildren(AllTableBean bean, List<AllTableBean> out) {
        out.add(bean);
        for (AllTableBean child : bean.getChildList()) {
            addWithChildren(child, out);
        }
    }

    /**
     * Uploads the files from index on (their getUrl() is the local path) in one multipart POST,
     * with the saved login's token. The listener gets onStart at once; onNext and setData, or
     * onError, later on the main thread.
     */
    public static void upFiles(List<FileBean> files, int index, UpFilesInterface listener) {
        // onStart runs at once on the caller's thread; the other callbacks come later on the main
        // thread.
        listener.onStart();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Files before index are skipped, so index 2 of five files sends the last three. Every
        // part uses the form field name "file" and the type image/jpg.
        for (int i = index; i < files.size(); i++) {
            File file = new File(files.get(i).getUrl());
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        // The token comes from the login object saved under "LOGIN" and is sent as "JWT " followed
        // by the access value.
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Request request = new Request.Builder().url(HttpUrlManager.URL_BASE + UP_FILES)
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .post(body.build()).build();
        getUpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A failure to read the body or to parse it lands in the catch and becomes
                    // onError. A reply with an error status is not told apart here; its body is
                    // parsed the same way.
                    String json = response.body().string();
                    BaseResponse<UpImgRes> result = new Gson().fromJson(json,
                            new TypeToken<BaseResponse<UpImgRes>>() {
                            }.getType());
                    // onNext and then setData run in one main-thread message, so the listener gets
                    // them back to back.
                    mainHandler.post(() -> {
                        listener.onNext();
                        listener.setData(result);
                    });
                } catch (Exception e) {
                    mainHandler.post(() -> listener.onError(e));
                }
            }
        });
    }

    private static synchronized OkHttpClient getUpClient() {
        if (upClient == null) {
            // 20 s to connect and 60 s each for reading and writing.
            upClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return upClient;
    }
}
