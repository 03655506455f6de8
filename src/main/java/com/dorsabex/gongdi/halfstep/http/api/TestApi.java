/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so Retrofit builds each
 * request from the annotations and no request code is written by hand. Each method maps one server
 * route and verb. It takes its inputs from a query map, a form field map, path segments or a
 * request body object. It returns an RxJava Flowable of HttpResult wrapping the expected payload
 * type. Most methods also take the Authorization header value as a plain argument, so callers
 * supply it on every call; password login, registration, SMS code, update check and the cooker
 * routes take none. No request is sent until a caller subscribes to the returned Flowable.
 */
package com.dorsabex.gongdi.halfstep.http.api;

import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckItemEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckitemsEntity;
import com.dorsabex.gongdi.halfstep.entity.ChecksEntity;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DayEntity;
import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoDataEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.HdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeListEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCenterDataAnalysisEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.OnlineUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.PostHiddenDangersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersAddUserEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopsEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopstotalEntity;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UncheckEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;
import com.dorsabex.gongdi.halfstep.entity.UserWorkDayCountsEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarDayCountEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.entity.home.TarPointEntity;
import com.dorsabex.gongdi.halfstep.entity.home.UpcomingEntity;
import com.dorsabex.gongdi.halfstep.entity.macEntity;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;
import com.dorsabex.gongdi.halfstep.entity.post.BatchDeleteEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ChangePasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ProjectsProjectidEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ResetPasswrodBySmsEntity;
import com.dorsabex.gongdi.halfstep.entitys.Cooker;
import com.dorsabex.gongdi.halfstep.entitys.User;
import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds an implementation of this interface at runtime, and every method carries exactly
 * one HTTP verb annotation. Routes have no leading slash, so they are appended after any path in
 * the Retrofit base URL; a leading slash would resolve from the host root instead. Routes are not
 * unique per method: the shops list route, the project detail route and the project departments
 * route are each reached by two methods. The names getOrganization and postOrgDepartments are
 * overloaded with different verbs or inputs, which Retrofit allows because it caches its parsed
 * handlers per Method object, not per name.
 */
public interface TestApi {

    /**
     * Interface fields are implicitly public, static and final, so this value can be read as
     * TestApi.BASE_URL without a service instance. Retrofit does not read it from the interface by
     * itself. It only takes effect where the code that builds the Retrofit instance passes it to
     * baseUrl. Retrofit's baseUrl rejects a URL whose path does not end with a slash. Each
     * relative route below is appended after that final slash, so a base path ending in /x/ turns
     * the password login route into /x/api/v1/passwordLogin/.
     */
    String BASE_URL = HttpUrlManager.URL_BASE;

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api/v1/passwordLogin/")
    Flowable<HttpResult<LoginEntity>> app_authorizations(@FieldMap Map<String, String> params);

    /**
     * 获取项目列表
     *
     * @param params
     */
    @GET("app/shops/")
    Flowable<HttpResult<HomeListEntity>> list(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Sends the same GET to the shops route as list, with the same query map, the same header and
     * the same HomeListEntity result, so the two are identical at the HTTP level. Any difference
     * between a list and a detail view must come from the query keys the caller puts into the map.
     * QueryMap entries are appended as query parameters. Retrofit throws IllegalArgumentException
     * if the map, or any key or value in it, is null, so callers pass an empty map rather than
     * null when no filter is wanted.
     */
    @GET("app/shops/")
    Flowable<HttpResult<HomeListEntity>> shopsDetails(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /***
     * 获取项目详情
     *
     * @param ids
     */
    @GET("app/shops/{ids}")
    Flowable<HttpResult<DetailsEntity>> shop_detail(@Path("ids") String ids, @Header("Authorization") String authorization);


    /**
     * 添加项目
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("app/shops/")
    Flowable<HttpResult<ShopsEntity>> shops(@FieldMap Map<String, Object> params, @Header("Authorization") String authorization);

    /**
     * 获取检查表
     *
     * @param params
     */
    @GET("app/checkitems/")
    Flowable<HttpResult<List<CheckDetailsEntity>>> app_checkitems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 检查
     *
     * @param params
     */
    @GET("app/shops/{ids}/checks/")
    Flowable<HttpResult<CheckItemEntity>> check_item(@Path("ids") String ids, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取检查信息
     *
     * @param params
     */
    @GET("app/checks/")
    Flowable<HttpResult<CheckItemEntity>> appchecks(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取动态列表
     *
     * @param params
     */
    @GET("app/shops/{shopId}/checks/{checkId}/dynamic/")
    Flowable<HttpResult<List<DynamicEntity>>> dynamic(@Path("shopId") String shopId, @Path("checkId") String checkId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取检查明细
     *
     * @param params
     */
    @GET("app/shops/{shopId}/checks/{checkId}/")
    Flowable<HttpResult<ChecksEntity>> checks(@Path("shopId") String shopId, @Path("checkId") String checkId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 检查动态
     *
     * @param params
     * @param shopId
     * @param checkId
     */
    @FormUrlEncoded
    @POST("app/shops/{shopId}/checks/{checkId}/check_action/")
    Flowable<HttpResult<Object>> check_action(@Path("shopId") String shopId, @Path("checkId") String checkId, @FieldMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 用户登陆
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("account/app_login")
    Flowable<HttpResult<User>> login(@FieldMap Map<String, String> params);

    /**
     * 项目数量统计
     */
    @GET("web/shops/shopscount/")
    Flowable<HttpResult<ShopstotalEntity>> shopstotal(@Header("Authorization") String authorization);

    /**
     * 匹配mac
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("account/mac/matching")
    Flowable<HttpResult<List<macEntity>>> matching(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     *
     * @param params
     */
    @FormUrlEncoded
    @PUT("app/user/password/")
    Flowable<HttpResult<Object>> password(@FieldMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 用户注册
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("user/regist")
    Flowable<HttpResult<User>> regist(@FieldMap Map<String, String> params);

    /**
     * 检查更新
     */
    @GET("api/v1/public/softupdate/")
    Flowable<HttpResult<UpdateEntity>> update();

    /**
     * 发送短信验证码
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("account/verify_sendmsg")
    Flowable<HttpResult<Object>> verify_sendmsg(@FieldMap Map<String, String> params);

    /**
     * 短信验证码登录
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("account/phone_verify_code")
    Flowable<HttpResult<Object>> phone_verify_code(@FieldMap Map<String, String> params);

    /**
     * 用户注册
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("account/app_regist")
    Flowable<HttpResult<Object>> app_regist(@FieldMap Map<String, String> params);

    /**
     * 省市
     */
    @FormUrlEncoded
    @POST("sys/v1/citylist")
    Flowable<HttpResult<List<AreaCityListEntity>>> citylist(@FieldMap Map<String, String> params);

    /**
     * 创建唯一标识
     */
    @FormUrlEncoded
    @POST("account/create_unid_id")
    Flowable<HttpResult<Object>> create_unid_id(@FieldMap Map<String, String> params);

    /**
     * cooker api
     */
    @GET("cooker/headerList")
    Flowable<HttpResult<List<Cooker>>> cooker_headerlist(@QueryMap Map<String, String> params);

    /**
     * Posts the map's fields to the cooker insert route with no Authorization header, unlike most
     * routes here. Because of FormUrlEncoded, each map entry becomes one name=value pair of an
     * application/x-www-form-urlencoded body. Retrofit throws IllegalArgumentException for a null
     * map or a null key or value, and an empty map sends a POST with an empty form body. The
     * result's data type is Object, so the converter yields an untyped value rather than an
     * entity, and callers cast or inspect it themselves.
     */
    @FormUrlEncoded
    @POST("cooker/insert")
    Flowable<HttpResult<Object>> cooker_insert(@FieldMap Map<String, String> params);


    /**
     * 待办事项
     */
    @GET("api/v1/todoList/hd/")
    Flowable<HttpResult<hiddendangersEntity>> getTodoListHd(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Fetches to-do check info from the route beside the hidden-danger to-do route above. Both
     * take the same query map and header. This one decodes into UpcomingEntity, while the hazard
     * one decodes into hiddendangersEntity, so a screen showing both needs two subscriptions and
     * two result handlers. Each subscription to the returned Flowable issues a fresh request.
     * Re-subscribing, for example on a refresh, therefore repeats the call rather than replaying
     * an earlier response.
     */
    @GET("api/v1/todoList/checkInfo/")
    Flowable<HttpResult<UpcomingEntity>> getTodoListCheckInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取隐患
     */
    @GET("api/v1/hiddenDangers/")
    Flowable<HttpResult<hiddendangersEntity>> getMergedAbnormalhd(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取隐患详情
     */
    @GET("api/v1/hiddenDangers/{id}/")
    Flowable<HttpResult<DangersisEntity>> getMergedAbnormalhdId(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 获取隐患动态
     */
    @GET("api/v1/hiddenDangers/dynamic/")
    Flowable<HttpResult<List<DynamicEntity>>> getMergedAbnormalhdDynamic(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 截至目前的巡检数据分析
     *
     * @param params
     */
    @GET("api/v1/dataAnalysis/timeTrend/upToNow/dataAnalysis/")
    Flowable<HttpResult<CheckEntity>> getUpToNowDataanlysis(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 巡检项分析
     */
    @GET("api/v1/dataAnalysis/timeTrend/upToNow/CheckItems/")
    Flowable<HttpResult<CheckitemsEntity>> getUptonowCheckItems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 查询指定时间段内安全巡检数据 根据巡检日期查询
     */
    @GET("api/v1/dataAnalysis/timeTrend/months/")
    Flowable<HttpResult<List<DayEntity>>> getMonths(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 查询实施期内安全巡检逾期率
     */
    @GET("api/v1/dataAnalysis/timeTrend/days/")
    Flowable<HttpResult<List<DayEntity>>> getDays(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 巡检项分析 指定月趋势图
     */
    @GET("api/v1/dataAnalysis/timeTrend/months/checkitems/")
    Flowable<HttpResult<CheckitemsEntity>> getMonthsCheckitems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 查询指定时间段内安全巡检逾期率
     */
    @GET("api/v1/dataAnalysis/timeTrend/weeks/checkCounts/")
    Flowable<HttpResult<CheckEntity>> getWeeksCheckCounts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);


    /**
     * 巡检项分析 近七日
     */
    @GET("api/v1/dataAnalysis/timeTrend/weeks/checkitems/")
    Flowable<HttpResult<CheckitemsEntity>> getWeeksCheckitems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取附近的项目
     */
    @GET("api/v1/mapCenters/projects/")
    Flowable<HttpResult<List<MapCentersProjectsEntity>>> getMapCentersProjects(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取附近的项目
     */
    @GET("api/v1/projects/nearlyProjects/")
    Flowable<HttpResult<List<NearlyProjectsEntity>>> getNeatlyProjects(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取项目概要信息
     */
    @GET("api/v1/mapCenters/projectInfo/")
    Flowable<HttpResult<MapCentersProjectInfoEntity>> getMapCentersProjectInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取三方辖区总部门数量信息
     */
    @GET("api/v1/mapCenter/dataAnalysis/")
    Flowable<HttpResult<MapCenterDataAnalysisEntity>> getMapCenterDataAnalysis(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取辖区列表
     */
    @GET("api/v1/organization/")
    Flowable<HttpResult<organizationEnity>> getOrganization(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取辖区详情
     */
    @GET("api/v1/organization/{id}/")
    Flowable<HttpResult<TokenEntity>> getOrganizationId(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 组织安全巡检月度数据
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/months/")
    Flowable<HttpResult<List<DayEntity>>> getOrgMonths(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 查询指定时间段内安全巡检数据 根据巡检日期查询
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/days/")
    Flowable<HttpResult<List<DayEntity>>> getOrgDays(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 巡检项分析 指定月趋势图
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/months/checkitems/")
    Flowable<HttpResult<CheckitemsEntity>> getOrgMonthsCheckitems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取土控统计数据
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/upToNow/dataAnalysis/")
    Flowable<HttpResult<CheckEntity>> getOrgUpToNowDataanlysis(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取土控统计数据
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/upToNow/CheckItems/")
    Flowable<HttpResult<CheckitemsEntity>> getOrgUptonowCheckItems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 近七日巡检次数
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/weeks/checkCounts/")
    Flowable<HttpResult<CheckEntity>> getOrgWeeksCheckCounts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取雷达数据
     */
    @GET("api/v1/org/dataAnalysis/timeTrend/weeks/checkitems/")
    Flowable<HttpResult<CheckitemsEntity>> getOrgWeeksCheckitems(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取微云首页信息
     */
    @GET("api/v1/ProjectMainInfo/")
    Flowable<HttpResult<ProjectMainInfoEntity>> getProjectMainInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 微云日历 back
     */
    @GET("api/v1/YunCalendar/")
    Flowable<HttpResult<List<YunCalendarEntity>>> getYunCalendar(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取位置信息
     */
    @GET("api/v1/location/")
    Flowable<HttpResult<List<LocationEntity>>> getLocation(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Unlike the GET location route under api/v1/location/, this POST goes to
     * api/v1/public/location/. It sends the LocationEntity as the request body, serialized by
     * whichever converter factory the Retrofit instance registers, not as form or query fields.
     * Retrofit throws IllegalArgumentException if the body argument is null. Retrofit omits a
     * header whose value is null, so passing a null authorization sends the request without that
     * header. The result data is typed Object, so no typed location comes back to the caller.
     */
    @POST("api/v1/public/location/")
    Flowable<HttpResult<Object>> postLocation(@Body LocationEntity o, @Header("Authorization") String authorization);

    /**
     * 微云参与检查的人员
     */
    @GET("api/v1/projectUsers/")
    Flowable<HttpResult<List<ProjectUsersEntity>>> getProjectUsers(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 微云日参与检查的人员
     */
    @GET("api/v1/YunCalendarDayCount/")
    Flowable<HttpResult<YunCalendarDayCountEntity>> getYunCalendarDayCount(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取low版本的微云人员
     *
     * @param params
     */
    @GET("api/v1/projectUsers/offline/")
    Flowable<HttpResult<List<ProjectUsersEntity>>> getProjectUsersOffline(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    //开启低版本本体设备
    @POST("api/v1/projectUsers/toggle_offline/")
    Flowable<HttpResult<Object>> postProjectUsers(@Body ToggleOfflineEntity o, @Header("Authorization") String authorization);

    /**
     * 添加项目人员
     */
    @POST("api/v1/projectUsers/add_user/")
    Flowable<HttpResult<Object>> postProjectUsersAddUser(@Body ProjectUsersAddUserEntity entity, @Header("Authorization") String authorization);

    /**
     * 获取单个微云人员详情
     *
     * @param id
     */
    @GET("api/v1/projectUsers/{id}/")
    Flowable<HttpResult<ProjectUsersEntity>> getProjectUsersToo(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 微云工队工长信息
     */
    @GET("api/v1/teammanager/userWorkDayCounts/")
    Flowable<HttpResult<UserWorkDayCountsEntity>> getTeammanagerUserWorkDayCounts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 微云工队工长信息
     */
    @GET("api/v1/teammanager/userLotion/")
    Flowable<HttpResult<List<UserLotionEntity>>> getTeammanagerUserLotion(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 微云工队工长信息Post
     *
     * @param userLotionEntity
     */
    @POST("api/v1/teammanager/userLotion/")
    Flowable<HttpResult<Object>> postTeammanagerUserLotion(@Body UserLotionEntity userLotionEntity, @Header("Authorization") String authorization);

    /**
     * 工队在线人员
     */
    @GET("api/v1/teammanager/onlineUsers/")
    Flowable<HttpResult<OnlineUsersEntity>> getTeammanagerOnlineUsers(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 工队轨迹接口
     */
    @GET("api/v1/teammanager/locus/")
    Flowable<HttpResult<TeammanagerLocusEntity>> getTeammanagerLocus(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取第三方检查情况
     */
    @GET("api/v1/ThirdPartyInspection/uncheck/")
    Flowable<HttpResult<UncheckEntity>> getThirdPartyInspetion(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    //post 添加检查
    @POST("api/v1/checkInfo/")
    Flowable<HttpResult<Object>> postCheckInfo(@Body CheckInfoEntity o, @Header("Authorization") String authorization);

    /**
     * get 添加检查
     */
    @GET("api/v1/checkInfo/")
    Flowable<HttpResult<ChecksgetEntity>> getCheckInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获得检查单明细
     *
     * @param id
     */
    @GET("api/v1/checkInfo/{id}/")
    Flowable<HttpResult<NoticeNewEntity>> getCheckInfoId(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 登录查看用户信息
     */
    @GET("api/v1/userInfo/")
    Flowable<HttpResult<TokenEntity>> getUserInfo(@Header("Authorization") String authorization);

    /**
     * 修改用户信息
     */
    @PATCH("api/v1/userInfo/")
    Flowable<HttpResult<Object>> pathUserInfo(@Body PublicEntity o, @Header("Authorization") String authorization);


    /**
     * 获取所有的手机端检查项
     *
     * @param params
     */
    @GET("api/v1/checktables/all/")
    Flowable<HttpResult<List<CheckTablesEntity>>> getchecktables(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);


    /**
     * 获取所有的模版检查项目
     */
    @GET("api/v1/systemcinfig/checktables/getAllCheckTables/")
    Flowable<HttpResult<List<AllCheckTablesEntity>>> getAllchecktables(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取微云所有设备
     */
    @GET("api/v1/fiveInfo/")
    Flowable<HttpResult<List<FiveInfoDataEntity>>> getFiveInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 获取微云下项目列表
     */
    @GET("api/v1/projectOutsysUsers/")
    Flowable<HttpResult<List<ProjectOutSysUsersItemEntity>>> getprojectOutsysUsers(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * 添加微云下项目
     */
    @POST("api/v1/fiveInfo/")
    Flowable<HttpResult<Object>> postFiveInfo(@Body FiveInfoEntity o, @Header("Authorization") String authorization);


    /**
     * 更新检查项
     *
     * @param params
     * @param projectOutSysUsersEntity
     */
    @PUT("api/v1/projectOutsysUsers/")
    Flowable<HttpResult<Object>> putProjectOutsysUsers(@QueryMap Map<String, String> params, @Body ProjectOutSysUsersEntity projectOutSysUsersEntity, @Header("Authorization") String authorization);

    /**
     * 获取项目部门列表
     *
     * @param map
     */
    @GET("api/v1/projectDepartments/")
    Flowable<HttpResult<List<OrgDepartmentsEntity>>> getprojectDepartments(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 删除项目部门
     *
     * @param id
     */
    @DELETE("api/v1/projectDepartments/{id}/")
    Flowable<HttpResult<Object>> deleteProjectDepartments(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 更新项目部门
     *
     * @param id
     */
    @PUT("api/v1/projectDepartments/{id}/")
    Flowable<HttpResult<Object>> putProjectDepartments(@Path("id") int id, @Body ProjectsEntity p, @Header("Authorization") String authorization);

    /**
     * 添加项目部门
     */
    @POST("api/v1/projectDepartments/")
    Flowable<HttpResult<Object>> postProjectDepartments(@Body ProjectsEntity p, @Header("Authorization") String authorization);

    /**
     * 获取人员
     *
     * @param map
     */
    @GET("api/v1/orgDepartmentUsers/")
    Flowable<HttpResult<List<ProjectUsersEntity>>> getOrgDepartmentUsers(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 获取组织角色权限
     */
    @GET("api/v1/role/role2org/")
    Flowable<HttpResult<List<PermissionsEntity>>> getRole2org(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 新增组织角色权限
     */
    @POST("api/v1/role/role2org/")
    Flowable<HttpResult<Object>> postRole2org(@Body PermissionsEntity permissionsEntity, @Header("Authorization") String authorization);

    /**
     * 获取某条组织角色权限
     */
    @GET("api/v1/role/role2org/{id}/")
    Flowable<HttpResult<PermissionsEntity>> getRolerole2org(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 更新组织角色权限
     */
    @PUT("api/v1/role/role2org/{id}/")
    Flowable<HttpResult<Object>> putRolerole2org(@Path("id") int id, @Body PermissionsEntity permissionsEntity, @Header("Authorization") String authorization);

    /**
     * 删除某条组织角色权限
     */
    @DELETE("api/v1/role/role2org/{id}/")
    Flowable<HttpResult<Object>> deleteRoleRole2org(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 获取工程角色权限
     */
    @GET("api/v1/role/role2project/")
    Flowable<HttpResult<List<PermissionsEntity>>> getRole2project(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 新增工程角色权限
     */
    @POST("api/v1/role/role2project/")
    Flowable<HttpResult<Object>> postRole2project(@Body PermissionsEntity permissionsEntity, @Header("Authorization") String authorization);

    /**
     * 获取某条工程角色权限
     */
    @GET("api/v1/role/role2project/{id}/")
    Flowable<HttpResult<PermissionsEntity>> getRolerole2project(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 更新工程角色权限
     */
    @PUT("api/v1/role/role2project/{id}/")
    Flowable<HttpResult<Object>> putRolerole2project(@Path("id") int id, @Body PermissionsEntity permissionsEntity, @Header("Authorization") String authorization);

    /**
     * 删除某条工程角色权限
     */
    @DELETE("api/v1/role/role2project/{id}/")
    Flowable<HttpResult<Object>> deleteRoleRole2project(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 获取单个部门人员
     */
    @GET("api/v1/orgDepartmentUsers/{id}/")
    Flowable<HttpResult<ProjectUsersEntity>> getOrgDepartmentUsersOne(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 删除部门人员
     *
     * @param id
     */
    @DELETE("api/v1/orgDepartmentUsers/{id}/")
    Flowable<HttpResult<Object>> deleteOrgDepartmentUsersOne(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 添加部门
     */
    @POST("api/v1/orgDepartments/")
    Flowable<HttpResult<Object>> postOrgDepartments(@Body ProjectsEntity o, @Header("Authorization") String authorization);

    /**
     * 获取人员部门
     */
    @GET("api/v1/orgDepartments/")
    Flowable<HttpResult<List<OrgDepartmentsEntity>>> postOrgDepartments(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    //    put /api/v1/orgDepartmentUsers/{id}/
    @PUT("api/v1/orgDepartmentUsers/{id}/")
    Flowable<HttpResult<Object>> putOrgDepartmentUsers(@Path("id") int id, @Body PutOrgdepartmentEntity p, @Header("Authorization") String authorization);

    //     post /api/v1/organization/
    @POST("api/v1/organization/")
    Flowable<HttpResult<Object>> postOrganization(@Body PublicEntity o, @Header("Authorization") String authorization);

    //     put /api/v1/organization/{id}/
    @PUT("api/v1/organization/{id}/")
    Flowable<HttpResult<Object>> putOrganization(@Path("id") int id, @Body PublicEntity entity, @Header("Authorization") String authorization);

    //     delete /api/v1/orgDepartments/{id}/
    @DELETE("api/v1/orgDepartments/{id}/")
    Flowable<HttpResult<Object>> deleteOrgDepartments(@Path("id") int id, @Header("Authorization") String authorization);

    //     put /api/v1/orgDepartments/{id}/
    @PUT("api/v1/orgDepartments/{id}/")
    Flowable<HttpResult<Object>> putOrgDepartments(@Path("id") int id, @Body ProjectsEntity entity, @Header("Authorization") String authorization);

    //post /api/v1/organization/join/
    @POST("api/v1/organization/join/")
    Flowable<HttpResult<Object>> postOrganizationJoin(@Body OrganizationEntity o, @Header("Authorization") String authorization);

    //     put /api/v1/joinOrgInfo/
    @PUT("api/v1/joinOrgInfo/")
    Flowable<HttpResult<Object>> putJoinOrginfo(@Body UniversalListEntity entity, @Header("Authorization") String authorization);


    //    post /api/v1/projects/join/
    @POST("api/v1/projects/join/")
    Flowable<HttpResult<Object>> postProjectsJoin(@Body OrganizationEntity o, @Header("Authorization") String authorization);


    //     put /api/v1/joinProjectInfo/
    @PUT("api/v1/joinProjectInfo/")
    Flowable<HttpResult<Object>> putJoinProjectInfo(@Body UniversalListEntity entity, @Header("Authorization") String authorization);

    //post /api/v1/organization/leave/
    @POST("api/v1/organization/leave/")
    Flowable<HttpResult<Object>> postOrganizationLeave(@Body PublicEntity o, @Header("Authorization") String authorization);

    //     get /api/v1/SearchUser/
    @GET("api/v1/SearchUser/")
    Flowable<HttpResult<UniversalListEntity>> getSearchUser(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 搜索项目
     */
    @GET("api/v1/projects/search/")
    Flowable<HttpResult<List<UniversalListEntity>>> getSearch(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    //     post /api/v1/allocationProjects/
    @POST("api/v1/allocationProjects/")
    Flowable<HttpResult<Object>> postAllocationProjects(@Body PostAllocationProjectsEntity entity, @Header("Authorization") String authorization);


    /**
     * 获取项目详情
     *
     * @param id
     */
    @GET("api/v1/projects/{id}/")
    Flowable<HttpResult<HomeProjectsEntity>> getProjects(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 获取组别
     */
    @GET("api/v1/projects/{id}/")
    Flowable<HttpResult<HomeProjectsEntity>> getOrganization(@Path("id") String id, @Header("Authorization") String authorization);

    /**
     * 添加项目
     */
    @POST("api/v1/projects/")
    Flowable<HttpResult<Object>> postProjects(@Body ProjectsEntity entity, @Header("Authorization") String authorization);

    /**
     * 更新项目
     *
     * @param id
     */
    @PUT("api/v1/projects/{id}/")
    Flowable<HttpResult<Object>> putProjectsProjectId(@Path("id") int id, @Body ProjectsProjectidEntity entity, @Header("Authorization") String authorization);

    /**
     * 获取项目push
     */
    @GET("api/v1/joinProjectInfo/")
    Flowable<HttpResult<List<UniversalListEntity>>> getJoinProjectInfo(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 获取组织push
     */
    @GET("api/v1/joinOrgInfo/")
    Flowable<HttpResult<List<UniversalListEntity>>> getJoinOrginfo(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 根据项目查询检查未选择的
     */
    @GET("api/v1/allocationProjects/")
    Flowable<HttpResult<GetAllocationProjectsEntity>> getAllocationProjects(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 获取项目检查table
     */
    @GET("api/v1/checktables/")
    Flowable<HttpResult<List<GetChecktablesEntity>>> getChecktables(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 添加检查table
     */
    @POST("api/v1/checktables/")
    Flowable<HttpResult<Object>> postChecktables(@Body PostChecktablesEntity entity, @Header("Authorization") String authorization);


    /**
     * 更新检查table
     *
     * @param id
     */
    @PUT("api/v1/checktables/{id}/")
    Flowable<HttpResult<Object>> putChecktables(@Path("id") int id, @Body UniversalListEntity entity, @Header("Authorization") String authorization);

    /**
     * 删除检查table
     *
     * @param id
     */
    @DELETE("api/v1/checktables/{id}/")
    Flowable<HttpResult<Object>> deleteChecktables(@Path("id") int id, @Header("Authorization") String authorization);


    /**
     * 获取三方隐患池
     */
    @GET("api/v1/hd_pool/")
    Flowable<HttpResult<List<HdpoolProjectIdEntity>>> getHdPool(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 三方隐患提交
     */
    @POST("api/v1/hd_pool/")
    Flowable<HttpResult<Object>> postHdpool(@Body HdPoolEntity entity, @Header("Authorization") String authorization);

    // 批量删除三方隐患
    @POST("api/v1/hd_pool/batch_delete/")
    Flowable<HttpResult<Object>> postHdPoolBatchDelete(@Body BatchDeleteEntity entity, @Header("Authorization") String authorization);

    /**
     * 获取三方隐患池id
     *
     * @param id
     */
    @GET("api/v1/hd_pool/{id}/")
    Flowable<HttpResult<GetHdPoolEntity>> getHdpool(@Path("id") int id, @Header("Authorization") String authorization);

    /**
     * 更新三方隐患池
     *
     * @param id
     */
    @PUT("api/v1/hd_pool/{id}/")
    Flowable<HttpResult<Object>> putHdPool(@Path("id") int id, @Body HdPoolEntity entity, @Header("Authorization") String authorization);


    /**
     * 获取短信验证码
     */
    @GET("api/v1/public/smscode/")
    Flowable<HttpResult<Object>> getSmscode(@QueryMap Map<String, String> map);

    /**
     * 短信验证码注册登录
     */
    @POST("api/v1/sms_registerLogin/")
    Flowable<HttpResult<TokenEntity>> postSmsregisterLogin(@Body TokenEntity tokenEntity);

    /**
     * 重置密码通过验证码
     */
    @POST("api/v1/resetPasswordBySms/")
    Flowable<HttpResult<Object>> postResetPasswrodBySms(@Body ResetPasswrodBySmsEntity resetPasswrodBySmsEntity);

    /**
     * 修改密码
     */
    @PUT("api/v1/changePassword/")
    Flowable<HttpResult<Object>> putChangePassword(@Body ChangePasswordEntity resetPasswrodBySmsEntity, @Header("Authorization") String authorization);


    /**
     * 设置name password
     */
    @PUT("api/v1/set_namePassword/")
    Flowable<HttpResult<Object>> putSetnamepassword(@Body PasswordEntity resetPasswrodBySmsEntity, @Header("Authorization") String authorization);

    /**
     * 更新项目人员
     */
    @PUT("api/v1/projectUsers/{id}/")
    Flowable<HttpResult<Object>> putProjectUsers(@Path("id") int id, @Body PutOrgdepartmentEntity p, @Header("Authorization") String authorization);

    /**
     * 隐患提示
     */
    @POST("api/v1/hiddenDangers/")
    Flowable<HttpResult<Object>> posthiddenDangers(@Body PostHiddenDangersEntity p, @Header("Authorization") String authorization);

    /**
     * 隐患审核
     */
    @POST("api/v1/hiddenDangers/audit/")
    Flowable<HttpResult<Object>> posthiddenAuditDangers(@Body PostHiddenDangersEntity p, @Header("Authorization") String authorization);

    /**
     * 获取通讯录列表
     */
    @GET("api/v1/projectDepartments/")
    Flowable<HttpResult<List<OrgDepartmentsEntity>>> getProjectDectDepartments(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    /**
     * 设置职位
     */
    @PUT("api/v1/role/setOrgUserRole/")
    Flowable<HttpResult<Object>> putRoleSetorguserRole(@Body RoleSetorguserRoleEntity r, @Header("Authorization") String authorization);

    //GET /api/v1/projects/
    @GET("api/v1/projects/")
    Flowable<HttpResult<InspectpointGetEntity>> getInspectpoints(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    //GET /api/v1/projects/follow_projects/
    @GET("api/v1/projects/follow_projects/")
    Flowable<HttpResult<List<NspectpointFollowPointsEntity>>> getInspectpointFollowPoints(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);

    //post api/v1/projects/follow/
    @POST("api/v1/projects/follow/")
    Flowable<HttpResult<Object>> getInspectpointFollow(@Body TarPointEntity tarPointEntity, @Header("Authorization") String authorization);


    //put /api/v1/role/setProjectUserRole/
    @PUT("api/v1/role/setProjectUserRole/")
    Flowable<HttpResult<Object>> putRoleSetProjectUserRole(@Body RoleSetorguserRoleEntity r, @Header("Authorization") String authorization);


    //put /api/v1/orgDepartmentUsers/moveToDepartment/
    @PUT("api/v1/orgDepartmentUsers/moveToDepartment/")
    Flowable<HttpResult<Object>> putMoveToDepartment(@Body MoveToDepartmentEntity p, @Header("Authorization") String authorization);

    //put /api/v1/projectUsers/moveToDepartment/
    @PUT("api/v1/projectUsers/moveToDepartment/")
    Flowable<HttpResult<Object>> putInterNalMoveToDepartment(@Body MoveToDepartmentEntity p, @Header("Authorization") String authorization);

    /**
     * 设置工队工详情
     *
     * @param entity
     */
    @PUT("api/v1/ProjectMainInfo/")
    Flowable<HttpResult<Object>> putProjectMainInfo(@Body ProjectMainInfoEntity entity, @Header("Authorization") String authorization);

    /**
     * 隐患状态统计
     */
    @GET("api/v1/hiddenDangers/hd_state_count/")
    Flowable<HttpResult<List<HdStateCountEntity>>> getHiddenDangersHdStateCount(@QueryMap Map<String, String> map, @Header("Authorization") String authorization);
}
