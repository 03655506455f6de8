/*
 * Sends the home screen's requests with no state of its own. Each method builds a call on the
 * inherited retrofitHelper and passes it, with the view, the callback and true, to a base-class
 * helper. Followed points, nearby projects and search results come back through the list helper.
 * Inspection points, follow, project creation, join requests, user info and update return single
 * objects. Most calls forward the caller's token unchanged.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.home.TarPointEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;

import java.util.Map;

public class HomeFragmentModel extends IBaseModel implements HomeFragmentContract.Model{


    /**
     * The second String, named str, is forwarded as retrofitHelper.inspectpoints' second argument,
     * the position where the other methods here pass the token.
     */
    @Override
    public void inspectpoints(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.inspectpoints(map,str),view,callBack,true);

    }

    @Override
    public void InspectpointFollowPoints(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getInspectpointFollowPoints(map,token),view,callBack,true);
    }

    /**
     * Posts the whole TarPointEntity as the request body, while the point list above is queried
     * with a map.
     */
    @Override
    public void InspectpointFollow(TarPointEntity tarPointEntity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postInspectpointFollow(tarPointEntity,token),view,callBack,true);
    }

    /**
     * The parameter named JsonObject is a ProjectsEntity; it is sent as is to postProjects.
     */
    @Override
    public void postProjects(ProjectsEntity JsonObject, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjects(JsonObject,token),view,callBack,true);
    }

    /**
     * Forwards to retrofitHelper.getNeatlyProjects, so a search for the Retrofit method must use
     * that spelling.
     */
    @Override
    public void getNearlyProjects(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getNeatlyProjects(map,token),view,callBack,true);
    }

    /**
     * Project and organization joins both take an OrganizationEntity and differ only in the
     * retrofitHelper call they make.
     */
    @Override
    public void postProjectsJoin(OrganizationEntity organizationEntity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectsJoin(organizationEntity,token),view,callBack,true);
    }

    @Override
    public void postOrganizationJoin(OrganizationEntity organizationEntity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganizationJoin(organizationEntity,token),view,callBack,true);
    }

    @Override
    public void getSearch(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getSearch(map,token),view,callBack,true);
    }

    /**
     * Takes only the token; no query map is sent for the user info request.
     */
    @Override
    public void getUserInfo(String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getUserInfo(token),view,callBack,true);
    }

    @Override
    public void update(Map<String, String> map, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.update(),view,callBack,true);
    }
}
