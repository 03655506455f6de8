/*
 * Declares the map screen's data calls: the centre's project list, its data analysis and project
 * info, a project's online users, their work-day counts, a user's footprint and user locations.
 * Every Model method has the same shape: a String field map, a token, a BaseView and a
 * RequestCallBack. The Presenter's String arguments therefore have to be placed into that map. The
 * View gets one callback per call, typed to the entity that call returns.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCenterDataAnalysisEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OnlineUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.entity.UserWorkDayCountsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  ProjectMapContract
 * @Function : 地图mvp协议
 */
public interface ProjectMapContract {

    /**
     * All seven requests share one signature. The map is the only channel for per-call values such
     * as ids, dates and times.
     */
    interface Model extends BaseModel {

        //获取中心项目列表
        void getMapCentersProjects(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取中心项目数据分析
        void getMapCenterDataAnalysis(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取中心项目详情
        void getMapCentersProjectInfo(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取项目下在线用户
        void getTeammanagerOnlineUsers(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取在线用户工作天数
        void getTeammanagerUserWorkDayCounts(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取用户足迹
        void getTeammanagerLocus(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取用户定位
        void getLocation(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * Two callbacks take lists: the centre project list, and user locations as
     * List<LocationEntity>. The other five take a single entity each.
     */
    interface View extends BaseView {

        //获取中心项目列表
        void getMapCentersProjects(List<MapCentersProjectsEntity> mapCentersProjectsEntityList);

        //获取中心项目数据分析
        void getMapCenterDataAnalysis(MapCenterDataAnalysisEntity entity);

        //获取中心项目详情
        void getMapCentersProjectInfo(MapCentersProjectInfoEntity entity);

        //获取项目下在线用户
        void getTeammanagerOnlineUsers(OnlineUsersEntity entity);

        //获取在线用户工作天数
        void getTeammanagerUserWorkDayCounts(UserWorkDayCountsEntity entity);

        //获取用户足迹
        void getTeammanagerLocus(TeammanagerLocusEntity entity);

        //获取用户定位
        void getLocation(List<LocationEntity> mapCentersProjectsEntityList);


    }

    /**
     * Every entry takes the token and a project_user_id. The work-day count adds begin_date,
     * end_date and project_id, the footprint adds begin_time and end_time, and the project list
     * adds a tabulation value.
     */
    interface Presenter extends BasePresenter<ProjectMapContract.View> {

        //获取中心项目列表
        void getMapCentersProjects(String token, String project_user_id, String tabulation);

        //获取中心项目数据分析
        void getMapCenterDataAnalysis(String token, String project_user_id);

        //获取中心项目详情
        void getMapCentersProjectInfo(String token, String project_user_id);

        //获取项目下在线用户
        void getTeammanagerOnlineUsers(String token, String project_user_id);

        //获取在线用户工作天数
        void getTeammanagerUserWorkDayCounts(String token, String project_user_id,String begin_date,String end_date,String project_id);

        //获取用户足迹
        void getTeammanagerLocus(String token, String project_user_id,String begin_time,String end_time);

        //获取用户定位
        void getLocation(String token, String project_user_id);

    }
}
