/*
 * Loads map-screen data for an organization or a project: locations, online users, a user's
 * movement track, monthly work-day counts, analysis figures, a searchable project list and
 * single-project info. Each method builds a String-to-String query map, prefixes the token with
 * "JWT ", and calls the matching method on a model that the instance initializer takes from the
 * ModelFactory singleton. The anonymous RetrofitRequestCallBack hands each typed success result to
 * the view method of the same name, so the view receives results in whatever order the requests
 * finish. dispose releases the model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCenterDataAnalysisEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OnlineUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.entity.UserWorkDayCountsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMapContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectMapPresenter extends IBasePresenter<ProjectMapContract.View> implements ProjectMapContract.Presenter {

    /**
     * Assigned once per instance by the initializer block; dispose is the only method that checks
     * it for null.
     */
    private ProjectMapContract.Model applyForFacilitatorModel;

    {
        applyForFacilitatorModel = ModelFactory.getInstance().getProjectMap();
    }


    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getLocation(String organization_id, String Token) {
        // Location requests are scoped to an organization, not a project; the result arrives as a
        // list.
        Map<String, String> LocationEntityMap = new HashMap<>();
        LocationEntityMap.put("organization_id", organization_id);
        applyForFacilitatorModel.getLocation(LocationEntityMap, "JWT " + Token, mView, new RetrofitRequestCallBack<List<LocationEntity>>() {
            @Override
            public void successRequest(List<LocationEntity> object) {
                mView.getLocation(object);
            }
        });
    }

    @Override
    public void getTeammanagerOnlineUsers(String project_id, String Token) {
        Map<String, String> teammanagerOnlineUsersMap = new HashMap<>();
        teammanagerOnlineUsersMap.put("project_id", project_id);
        // The online users for one project come back as a single OnlineUsersEntity.
        applyForFacilitatorModel.getTeammanagerOnlineUsers(teammanagerOnlineUsersMap, "JWT " + Token, mView, new RetrofitRequestCallBack<OnlineUsersEntity>() {
            @Override
            public void successRequest(OnlineUsersEntity object) {
                mView.getTeammanagerOnlineUsers(object);
            }
        });
    }

    @Override
    public void getTeammanagerLocus(String project_id, String uid, String day, String Token) {
        // The track needs all three keys together: the project, the user (uid) and the day. Each
        // value is passed through as the caller gave it, so the day string's format is whatever
        // the caller supplies.
        Map<String, String> teammanagerLocusMap = new HashMap<>();
        teammanagerLocusMap.put("project_id", project_id);
        teammanagerLocusMap.put("uid", uid);
        teammanagerLocusMap.put("day", day);
        applyForFacilitatorModel.getTeammanagerLocus(teammanagerLocusMap, "JWT " + Token, mView, new RetrofitRequestCallBack<TeammanagerLocusEntity>() {
            @Override
            public void successRequest(TeammanagerLocusEntity object) {
                mView.getTeammanagerLocus(object);
            }
        });
    }

    @Override
    public void getTeammanagerUserWorkDayCounts(String project_id,String year, String month, String user_id, String Token) {
        // Year and month are sent as separate strings, for example "2" for the month, along with
        // the project and user ids; they are not combined into one date.
        Map<String, String> map = new HashMap<>();
        map.put("project_id",project_id);
        map.put("year",year);
        map.put("month",month);
        map.put("user_id",user_id);
        applyForFacilitatorModel.getTeammanagerUserWorkDayCounts(map, "JWT " + Token, mView, new RetrofitRequestCallBack<UserWorkDayCountsEntity>() {
            @Override
            public void successRequest(UserWorkDayCountsEntity object) {
                mView.getTeammanagerUserWorkDayCounts(object);
            }
        });
    }

    @Override
    public void getMapCenterDataAnalysis(String organization_id, String Token) {
        // The analysis is requested per organization, like getLocation.
        Map<String,String> map=new HashMap<>();
        map.put("organization_id",organization_id);
        applyForFacilitatorModel.getMapCenterDataAnalysis(map, "JWT " + Token, mView, new RetrofitRequestCallBack<MapCenterDataAnalysisEntity>() {
            @Override
            public void successRequest(MapCenterDataAnalysisEntity object) {
                mView.getMapCenterDataAnalysis(object);
            }
        });
    }

    @Override
    public void getMapCentersProjects(String organization_id, String keyword, String Token) {
        // The keyword is always put in the map, so a null keyword is still sent as an entry; how
        // the model treats that entry is up to the model.
        Map<String,String> map=new HashMap<>();
        map.put("organization_id",organization_id);
        map.put("keyword",keyword);
        applyForFacilitatorModel.getMapCentersProjects(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<MapCentersProjectsEntity>>() {
            @Override
            public void successRequest(List<MapCentersProjectsEntity> object) {
                mView.getMapCentersProjects(object);
            }
        });
    }

    @Override
    public void getMapCentersProjectInfo(String project_id, String Token) {
        // Fetches a single project's info by id; the same method name is used on the view and on
        // the model.
        Map<String,String> map=new HashMap<>();
        map.put("project_id",project_id);
        applyForFacilitatorModel.getMapCentersProjectInfo(map, "JWT " + Token, mView, new RetrofitRequestCallBack<MapCentersProjectInfoEntity>() {
            @Override
            public void successRequest(MapCentersProjectInfoEntity object) {
                mView.getMapCentersProjectInfo(object);
            }
        });
    }

}
