package com.dorsabex.gongdi.halfstep.utils;

/**
 * Key strings. They are not final, so reassigning one changes the key every later read or write
 * uses.
 */
public class SpConfig {
    /**
     * token
     */
    public static String TOKEN = "token";
    /**
     * 登录地址
     */
    public static String LOCATIONS = "SP_LOCATIONS";
    /**
     * 注册 或 修改个人信息 地址
     */
    public static String ADDRESS = "SP_ADDRESS";

    /**
     * 报修环境选择的sp存储标签
     */
    public static String SEARCH_KEY = "SP_SEARCH_KEY";


    /**
     * userbean
     */
    public static String USERBEAN = "USERBEAN";

    /**
     * 今天 创建活动 或 设施 的次数
     */
    public static String CREATE_EVENT_TIMES = "CREATE_EVENT_TIMES";

    /**
     * 链接蓝牙设备
     */
    public static String CONNECT_BLUETOOTH_DEVICE = "CONNECT_BLUETOOTH_DEVICE";

    /**
     * 看图x
     */
    public static String IMAGEX = "x";
    /**
     * 看图y
     * @see #IMAGEX
     */
    public static String IMAGEY = "y";

}
