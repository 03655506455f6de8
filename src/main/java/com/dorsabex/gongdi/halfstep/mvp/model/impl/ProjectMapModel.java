/*
 * Serves the project map with seven read calls, each taking a query map and the api2 string. Each
 * call builds its request on the inherited retrofitHelper and configures it with the view and
 * callback. getLocation and getMapCentersProjects go through the list variant of the helper, and
 * the other five use the object variant. No fields are kept, so each call stands on its own.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMapContract;

import java.util.Map;

public class ProjectMapModel extends IBaseModel implements ProjectMapContract.Model {

    @Override
    public void getLocation(Map<String, String> map,String api2,BaseView view, RequestCallBack callBack) {
        // Uses the list variant, so location data is configured differently from the team-manager
        // calls that follow.
        setFlowAbleListRequestConfig(retrofitHelper.getLocation(map,api2) ,view,callBack,true);
    }


    @Override
    public void getTeammanagerOnlineUsers(Map<String, String> map,String api2,BaseView view, RequestCallBack callBack) {
        // getTeammanagerOnlineUsers, getTeammanagerLocus and getTeammanagerUserWorkDayCounts share
        // one shape: the same arguments, the object variant and a final true.
        setFlowAbleObjectRequestConfig(retrofitHelper.getTeammanagerOnlineUsers(map,api2),view,callBack,true);
    }

    @Override
    public void getTeammanagerLocus(Map<String, String> map,String api2,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getTeammanagerLocus(map,api2),view,callBack,true);
    }

    @Override
    public void getTeammanagerUserWorkDayCounts(Map<String, String> map,String api2,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getTeammanagerUserWorkDayCounts(map,api2),view,callBack,true);
    }

    @Override
    public void getMapCenterDataAnalysis(Map<String, String> map, String api2,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getMapCenterDataAnalysis(map,api2),view,callBack,true);
    }

    @Override
    public void getMapCentersProjects(Map<String, String> map, String api2, BaseView view, RequestCallBack callBack) {
        // Paired with getMapCentersProjectInfo below. This call uses the list variant and that one
        // the object variant, though both take the same arguments.
        setFlowAbleListRequestConfig(retrofitHelper.getMapCentersProjects(map,api2),view,callBack,true);
    }

    @Override
    public void getMapCentersProjectInfo(Map<String, String> map, String api2, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getMapCentersProjectInfo(map,api2),view,callBack,true);
    }
}
