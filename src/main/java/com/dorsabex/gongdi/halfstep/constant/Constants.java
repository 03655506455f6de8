/*
 * Holds shared settings: cache paths built under the app cache directory, user-facing Chinese
 * error messages, numeric codes for camera, gallery and file requests, and intent extra keys. The
 * paths are computed when the class first loads.
 */
package com.dorsabex.gongdi.halfstep.constant;

import com.dorsabex.gongdi.halfstep.common.MyApplication;

import java.io.File;

/**
 * @describe 配置参数
 */
public class Constants {

    // 基础路径
    public static final String PATH_DATA = MyApplication.getContext().getCacheDir().getAbsolutePath() + File.separator +"datat";

    /**
     * Like PATH_DATA, it is computed when Constants first loads, so MyApplication.getContext()
     * must already return a context by then.
     */
    public static final String PATH_CACHE = PATH_DATA  + "/networkCaches";

    //运行时异常

    public static String RUNTIM_EEXCEPTION = "运行时异常";

    //小二繁忙,请稍等
    public static String CLIENT_TIMEOUT_EXCEPTION = "小二繁忙，请稍等~~~";
    /**
     * These messages are not final, so any code can reassign them at runtime.
     */
    public static String SOCKET_TIMEOUT_EXCEPTION = "服务器响应超时,请稍后重试";
    public static String CONNECT_EXCEPTION = "网络连接失败，请重试";
    public static String UNKNOWN_HOST_EXCEPTION = "服务器异常,请稍后再试";
    public static String NULL_POINT_EREXCEPTION = "空指针异常";
    public static String HTTP_EXCEPTION = "请求异常，请重新登陆";
    public static String NETWORK_ERROR = "网络错误";
    public static String INTERNAL_SERVER_ERROR = "服务器内部错误";
    public static String OTHER_EXCEPTION = "未知错误";
    public static String PARSE_EXCEPTION = "客户端解析异常";
    public static String SSL_HANDSHAKE_EXCEPTION = "证书错误";

    /**
     * 常用服务请求码
     */
    public interface REQUEST_CODE {
        /**
         * Values 1 to 7 are distinct, so a result handler can tell these requests apart.
         */
        final int TAKE_CAMERA = 1;
        final int TAKE_CAMERA_WITH_CROP = 2;
        final int TAKE_GALLERY = 3;
        final int TAKE_GALLERY_WITH_CROP = 4;
        final int TAKE_PHOTO_WITH_CROP = 5;
        final int TAKE_FILE = 6;
        final int TAKE_FILE_WITH_CROP = 7;
    }

    public interface INTENT_KEY {
        /**
         * Keys for extras carrying a URL and a title between screens.
         */
        final String URL = "url";
        final String TITLE = "title";
    }

}
