/*
 * Builds authenticated HTTP requests for the shop, check, file, report and permission endpoints
 * and sends each one asynchronously through one shared OkHttpClient. Every method reads the login
 * object stored under "LOGIN", adds an "Authorization: JWT <access>" header and enqueues the call,
 * so the result reaches only the caller's Callback, on an OkHttp background thread. Creating and
 * editing a shop send the same multipart layout, differing only in POST to shopsUrl versus PUT to
 * shopsUrl + id + "/". The shared instance comes from the holder class on the first getInstance
 * call, but the public constructor also lets callers make separate instances with their own
 * client.
 */
package com.dorsabex.gongdi.halfstep.cache;

import android.util.Log;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 功能：OkHttp工具类
 */
public class OkUtils {

    /**
     * Read once per instance when the field initializers run, before the constructor body.
     */
    private String BASE_URL = HttpUrlManager.URL_BASE;
    /**
     * Shop endpoints hang off this prefix, e.g. BASE_URL + "app/shops/" for create, plus "12/" to
     * edit shop 12 and "12/checks/" for its checks.
     */
    private String shopsUrl = BASE_URL + "app/shops/";
    private OkHttpClient okHttpClient;

    /**
     * Connect and read time out after 20 seconds each; the logging interceptor gets no level set
     * here, so it logs at the library's default level.
     */
    public OkUtils() {
        //添加拦截器请求文本数据
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        //添加拦截器
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * OkHolder is initialized only on first access and class initialization runs once, so
     * concurrent first calls all receive the same instance.
     */
    public static OkUtils getInstance() {
        return OkHolder.okUtils;
    }

    static class OkHolder {
        private static final OkUtils okUtils = new OkUtils();
    }

    /**
     * 功能：上传文件
     */
    public void upLoadImage(File shopPicFile, File businessPicFile, File hygienePicFile, File IndustrialPicFile, String name, String brandName, String address, String owner, String phone, String c_time, String range, String real_range, String remarks, Callback callback) {
        // The nine text fields are always sent, in this order, whatever the picture arguments are.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("brand_name", brandName)
                .addFormDataPart("address", address)
                .addFormDataPart("owner", owner)
                .addFormDataPart("phone", phone)
                .addFormDataPart("c_time", c_time)
                .addFormDataPart("range", range)
                .addFormDataPart("real_range", real_range)
                .addFormDataPart("remarks", remarks);
        // Each picture part is added only when its file is non-null, and its part file name is
        // fixed (e.g. "shop_pic.jpg") whatever the file is really called; the type is always
        // image/jpg.
        if (shopPicFile != null) {
            body.addFormDataPart("shop_pic", "shop_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), shopPicFile));
        }
        if (businessPicFile != null) {
            body.addFormDataPart("business_pic", "business_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), businessPicFile));
        }
        if (hygienePicFile != null) {
            body.addFormDataPart("hygiene_pic", "hygiene_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), hygienePicFile));
        }
        if (IndustrialPicFile != null) {
            body.addFormDataPart("Industrial_pic", "Industrial_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), IndustrialPicFile));
        }

        RequestBody requestBody = body.build();

        // Precondition: a LoginEntity must already be stored under "LOGIN", since its access token
        // is read with no check.
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        Request request = new Request.Builder().url(shopsUrl)
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .post(requestBody).build();

        // Returns at once; success, HTTP errors and network failures are all reported through the
        // callback.
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * 功能：修改上传文件
     */
    public void upLoadputImage(String id, File shopPicFile, File businessPicFile, File hygienePicFile, File IndustrialPicFile, String name, String brandName, String address, String owner, String phone, String c_time, String range, String real_range, String remarks, Callback callback) {
        // Same form layout as upLoadImage, so a field added to one method must also be added here
        // to keep create and edit in step.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("brand_name", brandName)
                .addFormDataPart("address", address)
                .addFormDataPart("owner", owner)
                .addFormDataPart("phone", phone)
                .addFormDataPart("c_time", c_time)
                .addFormDataPart("range", range)
                .addFormDataPart("real_range", real_range)
                .addFormDataPart("remarks", remarks);
        if (shopPicFile != null) {
            body.addFormDataPart("shop_pic", "shop_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), shopPicFile));
        }
        if (businessPicFile != null) {
            body.addFormDataPart("business_pic", "business_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), businessPicFile));
        }
        if (hygienePicFile != null) {
            body.addFormDataPart("hygiene_pic", "hygiene_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), hygienePicFile));
        }
        if (IndustrialPicFile != null) {
            body.addFormDataPart("Industrial_pic", "Industrial_pic" + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), IndustrialPicFile));
        }

        RequestBody requestBody = body.build();
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        // PUT to the shop's own URL, e.g. id "12" gives shopsUrl + "12/".
        Request request = new Request.Builder().url(shopsUrl + id + "/")
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .put(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * 功能：上传检查信息及图片
     */
    public void createCheck(String id, List<File> shopPicFile, String remarks, String checkitemstatus_set, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("remarks", remarks)
                .addFormDataPart("checkitemstatus_set", checkitemstatus_set);
        // Each file becomes a separate "checkpic_set" part named by its index, e.g. two files give
        // checkpic_set0.jpg and checkpic_set1.jpg; an empty list sends only the two text fields,
        // and the list must not be null.
        for (int i = 0; i < shopPicFile.size(); i++) {
            body.addFormDataPart("checkpic_set", "checkpic_set" + i + ".jpg", RequestBody
                    .create(MediaType.parse("image/jpg"), shopPicFile.get(i)));
        }
        RequestBody requestBody = body.build();
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Posts to the checks of one shop, e.g. id "12" gives shopsUrl + "12/checks/".
        Request request = new Request.Builder().url(shopsUrl + id + "/" + "checks/")
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 功能：上传文件
     */
    public void Filemanager(File shopPicFile, Callback callback) {
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Log.i("KOKOKOEKFE", "图片地址：" + shopPicFile);
        // The part's file name is the file's full path text, produced by the string concatenation
        // with "".
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", shopPicFile + "", RequestBody
                        .create(MediaType.parse("image/jpg"), shopPicFile));
        RequestBody requestBody = body.build();
        // Uses a separate API path from the shop endpoints: BASE_URL + "api/v1/public/files/".
        Request request = new Request.Builder().url(BASE_URL + "api/v1/public/files/")
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 功能：获取检查信息文档
     */
    public void getCheckInfoDocx(String checkinfo_id, Callback callback) {
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        // The check id is sent twice, once as this form field and once as a "checkinfo_id" request
        // header below.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("checkinfo_id", checkinfo_id);
        RequestBody requestBody = body.build();
        Request request = new Request.Builder().url(HttpUrlManager.URL_BASE + "api/v1/checkinfoDocx/")
                .header("checkinfo_id", checkinfo_id)
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .post(requestBody).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 功能：获取组织权限
     */
    public void getMyAuthOrg(int org_id, Callback callback) {
        LoginEntity loginEntitys = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Log.i("FJEOJFIJDF", "AJFLDKJForg_id  " + org_id);
        // No body or method is set on this request, so OkHttp sends a GET; org_id 5 gives URL_BASE
        // + "api/v1/myauth/org/?org_id=5".
        StringBuffer sburl = new StringBuffer();
        sburl.append(HttpUrlManager.URL_BASE)
                .append("api/v1/myauth/org/")
                .append("?")
                .append("org_id=")
                .append(org_id);

        Request request = new Request.Builder().url(sburl.toString())
                .addHeader("Authorization", "JWT " + loginEntitys.getAccess())
                .build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * 功能：获取项目权限
     */
    public void getMyAuth(int project_id, Callback callback) {
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Log.i("FJEOJFIJDF", "AJFLDKJFproject_id  " + project_id);

        // Same GET pattern as getMyAuthOrg with the project path, e.g. project_id 7 gives
        // "api/v1/myauth/project/?project_id=7".
        StringBuffer sburl = new StringBuffer();
        sburl.append(HttpUrlManager.URL_BASE)
                .append("api/v1/myauth/project/")
                .append("?")
                .append("project_id=")
                .append(project_id);
        Request request = new Request.Builder().url(sburl.toString())
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .build();
        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * 功能：获取组织用户角色设置
     */
    public void getRoleSetOrgUserRole(int id, Callback callback) {
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        // GET with the id as a query value, e.g. id 3 gives "api/v1/role/setOrgUserRole/?id=3".
        StringBuffer sburl = new StringBuffer();
        sburl.append(HttpUrlManager.URL_BASE)
                .append("api/v1/role/setOrgUserRole/")
                .append("?")
                .append("id=")
                .append(id);


        Request request = new Request.Builder().url(sburl.toString())
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .build();

        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 功能：获取项目用户角色设置
     */
    public void getRoleSetProUserRole(int id, Callback callback) {
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        StringBuffer sburl = new StringBuffer();
        // Project counterpart of the organization role lookup, e.g. id 3 gives
        // "api/v1/role/setProjectUserRole/?id=3".
        sburl.append(HttpUrlManager.URL_BASE)
                .append("api/v1/role/setProjectUserRole/")
                .append("?")
                .append("id=")
                .append(id);
        Request request = new Request.Builder().url(sburl.toString())
                .addHeader("Authorization", "JWT " + loginEntity.getAccess())
                .build();

        okHttpClient.newCall(request).enqueue(callback);
    }
}
