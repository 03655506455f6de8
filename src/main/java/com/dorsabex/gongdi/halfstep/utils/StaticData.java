/*
 * Groups string constants shared across the app: key names, two agreement page addresses and an
 * API version tag. service, FIRST and JIGUANG are not final, so code elsewhere can reassign them
 * at runtime, and every reader then sees the new value.
 */
package com.dorsabex.gongdi.halfstep.utils;

public class StaticData {
    public static String service = "";

    /**
     * Final, so unlike service it cannot be set later.
     */
    public static final String APP_Name = "";


    public static final String TEXT_PROMPT = "prompt";
    public static final String TEXT_PROMPTTEXT = "promptText";
    public static final String DETAILID = "DETAILID";
    public static final String STATE = "STATE";
    public static final String TAG = "TAG";
    public static final String UNCHECK = "uncheck";
    public static final String QUESTIONCHOICE = "questionChoice";
    //将序列化后封装到实体类
    public static final String PROJECTUSERSENTITY = "projectUsersEntity";

    //存一下工程名和组织id
    public static final String PROJECTS = "projects";
    public static final String ORGAMIZATION = "orgamization";

    //保存绑定的userid和密码
    public static final String LOGIN = "LOGIN";
    public static final String PASSWORD = "password";

    //保存一下经纬度
    public static final String MAPLATLNG = "latlng";

    //保存一下考勤的人数
    public static final String PEOPLEDATA = "peopledata";

    //区分搜索界面根地点还时根角色的标识符
    public static final String ROLE_ID = "roleid";
    /**
     * Key values are matched by exact text, so changing the serarch spelling here changes the key
     * itself.
     */
    public static final String SEARCH_INFO = "serarch_info";
    public static final String SEARCH_ORDER_INFO = "serarch_order_info";

    public static final String SELF_STARTING = "Self-starting";
    public static String FIRST = "first";

    //极光推送生成的id
    public static String JIGUANG = "jiguang";

    //协议地址
    public static final String AGREEM_ENT = "http://app.example:888/#/registration";
    public static final String PRIVACY = "http://app.example:888/#/privacy";
    public static final String FIVEPARTIES = "FiveParties";

    //店铺的详情信息和点评的集合  //店铺得到的总体评分值
    public static final String SHOPSDETAILS = "SHOPSDETAILS";

    public static final String VERSION = "v1";

}
