/*
 * Collects the server base address and the relative endpoint paths used to build request URLs,
 * grouped by feature area under the banner comments. Every path is relative with no leading slash
 * and URL_BASE ends in a slash, so URL_BASE plus a path joins with exactly one separator. All
 * paths are static final string literals, which Java inlines into the classes that reference them,
 * so an edited value reaches a caller only once that caller is recompiled; URL_BASE is not final
 * and is read at run time. Several constants hold identical strings but are independent copies.
 */
package com.dorsabex.gongdi.halfstep.http.common;

public class HttpUrlManager {

    /**
     * Not final, so it can be reassigned at run time and every URL built afterwards uses the new
     * value; its trailing slash pairs with the relative paths below.
     */
    public static String URL_BASE = "http://server.example:888/";


    /**
     * Unlike the api/v1 paths, this one and the other account/, user/ and cooker/ paths have no
     * trailing slash, so anything appended to them must supply its own separator.
     */
    public static final String LOGIN = "account/app_login";

    public static final String APP_CHECKITEMS = "app/checkitems/";

    public static final String SHOP_DETAIL = "app/shops/";

    /*获取商家列表*/
    public static final String LIST = "app/shops/";
    /**
     * Same string as LIST, SHOP_DETAIL and SHOPSDETAILS; each is its own constant, so changing the
     * shops path means editing all four.
     */
    public static final String SHOPS = "app/shops/";

    /**
     * Uses the sys/v1 prefix, and UPDATE the api/v1/public prefix, unlike the api/v1 paths further
     * down.
     */
    public static final String CITY_LIST = "sys/v1/citylist";

    public static final String PHONE_VERIFY_CODE = "account/phone_verify_code";
    public static final String VERIFY_SENDMSG = "account/verify_sendmsg";
    public static final String REGIST = "user/regist";
    public static final String UPDATE = "api/v1/public/softupdate/";
    public static final String MATCHING = "account/mac/matching";
    public static final String PASSWORD = "app/user/password/";
    public static final String CREATE_UNID_ID = "account/create_unid_id";
    public static final String APP_REGIST = "account/app_regist";

    public static final String COOKER_HEADERLIST = "cooker/headerList";
    public static final String COOKER_INSERT = "cooker/insert";

    public static final String DYNAMIC = "dynamic/";
    public static final String CHECK_ACTION = "check_action/";
    public static final String CHECKS = "checks/";
    public static final String APPCHECKS = "app/checks/";

    /*获取商家详情*/
    public static final String SHOPSDETAILS = "app/shops/";
    /*商家数量统计*/
    public static final String SHOPSTOTAL = "web/shops/shopscount/";


    // *****************************检查表********************************* */
    public static final String CHECKTABLES = "api/v1/checktables/";
    /*获取所有的检查表*/
    public static final String CHECKTABLESALL = "api/v1/checktables/all/";
    public static final String ALLCHECKTABLES = "api/v1/systemcinfig/checktables/getAllCheckTables/";


    // *****************************检查点********************************* */
    /*查询检查点列表*/
    public static final String INSPECTPOINTS = "api/v1/projects/";
    /*追踪检查点*/
    public static final String FOLLOWPOINTS = "api/v1/projects/follow_projects/";
    /*关注、取消关注*/
    public static final String INSPETPOINTSFOLLOW = "api/v1/projects/follow/";
    /*查询附近检查点*/
    public static final String NEARLYPROJECTS = "api/v1/projects/nearlyProjects/";
    /*新增检查点*/
    public static final String PROJECTS = "api/v1/projects/";
    /*搜索检查点*/
    public static final String PROJECTSSEARCH = "api/v1/projects/search/";
    /*加入检查点*/
    public static final String PROJECTSJOIN = "api/v1/projects/join/";

    // *****************************隐患********************************* */
    public static final String HDPOOL = "api/v1/hd_pool/";
    public static final String MERGEDABNORMALHD = "api/v1/mergedAbnormalHd/";
    /**
     * Despite the name, this holds the hiddenDangers path, identical to HIDDENDANGERS, not the
     * mergedAbnormalHd path on the line above.
     */
    public static final String MERGEDABNORMALHDID = "api/v1/hiddenDangers/";
    /*批量删除合并池*/
    public static final String BATCHDELETE = "api/v1/hd_pool/batch_delete/";
    /*获取隐患*/
    public static final String HIDDENDANGERS = "api/v1/hiddenDangers/";
    /*获取隐患状态数量分布*/
    public static final String HIDDENDANGERSHDSTATECOUNT = "api/v1/hiddenDangers/hd_state_count/";
    /*审核隐患*/
    public static final String HIDDENDANGERSAUDIT = "api/v1/hiddenDangers/audit/";
    public static final String THIRDPARTYINSPECTIONUNCHECK = "api/v1/ThirdPartyInspection/uncheck/";


    // *****************************用户********************************* */
    public static final String USERINFO = "api/v1/userInfo/";
    public static final String PROJECTMAININFO = "api/v1/ProjectMainInfo/";

    // *****************************卡片********************************* */
    public static final String TODOLISTCHECKINFO = "api/v1/todoList/checkInfo/";


    // *****************************考勤********************************* */
    public static final String LOCATION = "api/v1/location/";
    /**
     * Differs from LOCATION by the public/ segment, so the two are separate endpoints.
     */
    public static final String POSTLOCATION = "api/v1/public/location/";

    /*获取考勤信息*/
    public static final String ONLINEUSERS = "api/v1/teammanager/onlineUsers/";
    public static final String USERWORKDAYCOUNTS = "api/v1/teammanager/userWorkDayCounts/";

    // *****************************数据分析********************************* */
    public static final String CHECKITEMS = "api/v1/dataAnalysis/timeTrend/months/checkitems/";

    /**
     * The day, month, week and upToNow paths here are mirrored by the ORG constants below, which
     * insert org/ after api/v1; keep each pair in step when a path changes.
     */
    public static final String TIMETRENDDAYS = "api/v1/dataAnalysis/timeTrend/days/";
    public static final String TIMETRENDMONTHS = "api/v1/dataAnalysis/timeTrend/months/";
    public static final String WEEKCHECKITEMS = "api/v1/dataAnalysis/timeTrend/weeks/checkitems/";
    public static final String WEEKSCHECKCOUNTS = "api/v1/dataAnalysis/timeTrend/weeks/checkCounts/";
    /**
     * The upToNow paths use CheckItems and dataAnalysis in exactly this case, while the months and
     * weeks paths use lower-case checkitems; URL paths are case-sensitive, so the case must stay
     * as written.
     */
    public static final String UPTONOWCHECKITEMS = "api/v1/dataAnalysis/timeTrend/upToNow/CheckItems/";
    public static final String UPTONOWDATAANALYSIS = "api/v1/dataAnalysis/timeTrend/upToNow/dataAnalysis/";

    /*
    机构
     */
    public static final String ORGCHECKITEMS = "api/v1/org/dataAnalysis/timeTrend/months/checkitems/";
    public static final String ORGTIMETRENDDAYS = "api/v1/org/dataAnalysis/timeTrend/days/";
    public static final String ORGTIMETRENDMONTHS = "api/v1/org/dataAnalysis/timeTrend/months/";
    public static final String ORGWEEKCHECKITEMS = "api/v1/org/dataAnalysis/timeTrend/weeks/checkitems/";
    public static final String ORGWEEKSCHECKCOUNTS = "api/v1/org/dataAnalysis/timeTrend/weeks/checkCounts/";
    public static final String ORGUPTONOWCHECKITEMS = "api/v1/org/dataAnalysis/timeTrend/upToNow/CheckItems/";
    public static final String ORGUPTONOWDATAANALYSIS = "api/v1/org/dataAnalysis/timeTrend/upToNow/dataAnalysis/";

    // *****************************地图中心********************************* */
    public static final String MAPCENTERDATAANALYSIS = "api/v1/mapCenter/dataAnalysis/";
    /**
     * Uses plural mapCenters, whereas MAPCENTERDATAANALYSIS above uses singular mapCenter.
     */
    public static final String MAPCENTERSPROJECTINFO = "api/v1/mapCenters/projectInfo/";
    public static final String MAPCENTERSPROJECTS = "api/v1/mapCenters/projects/";


    public static final String TEMMANAGERUSERLOTION = "api/v1/teammanager/userLotion/";
    public static final String TEAMMANAGERLOCUS = "api/v1/teammanager/locus/";


    public static final String SETNAMEPASSWORD = "api/v1/set_namePassword/";
    public static final String RESETPASSWORDBYSMS = "api/v1/resetPasswordBySms/";
    public static final String SMSREGISTERLOGIN = "api/v1/sms_registerLogin/";

    /**
     * The value is the passwordLogin path whatever the constant name suggests; likewise UNCALENDAR
     * holds YunCalendar and CHECKPASSWORD holds changePassword.
     */
    public static final String APP_AUTHORIZATIONS = "api/v1/passwordLogin/";
    public static final String UNCALENDAR = "api/v1/YunCalendar/";
    public static final String YUNCALENDARDAYCOUNT = "api/v1/YunCalendarDayCount/";
    public static final String PUBLICSMSCODE = "api/v1/public/smscode/";
    public static final String CHECKPASSWORD = "api/v1/changePassword/";

    public static final String TODOLISTHD = "api/v1/todoList/hd/";

    public static final String JOINPROJECTINFO = "api/v1/joinProjectInfo/";

    public static final String JOINORGINFO = "api/v1/joinOrgInfo/";

    public static final String CHECKINFO = "api/v1/checkInfo/";
    /**
     * Identical to CHECKINFO; the two constants are independent copies of one path.
     */
    public static final String CHECKINFOID = "api/v1/checkInfo/";

    public static final String FIVEINFO = "api/v1/fiveInfo/";


    //公司模块
    public static final String ORGANIZATION = "api/v1/organization/";
    /**
     * ORGANIZATIONID and PUTORGANIZATIONID further down hold the same string as ORGANIZATION.
     */
    public static final String ORGANIZATIONID = "api/v1/organization/";
    public static final String ORIGANIZATIONJOIN = "api/v1/organization/join/";


    //分配检查点
    public static final String PROJECTUSERS = "api/v1/projectUsers/";
    /**
     * RPOJECTUSERS and PROJECTUSERSTOO both repeat the PROJECTUSERS path.
     */
    public static final String RPOJECTUSERS = "api/v1/projectUsers/";
    public static final String PROJECTUSERSTOO = "api/v1/projectUsers/";

    public static final String ALLOCATIONPROJECTS = "api/v1/allocationProjects/";

    /**
     * Two distinct moveToDepartment paths exist: this one under projectUsers, and MOVETODEPARTMENT
     * under orgDepartmentUsers.
     */
    public static final String PROJECTUSERSMOVETODEPARTMENT = "api/v1/projectUsers/moveToDepartment/";

    public static final String ORGDEPARTMENTUSERS = "api/v1/orgDepartmentUsers/";

    /*分配拉人*/
    public static final String PROJECTUSERSADDUSER = "api/v1/projectUsers/add_user/";

    public static final String PROJECTDEPARTMENTS = "api/v1/projectDepartments/";
    public static final String PROJECTOUTSYSUSERS = "api/v1/projectOutsysUsers/";
    public static final String ORGDEPARTMENTS = "api/v1/orgDepartments/";

/**
 * toggle_offline here and offline in PROJECTUSERSOFFLINE are separate paths under projectUsers.
 */
public static final String PROJECTUSERSTOGGLEOFFLINE="api/v1/projectUsers/toggle_offline/";

     public static final String ORGANIZATIONLEAVE="api/v1/organization/leave/";

    public static final String MOVETODEPARTMENT="api/v1/orgDepartmentUsers/moveToDepartment/";

    /*搜索*/
    public static final String SEARCHUSER="api/v1/SearchUser/";

    /**
     * Adds a dynamic/ segment to the hiddenDangers path and is unrelated to the top-level DYNAMIC
     * path.
     */
    public static final String MERGEDABNORMALHDDYNAMIC="api/v1/hiddenDangers/dynamic/";

    public static final String PROJECTUSERSOFFLINE="api/v1/projectUsers/offline/";

    public static final String PUTORGANIZATIONID="api/v1/organization/";

    // *****************************角色********************************* */
    public static final String ROLEROLE2ORG = "api/v1/role/role2org/";
    /**
     * The four role paths pair org and project variants: role2org with role2project, and
     * setOrgUserRole with setProjectUserRole.
     */
    public static final String ROLEROLE2PROJECT = "api/v1/role/role2project/";
    public static final String ROLESETORGUSERROLE = "api/v1/role/setOrgUserRole/";
    public static final String ROLESETPROJECTUSERROLE = "api/v1/role/setProjectUserRole/";
}
