/*
 * Builds Retrofit clients for the app's backend and exposes the TestApi endpoints as RxJava 2
 * Flowables through one shared helper instance. Constructing the helper runs its field
 * initializers. Each of them calls createRetrofit, which pairs a Gson converter using a fixed date
 * pattern with an OkHttp client from getOkhttp; that client has a disk cache, CommonInterceptor,
 * timeouts and no proxy. Callers get the instance from getInstance, or replace it with initConfig,
 * and then call wrapper methods. Every wrapper forwards its arguments unchanged to a testApiServer
 * method and returns that Flowable as is. A second path, createWxRetrofit over getWXOkhttp, builds
 * a client without cache or interceptor and writes its TLS fields through reflection.
 */
package com.dorsabex.gongdi.halfstep.http.rxhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorsabex.gongdi.halfstep.constant.Constants;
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
import com.dorsabex.gongdi.halfstep.http.api.DownloadApi;
import com.dorsabex.gongdi.halfstep.http.api.TestApi;
import com.dorsabex.gongdi.halfstep.http.common.HttpResult;
import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;
import com.dorsabex.gongdi.halfstep.http.okhttpintercepator.CommonInterceptor;

import io.reactivex.Flowable;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ================================================
 * Description
 * Retrofit助手类
 * ================================================
 */
public class RetrofitHelper {
    //测试接口
    TestApi testApiServer = createRetrofit(TestApi.BASE_URL).create(TestApi.class);
    /**
     * Both service fields are built while the constructor runs, so the first getInstance or
     * initConfig call pays for two Retrofit builds and two OkHttpClient builds. Each service gets
     * its own client and its own Cache object on the Constants.PATH_CACHE directory. If a base URL
     * string does not end in '/', Retrofit.Builder.baseUrl throws IllegalArgumentException here
     * and construction fails.
     */
    DownloadApi downloadApi = createRetrofit(HttpUrlManager.URL_BASE).create(DownloadApi.class);

    /**
     * Holds the shared helper. getInstance writes it on first use, and initConfig overwrites it
     * whenever it is called.
     */
    private static RetrofitHelper retrofitHelper;

    /**
     * Uses double-checked creation. The unsynchronized null test skips the lock once an instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * building a helper.
     */
    public static RetrofitHelper getInstance() {
        if (retrofitHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (retrofitHelper == null) {
                    retrofitHelper = new RetrofitHelper();
                }
            }
        }
        return retrofitHelper;
    }

    /**
     * Private, so instances come only from getInstance and initConfig. All setup happens in the
     * field initializers, which Java runs before this empty body.
     */
    private RetrofitHelper() {

    }
    /**
     * Builds the client for the createWxRetrofit path. It has the same no-proxy setting, timeouts
     * and retry flag as getOkhttp, but no response cache and no CommonInterceptor. Requests
     * through it therefore skip whatever that interceptor adds.
     */
    private OkHttpClient getWXOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY);//将代理设置为不使用
        //设置连接超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        //设置读超时
        builder.readTimeout(20, TimeUnit.SECONDS);
        //设置写超时
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //是否自动重连
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }


    /**
     * Supplies the client for every service created by createRetrofit. A new builder is used on
     * each call, so each service ends up with its own connection pool and dispatcher instead of
     * sharing one.
     */
    private OkHttpClient getOkhttp() {
        // Proxy.NO_PROXY makes this client connect directly and ignore any proxy configured for
        // the system or through a ProxySelector.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY);//将代理设置为不使用
        //设置缓存的大小为10M
        File cacheFile = new File(Constants.PATH_CACHE);
        // The size argument is in bytes: 1024 * 1024 * 10 = 10,485,760, which is 10 MiB. Once
        // stored entries exceed that, OkHttp evicts the least recently used ones. Only responses
        // whose HTTP headers allow caching are written.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
        //增加头部信息
        builder.addInterceptor(new CommonInterceptor());
        // addInterceptor registers CommonInterceptor as an application interceptor. It runs once
        // per call, before the cache is consulted, and also sees responses served from the cache.
        // A network interceptor would run only for requests that actually go out.
        builder.cache(cache);
        //设置连接超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        //设置读超时
        builder.readTimeout(20, TimeUnit.SECONDS);
        //设置写超时
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //是否自动重连
        builder.retryOnConnectionFailure(true);

        // The connect attempt fails after 10 seconds. Read and write timeouts apply to each socket
        // operation, so a response that keeps trickling in can take longer than 20 seconds
        // overall. With retryOnConnectionFailure(true), OkHttp retries certain connection-level
        // failures on its own, so one subscription can lead to more than one attempt.
        return builder.build();
    }

    /**
     * Creates a fresh Gson, a fresh client and a fresh Retrofit on every call. Two services made
     * from the same URL therefore still share no connections.
     */
    private Retrofit createRetrofit(String url) {
        // Gson applies this pattern to java.util.Date fields in both directions. 'T' is a literal
        // character, and Z is a numeric zone offset such as +0800. Dates are formatted in the
        // device's default time zone. Fields declared as String or long are not affected.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // RxJava2CallAdapterFactory.create() makes synchronous calls, so the HTTP request runs on
        // whichever thread subscribes. Callers must add subscribeOn with a background scheduler,
        // because on Android a request on the main thread throws NetworkOnMainThreadException. The
        // Gson converter handles both request bodies and the HttpResult response wrapper.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(getOkhttp())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }

    /**
     * Builds a Retrofit in the same way as createRetrofit, but on a getWXOkhttp client whose TLS
     * fields are overwritten through reflection before Retrofit receives it. The fields are looked
     * up by their private names in OkHttpClient. If a lookup or write throws, the stack trace is
     * printed and that field keeps its original value.
     */
    private Retrofit createWxRetrofit(String url) {
        OkHttpClient sClient = getWXOkhttp();
        // sc stays null if getInstance or init throws. In that case the later
        // sc.getSocketFactory() call throws NullPointerException inside the second try and is
        // caught there. By then the hostname-verifier write has already run, and only the socket
        // factory is left as built.
        SSLContext sc = null;
        try {
            // Asks the default provider for a context under the protocol name "SSL". Passing null
            // key managers and null trust managers to init makes the context use the platform
            // defaults. The SecureRandom supplies randomness for handshakes.
            sc = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // hv1 is read from the same client, so the reflective write below stores back the verifier
        // that the field already held.
        HostnameVerifier hv1 = sClient.hostnameVerifier();
        // Class.forName resolves the class by its fully qualified name at runtime. If that class
        // lacks a declared field with either name used below, getDeclaredField throws
        // NoSuchFieldException. That exception lands in the catch block, and the remaining writes
        // are skipped.
        String workerClassName = "okhttp3.OkHttpClient";
        try {
            // 通过反射替换客户端的主机名校验与 SSLSocketFactory
            Class<?> workerClass = Class.forName(workerClassName);
            Field hostnameVerifier = workerClass.getDeclaredField("hostnameVerifier");
            // setAccessible(true) lifts Java's access checks so that set can write the private
            // field of this particular client object.
            hostnameVerifier.setAccessible(true);
            hostnameVerifier.set(sClient, hv1);

            // The write touches only this sClient instance. Clients returned by other getWXOkhttp
            // calls keep the socket factory their builder gave them.
            Field sslSocketFactory = workerClass.getDeclaredField("sslSocketFactory");
            sslSocketFactory.setAccessible(true);
            sslSocketFactory.set(sClient, sc.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same date pattern as createRetrofit, so services built by either path read and
        // write Date fields identically.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // The reflectively modified client is passed in, so Retrofit sends requests with whichever
        // socket factory the steps above left in place.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(sClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }


    /**
     * Replaces the shared instance unconditionally, and the constructor builds fresh service
     * fields and clients. Unlike getInstance, it takes no lock. Code still holding the previous
     * helper keeps using that helper's old clients.
     */
    public static void initConfig() {
        retrofitHelper = new RetrofitHelper();
    }

    /*--------------------------------test接口-------------------------------------*/

    public Flowable<HttpResult<List<AreaCityListEntity>>> citylist(Map<String, String> params) {
        // The wrappers from here on return TestApi's Flowable untouched. They add no scheduler, no
        // error mapping and no token handling, so the caller must subscribe, pick threads and
        // inspect the HttpResult. Nothing is sent until subscription, and each subscription issues
        // a new request.
        return testApiServer.citylist(params);
    }

    /**
     * regist, cooker_insert, login and the neighbouring wrappers take only a String-to-String
     * parameter map and no token argument. The map's keys and values go straight to TestApi.
     */
    public Flowable<HttpResult<User>> regist(Map<String, String> params) {
        return testApiServer.regist(params);
    }

    public Flowable<HttpResult<Object>> cooker_insert(Map<String, String> params) {
        return testApiServer.cooker_insert(params);
    }

    public Flowable<HttpResult<List<Cooker>>> cooker_headerlist(Map<String, String> params) {
        return testApiServer.cooker_headerlist(params);
    }

    public Flowable<HttpResult<User>> login(Map<String, String> params) {
        return testApiServer.login(params);
    }

    public Flowable<HttpResult<Object>> create_unid_id(Map<String, String> params) {
        return testApiServer.create_unid_id(params);
    }

    public Flowable<HttpResult<Object>> verify_sendmsg(Map<String, String> params) {
        return testApiServer.verify_sendmsg(params);
    }

    public Flowable<HttpResult<Object>> phone_verify_code(Map<String, String> params) {
        return testApiServer.phone_verify_code(params);
    }


    //app注册
    public Flowable<HttpResult<Object>> app_regist(Map<String, String> params) {
        return testApiServer.app_regist(params);
    }

    public Flowable<HttpResult<List<macEntity>>> matching(Map<String, String> params) {
        return testApiServer.matching(params);
    }

    //列表
    public Flowable<HttpResult<HomeListEntity>> list(Map<String, String> params, String token) {
        // From list onward, most wrappers take a token string and pass it as TestApi's last
        // argument. TestApi's own annotations decide whether it travels as a header, a query
        // parameter or something else.
        return testApiServer.list(params, token);
    }

    public Flowable<HttpResult<ShopsEntity>> shops(Map<String, Object> params, String token) {
        // shops differs from its neighbours by taking a Map with Object values, so numbers or
        // other non-string values can be passed. Conversion to request text is left to Retrofit.
        return testApiServer.shops(params, token);
    }

    public Flowable<HttpResult<DetailsEntity>> shop_detail(String params, String token) {

        // shop_detail and shop_details both call TestApi.shop_detail with the same two strings, so
        // they produce identical requests.
        return testApiServer.shop_detail(params, token);
    }

    //app登录授权
    public Flowable<HttpResult<LoginEntity>> app_authorizations(Map<String, String> params) {

        return testApiServer.app_authorizations(params);
    }

    public Flowable<HttpResult<List<CheckDetailsEntity>>> app_checkitems(Map<String, String> params, String token) {
        return testApiServer.app_checkitems(params, token);
    }

    public Flowable<HttpResult<HomeListEntity>> shopsDetails(Map<String, String> params, String token) {
        return testApiServer.shopsDetails(params, token);
    }

    public Flowable<HttpResult<DetailsEntity>> shop_details(String params, String token) {
        return testApiServer.shop_detail(params, token);
    }

    public Flowable<HttpResult<CheckItemEntity>> check_item(String id, Map<String, String> params, String token) {
        // The path-style id is passed first, then the map, then the token, matching TestApi's
        // parameter order.
        return testApiServer.check_item(id, params, token);
    }

    public Flowable<HttpResult<Object>> check_action(String shopid, String checkid, Map<String, String> params, String token) {
        // shopid and checkid are both Strings, so swapping them compiles without complaint and
        // simply requests a different resource. Keep the order: shop id first, check id second.
        return testApiServer.check_action(shopid, checkid, params, token);
    }

    public Flowable<HttpResult<ChecksEntity>> checks(String shopid, String checkid, Map<String, String> params, String token) {
        return testApiServer.checks(shopid, checkid, params, token);
    }

    //个人中心密码修改
    public Flowable<HttpResult<Object>> password(Map<String, String> params, String token) {
        return testApiServer.password(params, token);
    }


    //动态
    public Flowable<HttpResult<List<DynamicEntity>>> dynamic(String shopId, String checkId, Map<String, String> params, String token) {
        return testApiServer.dynamic(shopId, checkId, params, token);
    }

    public Flowable<HttpResult<CheckItemEntity>> appchecks(Map<String, String> params, String token) {
        return testApiServer.appchecks(params, token);
    }

    //项目进度
    public Flowable<HttpResult<ShopstotalEntity>> shopstotal(String token) {
        return testApiServer.shopstotal(token);
    }

    //升级
    public Flowable<HttpResult<UpdateEntity>> update() {
        // update takes no arguments at all, not even a token.
        return testApiServer.update();
    }


    /*
     * 巡查点列表
     * */
    public Flowable<HttpResult<InspectpointGetEntity>> inspectpoints(Map<String, String> map, String token) {
        // The public name differs from the TestApi method it calls, getInspectpoints. Search by
        // the TestApi name when tracing the endpoint.
        return testApiServer.getInspectpoints(map, token);
    }

    /*
     * 巡查足迹
     * */
    public Flowable<HttpResult<List<NspectpointFollowPointsEntity>>> getInspectpointFollowPoints(Map<String, String> map, String token) {
        return testApiServer.getInspectpointFollowPoints(map, token);
    }

    /*
     * 巡查打卡
     * */
    public Flowable<HttpResult<Object>> postInspectpointFollow(TarPointEntity tarPointEntity, String token) {
        // Sends the TarPointEntity as the request object through TestApi.getInspectpointFollow,
        // despite the "post" prefix on this wrapper.
        return testApiServer.getInspectpointFollow(tarPointEntity, token);
    }

    /*
     *获取巡检信息（完整3巡检点信息）
     * */
    public Flowable<HttpResult<ChecksgetEntity>> getCheckInfo(Map<String, String> map, String token) {
        return testApiServer.getCheckInfo(map, token);
    }

    /*
     *查看巡检（完整巡检点信息）单个id
     * */
    public Flowable<HttpResult<NoticeNewEntity>> getCheckInfoId(String id, String token) {
        return testApiServer.getCheckInfoId(id,token);
    }

    /*
     *获取合并巡检安全隐患
     * */
    public Flowable<HttpResult<hiddendangersEntity>> getMergedAbnormalHd(Map<String,String> map,String token) {
        // Forwards to TestApi.getMergedAbnormalhd, whose name differs from this wrapper's only in
        // letter case.
        return testApiServer.getMergedAbnormalhd(map,token);
    }

    /*
     *获取检查表
     * */
    public Flowable<HttpResult<List<AllCheckTablesEntity>>> getAllcheckTables(Map<String,String> map,String token) {
        return testApiServer.getAllchecktables(map,token);
    }

    /*
     *获得用户加入机构的信息
     * */
    public Flowable<HttpResult<organizationEnity>>  getOrganization(Map<String,String> map,String token) {
        return testApiServer.getOrganization(map,token);
    }

    /*
     *创建机构
     * */
    public Flowable<HttpResult<Object>>  postOrganization(PublicEntity publicEntity, String token) {
        return testApiServer.postOrganization(publicEntity,token);
    }
    /*
     *脱离机构
     * */
    public Flowable<HttpResult<Object>>  postOrganizationLeave(PublicEntity publicEntity, String token) {
        return testApiServer.postOrganizationLeave(publicEntity,token);
    }

    /*
    *查询巡检（完整的安全隐患）单个id
    * */
    public Flowable<HttpResult<DangersisEntity>>  getMergedAbnormalhdId(String id, String token) {
        return testApiServer.getMergedAbnormalhdId(id,token);
    }

    /*
    *巡检安全隐患动态
    * */
    public Flowable<HttpResult<List<DynamicEntity>>>  getMergedAbnormalhdDynamic(Map<String, String> map, String token) {
        return testApiServer.getMergedAbnormalhdDynamic(map,token);
    }

    /*
     *发送验证码
     * */
    public Flowable<HttpResult<Object>>  getSmscode(Map<String, String> map) {
        // getSmscode takes only the map and no token.
        return testApiServer.getSmscode(map);
    }
    /*
     *流程另一：注册 验证码登录  password
     * */
    public Flowable<HttpResult<TokenEntity>>  postPasswordlogin(TokenEntity tokenEntity) {
        // Forwards to TestApi.postSmsregisterLogin, not a method named like this wrapper. It takes
        // no token, and its result type is the same TokenEntity it sends.
        return testApiServer.postSmsregisterLogin(tokenEntity);
    }

    /*
     *流程另一：用户设置用户名，密码
     * */
    public Flowable<HttpResult<Object>>  putSetnamepassword(PasswordEntity request, String token) {
        return testApiServer.putSetnamepassword(request,token);
    }
    /*
     *获取我加入的机构及公司
     * */
    public Flowable<HttpResult<TokenEntity>>  getOrganizationId(String id, String token) {
        return testApiServer.getOrganizationId(id,token);
    }
    /*
     *创建项目
     * */
    public Flowable<HttpResult<Object>>  postProjects(ProjectsEntity projectsEntity, String token) {
        return testApiServer.postProjects(projectsEntity,token);
    }

    /*
     *根据条件-距离进行排序项目信息，head除首页，上拉 一页
     * */
    public Flowable<HttpResult<List<NearlyProjectsEntity>>>  getNeatlyProjects(Map<String, String> map, String token) {
        return testApiServer.getNeatlyProjects(map,token);
    }
    /*
     *创建机构部门
     * */
    public Flowable<HttpResult<Object>>  postOrgDepartments(ProjectsEntity projectsEntity, String token) {
        return testApiServer.postOrgDepartments(projectsEntity,token);
    }
    /*
     *创建项目部门
     * */
    public Flowable<HttpResult<Object>>  postProjectDepartments(ProjectsEntity projectsEntity, String token) {
        return testApiServer.postProjectDepartments(projectsEntity,token);
    }
    /*
     *机构部门列表
     * */
    public Flowable<HttpResult<List<OrgDepartmentsEntity>>>  getOrgDepartments(Map<String, String> map, String token) {
        // Calls the Map-taking overload of TestApi.postOrgDepartments. postOrgDepartments above
        // calls the ProjectsEntity overload. Java picks between them by argument type, so changing
        // this argument's type would switch endpoints.
        return testApiServer.postOrgDepartments(map,token);
    }
    /*
     *项目部门列表
     * */
    public Flowable<HttpResult<List<OrgDepartmentsEntity>>>  getProjectDepartments(Map<String, String> map, String token) {
        // getProjectDepartments and getprojectDepartments further down both call
        // TestApi.getprojectDepartments with the same arguments.
        return testApiServer.getprojectDepartments(map,token);
    }

    /*
     *删除组织部门
     * */
    public Flowable<HttpResult<Object>>  deleteOepartments(int id, String token) {
        // Forwards to TestApi.deleteOrgDepartments. Like the other delete and put wrappers here,
        // it takes the id as an int rather than a String.
        return testApiServer.deleteOrgDepartments(id,token);
    }


    /*
     *删除项目部门
     * */
    public Flowable<HttpResult<Object>>  deleteProjectDepartments(int id, String token) {
        return testApiServer.deleteProjectDepartments(id,token);
    }

    /*
    *修改组织部门
    * */
    public Flowable<HttpResult<Object>>  putOepartments(int id,ProjectsEntity entity, String token) {
        // putOepartments forwards to TestApi.putOrgDepartments, passing the id, the body and the
        // token in that order.
        return testApiServer.putOrgDepartments(id,entity,token);
    }
    /*
     *修改项目部门
     * */
    public Flowable<HttpResult<Object>>  putProjectDepartments(int id,ProjectsEntity entity, String token) {
        return testApiServer.putProjectDepartments(id,entity,token);
    }
    /*
     *查询公司加入
     * */
    public Flowable<HttpResult<List<UniversalListEntity>>>  getJoinOrginfo(Map<String, String> map,String token) {
        return testApiServer.getJoinOrginfo(map,token);
    }
    /*
     *加入机构操作
     * */
    public Flowable<HttpResult<Object>>  putJoinOrginfo(UniversalListEntity universalListEntity, String token) {
        return testApiServer.putJoinOrginfo(universalListEntity,token);
    }
    /*
     *加入项目操作
     * */
    public Flowable<HttpResult<Object>>  putJoinProjectInfo(UniversalListEntity universalListEntity, String token) {
        return testApiServer.putJoinProjectInfo(universalListEntity,token);
    }
    /*
     *app添加五定
     * */
    public Flowable<HttpResult<Object>>  postFiveInfo(FiveInfoEntity fiveInfoEntity, String token) {
        return testApiServer.postFiveInfo(fiveInfoEntity,token);
    }
    /*
     *获取五定信息
     * */
    public Flowable<HttpResult<List<FiveInfoDataEntity>>>  getFiveInfo(Map<String, String> map, String token) {
        return testApiServer.getFiveInfo(map,token);
    }
    /*
    *项目用户列表
    * */
    public Flowable<HttpResult<List<ProjectUsersEntity>>>  getProjectUsers(Map<String, String> map,String token) {
        return testApiServer.getProjectUsers(map,token);
    }
    /*
     *离线项目用户列表
     * */
    public Flowable<HttpResult<List<ProjectUsersEntity>>>  getProjectUsersOffline(Map<String, String> map,String token) {
        return testApiServer.getProjectUsersOffline(map,token);
    }

    /*
    *项目列表
    * */
    public Flowable<HttpResult<HomeProjectsEntity>>  getProjects(String id, String token) {
        // Unlike most list calls, getProjects takes a single String id instead of a query map.
        return testApiServer.getProjects(id,token);
    }

    /*
    *项目加入
    * */
    public Flowable<HttpResult<Object>>  postProjectsJoin(OrganizationEntity projectsEntity, String token) {
        return testApiServer.postProjectsJoin(projectsEntity,token);
    }
    /*
    *机构加入
    * */
    public Flowable<HttpResult<Object>>  postOrganizationJoin(OrganizationEntity projectsEntity, String token) {
        return testApiServer.postOrganizationJoin(projectsEntity,token);
    }

    /*
    *用户搜索
    * */
    public Flowable<HttpResult<UniversalListEntity>>  getSearchUser(Map<String, String> map, String token) {
        return testApiServer.getSearchUser(map,token);
    }

    /*
    *添加用户
    * */
    public Flowable<HttpResult<Object>>  postProjectUsersAddUser(ProjectUsersAddUserEntity entity, String token) {
        return testApiServer.postProjectUsersAddUser(entity,token);
    }

    /*
       *用户详细信息获取
       * */
    public Flowable<HttpResult<TokenEntity>>  getUserInfo(String token) {
        // Only the token identifies whose information is requested. No id or map is passed.
        return testApiServer.getUserInfo(token);
    }

    /*
       * 获取检查表列表
       * */
    public Flowable<HttpResult<List<CheckTablesEntity>>>  getchecktables(Map<String,String> map,String token) {
        return testApiServer.getchecktables(map,token);
    }

    /*
    *创建隐患池
    * */
    public Flowable<HttpResult<Object>>  postHdpool(HdPoolEntity hdPoolEntity,String token) {
        return testApiServer.postHdpool(hdPoolEntity,token);
    }

    /*
      *修改隐患池
      * */
    public Flowable<HttpResult<Object>>  putHdPool(int hdpoolId, HdPoolEntity hdPoolEntity, String token) {
        // Passes the pool id, the new HdPoolEntity and the token in that order.
        return testApiServer.putHdPool(hdpoolId,hdPoolEntity,token);
    }

    /*
    *获取隐患池
    * */
    public Flowable<HttpResult<List<HdpoolProjectIdEntity>>>  getHdPool(Map<String,String> map,String token) {
        // getHdPool takes a map and returns a list. getHdpool further down takes one int id and
        // returns a single GetHdPoolEntity. The names differ only in the case of one letter.
        return testApiServer.getHdPool(map,token);
    }

    /*
    *创建安全巡检
    * */
    public Flowable<HttpResult<Object>>  postCheckInfo(CheckInfoEntity checkInfoEntity,String token) {
        return testApiServer.postCheckInfo(checkInfoEntity,token);
    }
    /*
    *增加检查表
    * */
    public Flowable<HttpResult<Object>>  postChecktables(PostChecktablesEntity postChecktablesEntity,String token) {
        return testApiServer.postChecktables(postChecktablesEntity,token);
    }

    /*
    * 获取检查表
    * */
    public Flowable<HttpResult<List<GetChecktablesEntity>>>  getChecktables(Map<String,String> map,String token) {
        // getChecktables, getchecktables and getAllcheckTables call three different TestApi
        // methods, each returning its own entity list type. The compiler catches a mix-up only
        // through the result type.
        return testApiServer.getChecktables(map,token);
    }

    /*
    *删除检查表
    * */
    public Flowable<HttpResult<Object>>  deleteChecktables( int id,String token) {
        return testApiServer.deleteChecktables(id,token);
    }

    /*
     *修改检查表
     * */
    public Flowable<HttpResult<Object>>  putChecktables(int id,UniversalListEntity postUChecktablesEntity, String token) {
        // The update body is typed as UniversalListEntity, not as PostChecktablesEntity used by
        // postChecktables.
        return testApiServer.putChecktables(id,postUChecktablesEntity,token);
    }

    /*
     * 创建安全隐患
     * */
    public Flowable<HttpResult<Object>>  posthiddenDangers(PostHiddenDangersEntity postHiddenDangersEntity,String token) {
        return testApiServer.posthiddenDangers(postHiddenDangersEntity,token);
    }

    /*
       * 审核安全隐患
       * */
    public Flowable<HttpResult<Object>>  posthiddenAuditDangers(PostHiddenDangersEntity postHiddenDangersEntity,String token) {
        return testApiServer.posthiddenAuditDangers(postHiddenDangersEntity,token);
    }

    /*
       * 搜索用户
       * */
    public Flowable<HttpResult<List<UniversalListEntity>>>  getSearch(Map<String,String> map,String token) {
        return testApiServer.getSearch(map,token);
    }

    /*
       *  修改第三方用户
       * */
    public Flowable<HttpResult<Object>>  putProjectOutsysUsers(Map<String,String> map, ProjectOutSysUsersEntity projectOutSysUsersEntity, String token) {
        // Sends a query map and a ProjectOutSysUsersEntity body in the same call, followed by the
        // token.
        return testApiServer.putProjectOutsysUsers(map,projectOutSysUsersEntity,token);
    }

    /*
     * 获取第三方用户
     * */
    public Flowable<HttpResult<List<ProjectOutSysUsersItemEntity>>>  getprojectOutsysUsers(Map<String,String> map, String token) {
        return testApiServer.getprojectOutsysUsers(map,token);
    }

    /*
     * 云日历
     * */
    public Flowable<HttpResult<List<YunCalendarEntity>>>  getYunCalendar(Map<String,String> map,String token) {
        return testApiServer.getYunCalendar(map,token);
    }

    /*
    * 云日历天数
    * */
    public Flowable<HttpResult<YunCalendarDayCountEntity>>  getYunCalendarDayCount(Map<String,String> map,String token) {
        return testApiServer.getYunCalendarDayCount(map,token);
    }

    /*
    *机构部门用户列表
    * */
    public Flowable<HttpResult<List<ProjectUsersEntity>>>  getOrgDepartmentUsers(Map<String,String> map,String token) {
        return testApiServer.getOrgDepartmentUsers(map,token);
    }

    /*
     * 获取单个机构部门用户
     * */
    public Flowable<HttpResult<ProjectUsersEntity>>  getOrgDepartmentUsersOne(int id, String token) {
        return testApiServer.getOrgDepartmentUsersOne(id,token);
    }

    /*
       *机构分配项目
       * */
    public Flowable<HttpResult<Object>>  postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String token) {
        return testApiServer.postAllocationProjects(postAllocationProjectsEntity,token);
    }

    /*
      *获取机构项目列表
      * */
    public Flowable<HttpResult<GetAllocationProjectsEntity>>  getAllocationProjects(Map<String,String> map, String token) {
        return testApiServer.getAllocationProjects(map,token);
    }

    /*
     *机构修改部门
     * */
    public Flowable<HttpResult<Object>>  putOrgDepartmentUsers(int id, PutOrgdepartmentEntity putOrgdepartmentEntity, String token) {
        return testApiServer.putOrgDepartmentUsers(id,putOrgdepartmentEntity,token);
    }

    /*
    * 机构转移部门
    * */
    public Flowable<HttpResult<Object>>  putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token) {
        return testApiServer.putMoveToDepartment(moveToDepartmentEntity,token);
    }

    /*
     * 获取日周月的短数据
     * */
    public Flowable<HttpResult<List<DayEntity>>>  getDays(Map<String,String> map,String token) {
        // getDays through getUptonowCheckItems each call the TestApi method of the same name.
        // getDays and getMonths return lists of DayEntity, while the others return a single
        // entity.
        return testApiServer.getDays(map,token);
    }
    public Flowable<HttpResult<List<DayEntity>>>  getMonths(Map<String,String> map,String token) {
        return testApiServer.getMonths(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getMonthsCheckitems(Map<String,String> map,String token) {
        return testApiServer.getMonthsCheckitems(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getWeeksCheckitems(Map<String,String> map,String token) {
        return testApiServer.getWeeksCheckitems(map,token);
    }
    public Flowable<HttpResult<CheckEntity>>  getWeeksCheckCounts(Map<String,String> map,String token) {
        return testApiServer.getWeeksCheckCounts(map,token);
    }
    public Flowable<HttpResult<CheckEntity>>  getUpToNowDataanlysis(Map<String,String> map,String token) {
        return testApiServer.getUpToNowDataanlysis(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getUptonowCheckItems(Map<String,String> map,String token) {
        return testApiServer.getUptonowCheckItems(map,token);
    }
    /*
     * 组织机构得到的短数据
     * */
    public Flowable<HttpResult<List<DayEntity>>>  getOrgDays(Map<String,String> map,String token) {
        // Counterparts of the series above, with the getOrg prefix. Each one calls the TestApi
        // method of identical name and has the same argument and result types as its project-level
        // twin.
        return testApiServer.getOrgDays(map,token);
    }
    public Flowable<HttpResult<List<DayEntity>>>  getOrgMonths(Map<String,String> map,String token) {
        return testApiServer.getOrgMonths(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getOrgMonthsCheckitems(Map<String,String> map,String token) {
        return testApiServer.getOrgMonthsCheckitems(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getOrgWeeksCheckitems(Map<String,String> map,String token) {
        return testApiServer.getOrgWeeksCheckitems(map,token);
    }
    public Flowable<HttpResult<CheckEntity>>  getOrgWeeksCheckCounts(Map<String,String> map,String token) {
        return testApiServer.getOrgWeeksCheckCounts(map,token);
    }
    public Flowable<HttpResult<CheckEntity>>  getOrgUpToNowDataanlysis(Map<String,String> map,String token) {
        return testApiServer.getOrgUpToNowDataanlysis(map,token);
    }
    public Flowable<HttpResult<CheckitemsEntity>>  getOrgUptonowCheckItems(Map<String,String> map,String token) {
        return testApiServer.getOrgUptonowCheckItems(map,token);
    }

    /*
     * 地址轨迹
     * */
    public Flowable<HttpResult<List<LocationEntity>>>  getLocation(Map<String,String> map,String token) {
        return testApiServer.getLocation(map,token);
    }
    public Flowable<HttpResult<Object>>  postLocation(LocationEntity locationEntity,String token) {
        // postLocation uploads one LocationEntity per call. getLocation above returns a list.
        return testApiServer.postLocation(locationEntity,token);
    }
    /*
     * 团队管理：在线用户、轨迹与工作天数
     * */
    public Flowable<HttpResult<OnlineUsersEntity>>  getTeammanagerOnlineUsers(Map<String,String> map,String token) {
        return testApiServer.getTeammanagerOnlineUsers(map,token);
    }
    public Flowable<HttpResult<TeammanagerLocusEntity>>  getTeammanagerLocus(Map<String,String> map,String token) {
        return testApiServer.getTeammanagerLocus(map,token);
    }
    public Flowable<HttpResult<UserWorkDayCountsEntity>>  getTeammanagerUserWorkDayCounts(Map<String,String> map,String token) {
        // The three team-manager queries take the same map-plus-token shape but return different
        // entity types.
        return testApiServer.getTeammanagerUserWorkDayCounts(map,token);
    }

    /*
     *用户上下线
     * */
    public Flowable<HttpResult<Object>>  postProjectUsers(ToggleOfflineEntity toggleOfflineEntity,String token) {
        // postProjectUsers sends a ToggleOfflineEntity body. It does not send a
        // ProjectUsersEntity.
        return testApiServer.postProjectUsers(toggleOfflineEntity,token);
    }

    /*
     *获取项目成员信息
     * */
    public Flowable<HttpResult<ProjectUsersEntity>>  getProjectUsersToo(int id,String token) {
        return testApiServer.getProjectUsersToo(id,token);
    }

    /*
     *项目用户分配多个项目
     * */
    public Flowable<HttpResult<Object>>  putProjectUsers(int id,PutOrgdepartmentEntity putOrgdepartmentEntity,  String token) {
        return testApiServer.putProjectUsers(id,putOrgdepartmentEntity,token);
    }

    /*
    *项目用户内部离职
    * */
    public Flowable<HttpResult<Object>>  putInterNalMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token) {
        // Uses the same MoveToDepartmentEntity body as putMoveToDepartment, but calls a separate
        // TestApi method, putInterNalMoveToDepartment.
        return testApiServer.putInterNalMoveToDepartment(moveToDepartmentEntity,token);
    }

    /*
     *项目部门列表
     * */
    public Flowable<HttpResult<List<OrgDepartmentsEntity>>>  getprojectDepartments(Map<String, String> map, String token) {
        return testApiServer.getprojectDepartments(map,token);
    }

    /*
     *分中心数据分析
     * */
    public Flowable<HttpResult<MapCenterDataAnalysisEntity>>  getMapCenterDataAnalysis(Map<String, String> map, String token) {
        return testApiServer.getMapCenterDataAnalysis(map,token);
    }

    /*
     *分中心附近的项目
     * */
    public Flowable<HttpResult<List<MapCentersProjectsEntity>>>  getMapCentersProjects(Map<String, String> map, String token) {
        return testApiServer.getMapCentersProjects(map,token);
    }

    /*
     *项目基本信息获取
     * */
    public Flowable<HttpResult<ProjectMainInfoEntity>>  getProjectMainInfo(Map<String, String> map, String token) {
        return testApiServer.getProjectMainInfo(map,token);
    }

    /*
     *项目基本信息更改
     * */
    public Flowable<HttpResult<Object>>  putProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity,  String token) {
        return testApiServer.putProjectMainInfo(projectMainInfoEntity,token);
    }

    /*
     *项目信息修改
     * */
    public Flowable<HttpResult<Object>>  putProjectsProjectId(int projectId, ProjectsProjectidEntity projectsProjectidEntity,  String token) {
        // The project id travels as a separate int argument ahead of the ProjectsProjectidEntity
        // body.
        return testApiServer.putProjectsProjectId(projectId,projectsProjectidEntity,token);
    }

    /*
       *地图中心项目
       * */
    public Flowable<HttpResult<MapCentersProjectInfoEntity>>  getMapCentersProjectInfo(Map<String, String> map, String token) {
        return testApiServer.getMapCentersProjectInfo(map,token);
    }

    /*
     *用户信息修改
     * */
    public Flowable<HttpResult<Object>>  patchUserInfo(PublicEntity publicEntity,  String token) {
        // Forwards to TestApi.pathUserInfo. The wrapper is named patchUserInfo.
        return testApiServer.pathUserInfo(publicEntity,token);
    }

    /*
     *密码修改
     * */
    public Flowable<HttpResult<Object>>  putChangePassword(ChangePasswordEntity changePasswordEntity, String token) {
        return testApiServer.putChangePassword(changePasswordEntity,token);
    }

    /*
     *忘记密码
     * */
    public Flowable<HttpResult<Object>>  postResetPasswrodBySms(ResetPasswrodBySmsEntity resetPasswrodBySmsEntity) {
        // Takes no token, so this wrapper can be called without any stored credential.
        return testApiServer.postResetPasswrodBySms(resetPasswrodBySmsEntity);
    }


    /*
     *项目部门查询
     * */
    public Flowable<HttpResult<List<OrgDepartmentsEntity>>>  getProjectDectDepartments(Map<String, String> map, String token) {
        return testApiServer.getProjectDectDepartments(map,token);
    }

    /*
     *某个隐患池
     * */
    public Flowable<HttpResult<GetHdPoolEntity>>  getHdpool(int hdpoolId,String token) {
        return testApiServer.getHdpool(hdpoolId,token);
    }

    /*
     *获取用户轨迹
     * */
    public Flowable<HttpResult<List<UserLotionEntity>>>  getTeammanagerUserLotion(Map<String, String> map,String token) {
        return testApiServer.getTeammanagerUserLotion(map,token);
    }
    /*
     *存储用户轨迹
     * */
    public Flowable<HttpResult<Object>>  postTeammanagerUserLotion(UserLotionEntity userLotionEntity, String token) {
        return testApiServer.postTeammanagerUserLotion(userLotionEntity,token);
    }

    /*
     *删除整改隐患
     * */
    public Flowable<HttpResult<Object>>  postHdPoolBatchDelete(BatchDeleteEntity batchDeleteEntity, String token) {
        // The ids to remove travel inside the BatchDeleteEntity body of a single request.
        return testApiServer.postHdPoolBatchDelete(batchDeleteEntity,token);
    }

    /*
     *验收数据
     * */
    public Flowable<HttpResult<List<HdStateCountEntity>>>  getHiddenDangersHdStateCount(Map<String, String> map, String token) {
        return testApiServer.getHiddenDangersHdStateCount(map,token);
    }

    /*
     * 巡检信息获取
     * */
    public Flowable<HttpResult<UpcomingEntity>>  getTodoListCheckInfo(Map<String, String> map, String token) {
        return testApiServer.getTodoListCheckInfo(map,token);
    }

    /*
     * 安全隐患获取
     * */
    public Flowable<HttpResult<hiddendangersEntity>>  getTodoListHd(Map<String, String> map, String token) {
        return testApiServer.getTodoListHd(map,token);
    }


    /*
     * 问题记录机构成员查看 创建
     * */
    public Flowable<HttpResult<Object>>  postRole2org(PermissionsEntity permissionsEntity, String token) {
        // The role2org wrappers follow one pattern. post creates from a PermissionsEntity. get
        // with a map returns a list. The roleId variants fetch, delete or update a single role.
        return testApiServer.postRole2org(permissionsEntity,token);
    }

    /*
     *问题记录机构成员查看 获取
     * */
    public Flowable<HttpResult<List<PermissionsEntity>>>  getRole2org(Map<String, String> map,String token) {
        return testApiServer.getRole2org(map,token);
    }

    /*
     *问题记录机构成员查看 获某个
     * */
    public Flowable<HttpResult<PermissionsEntity>>  getRolerole2org(int roleId,String token) {
        return testApiServer.getRolerole2org(roleId,token);
    }

    /*
     *问题记录机构成员查看 删除
     * */
    public Flowable<HttpResult<Object>>  deleteRoleRole2org(int roleId,String token) {
        return testApiServer.deleteRoleRole2org(roleId,token);
    }

    /*
     *问题记录机构成员查看 修改
     * */
    public Flowable<HttpResult<Object>>  putRolerole2org(int roleId, PermissionsEntity permissionsEntity,String token) {
        return testApiServer.putRolerole2org(roleId,permissionsEntity,token);
    }

    /*
     *问题记录项目成员查看 创建
     * */
    public Flowable<HttpResult<Object>>  postRole2project(PermissionsEntity permissionsEntity, String token) {
        // The role2project wrappers repeat the role2org pattern with the same entity and argument
        // shapes, against the project-scoped TestApi methods.
        return testApiServer.postRole2project(permissionsEntity,token);
    }

    /*
     *问题记录项目成员查看 获取
     * */
    public Flowable<HttpResult<List<PermissionsEntity>>>  getRole2project(Map<String, String> map,String token) {
        return testApiServer.getRole2project(map,token);
    }

    /*
     *问题记录项目成员查看 获某个
     * */
    public Flowable<HttpResult<PermissionsEntity>>  getRolerole2project(int roleId,String token) {
        return testApiServer.getRolerole2project(roleId,token);
    }

    /*
     *问题记录项目成员查看 删除
     * */
    public Flowable<HttpResult<Object>>  deleteRoleRole2project(int roleId,String token) {
        return testApiServer.deleteRoleRole2project(roleId,token);
    }

    /*
     *问题记录项目成员查看 修改
     * */
    public Flowable<HttpResult<Object>>  putRolerole2project(int roleId, PermissionsEntity permissionsEntity,String token) {
        return testApiServer.putRolerole2project(roleId,permissionsEntity,token);
    }

    /*
     *分配机构角色
     * */
    public Flowable<HttpResult<Object>>  putRoleSetorguserRole(RoleSetorguserRoleEntity roleSetorguserRoleEntity,String token) {
        return testApiServer.putRoleSetorguserRole(roleSetorguserRoleEntity,token);
    }

    /*
     *分配项目角色
     * */
    public Flowable<HttpResult<Object>>  putRoleSetProjectUserRole(RoleSetorguserRoleEntity roleSetorguserRoleEntity,String token) {
        // Sends the same RoleSetorguserRoleEntity body type as putRoleSetorguserRole, but calls
        // TestApi.putRoleSetProjectUserRole.
        return testApiServer.putRoleSetProjectUserRole(roleSetorguserRoleEntity,token);
    }

    /*
     * 获取项目加入同意情况
     * */
    public Flowable<HttpResult<List<UniversalListEntity>>>  getJoinProjectInfo(Map<String, String> map, String token) {
        return testApiServer.getJoinProjectInfo(map,token);
    }

    /*
     *删除部门用户
     * */
    public Flowable<HttpResult<Object>>  deleteOrgDepartmentUsersOne(int id,String token) {
        return testApiServer.deleteOrgDepartmentUsersOne(id,token);
    }

    /*
     *修改机构头像
     * */
    public Flowable<HttpResult<Object>>  putOrganization(int id,PublicEntity publicEntity,String token) {
        return testApiServer.putOrganization(id,publicEntity,token);
    }
    /*
     * 第三方巡检
     * */
    public Flowable<HttpResult<UncheckEntity>>  thirdPartyInspectionUncheck(Map<String, String> map, String token) {
        // Forwards to TestApi.getThirdPartyInspetion and returns an UncheckEntity result.
        return testApiServer.getThirdPartyInspetion(map,token);
    }

}
