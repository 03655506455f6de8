/*
 * Supplies project-member requests: four lookups driven by a query map and one post driven by a
 * ToggleOfflineEntity. Each is built by the inherited retrofitHelper and handed, with the view and
 * callback, to an inherited configuration helper. Three lookups use the list variant, while
 * getProjectDectDepartments uses the object variant. A maintainer changing an endpoint's response
 * shape must pick the matching helper here.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;

import java.util.Map;

public class IProjectMembersModel extends IBaseModel implements ProjectMembersContract.Model {

    @Override
    public void getProjectUsers(Map<String, String> map, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getProjectUsers(map,api5) ,view,callBack,true);
    }

    @Override
    public void getOrgDepartments(Map<String, String> map, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getOrgDepartments(map,api5) ,view,callBack,true);
    }

    @Override
    public void getProjectUsersOffline(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getProjectUsersOffline(map,token) ,view,callBack,true);
    }

    @Override
    public void postProjectUsers(ToggleOfflineEntity request, String api2, BaseView view, RequestCallBack callBack) {
        // Posts a ToggleOfflineEntity body. Its string is named api2, while the lookup methods
        // name theirs api5 or token.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectUsers(request, api2), view, callBack, true);
    }

    @Override
    public void getProjectDectDepartments(Map<String, String> map, String api5, BaseView view, RequestCallBack callBack) {
        // Goes to the object variant of the helper, unlike getOrgDepartments above, even though
        // both take the same map and string arguments.
        setFlowAbleObjectRequestConfig(retrofitHelper.getProjectDectDepartments(map,api5), view, callBack, true);
    }
}
