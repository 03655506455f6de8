/*
 * Gives the project home screen five request methods. Each builds a call through the inherited
 * retrofitHelper and hands it, with the view and callback, to the inherited object-variant helper,
 * always with true as the final argument. The class keeps no fields of its own, so the methods
 * share no state and can be called in any order.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ProjectsProjectidEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;

import java.util.Map;

public class IProjectHomeDetailsModel extends IBaseModel implements ProjectHomeDetailsContract.Model{

    @Override
    public void getProjects(String api2,String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getProjects(api2,api5),view,callBack,true);
    }

    @Override
    public void postProjectsJoin(OrganizationEntity request, String token, BaseView view, RequestCallBack callBack) {
        // The second argument is named token here and is passed straight to retrofitHelper in the
        // position that other models in this package fill with api5.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectsJoin(request, token),view,callBack,true);
    }

    @Override
    public void getProjectMainInfo(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getProjectMainInfo(map, token),view,callBack,true);
    }


    @Override
    public void putProjectMainInfo(ProjectMainInfoEntity request, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.putProjectMainInfo(request, token),view,callBack,true);
    }

    @Override
    public void putProjectsProjectId(int id,ProjectsProjectidEntity request, String token, BaseView view, RequestCallBack callBack) {
        // The numeric id is passed ahead of the request body, so retrofitHelper receives both the
        // id and the ProjectsProjectidEntity in one call.
        setFlowAbleObjectRequestConfig(retrofitHelper.putProjectsProjectId(id,request, token),view,callBack,true);
    }
}
