/*
 * Gives the internal member list three calls: project departments from a query map, the project's
 * offline users, and a post that sends a ToggleOfflineEntity. Each builds its call on the
 * inherited retrofitHelper and hands it, with the view and callback, to an inherited configuration
 * helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.InternalProjectMemebersContract;

import java.util.Map;

public class InternalProjectMemebersModel extends IBaseModel implements InternalProjectMemebersContract.Model {

    @Override
    public void getprojectDepartments(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getprojectDepartments(map, token),view,callBack,true);
    }

    @Override
    public void getProjectUsersOffline(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        // Makes the same retrofitHelper.getProjectUsersOffline call with the same list-variant
        // configuration as IProjectMembersModel, so both models configure this request
        // identically.
        setFlowAbleListRequestConfig(retrofitHelper.getProjectUsersOffline(map,token) ,view,callBack,true);
    }

    @Override
    public void postProjectUsers(ToggleOfflineEntity request, String api2, BaseView view, RequestCallBack callBack) {
        // Mirrors postProjectUsers in IProjectMembersModel, including its string parameter named
        // api2.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectUsers(request, api2), view, callBack, true);
    }
}
