/*
 * Collects member-management requests for work inside a project. These read and update a project
 * user by id, move users to a department, list roles for organization and project scope, set a
 * project user's role and post project allocations. Each method builds its call on the inherited
 * retrofitHelper and passes it, with the view and callback, to an inherited helper. The two role
 * listings use the list variant; the other five use the object variant.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectContract;

import java.util.Map;

public class IWithinTheProjectModel extends IBaseModel implements WithinTheProjectContract.Model {

    @Override
    public void getProjectUsers(int id, String api5, BaseView view,RequestCallBack callBack) {
        // Builds through retrofitHelper.getProjectUsersToo and takes a single numeric id, rather
        // than the query map that the getProjectUsers methods in other models of this package
        // accept.
        setFlowAbleObjectRequestConfig(retrofitHelper.getProjectUsersToo(id,api5),view,callBack,true);
    }

    @Override
    public void putProjectUsers(int id, PutOrgdepartmentEntity request, String api5, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.putProjectUsers(id, request, api5),view,callBack,true);
    }

    @Override
    public void putMoveToDepartment(MoveToDepartmentEntity request, String api5, BaseView view, RequestCallBack callBack) {
        // Builds through retrofitHelper.putInterNalMoveToDepartment, with the
        // MoveToDepartmentEntity as its only data argument besides the api5 string.
        setFlowAbleObjectRequestConfig(retrofitHelper.putInterNalMoveToDepartment(request, api5),view,callBack,true);
    }

    @Override
    public void getRole2org(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        // getRole2org and getRole2project differ only in the retrofitHelper call; both take the
        // same map and token and use the list variant.
        setFlowAbleListRequestConfig(retrofitHelper.getRole2org(map,token),view,callBack,true);
    }

    @Override
    public void getRole2project(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getRole2project(map,token),view,callBack,true);
    }

    @Override
    public void putRoleSetProjectUserRole(RoleSetorguserRoleEntity role, String token, BaseView view, RequestCallBack callBack) {
        // Sends a RoleSetorguserRoleEntity as its body and is configured through the object
        // variant, like the user updates above.
        setFlowAbleObjectRequestConfig(retrofitHelper.putRoleSetProjectUserRole(role,token),view,callBack,true);
    }

    @Override
    public void postAllocationProjects(PostAllocationProjectsEntity request, String token, BaseView view,
                                       RequestCallBack callBack) {
        // Posts a PostAllocationProjectsEntity and is configured through the object variant, with
        // the same view, callback and final true as the other updates.
        setFlowAbleObjectRequestConfig(retrofitHelper.postAllocationProjects(request, token),view,callBack,true);
    }
}
