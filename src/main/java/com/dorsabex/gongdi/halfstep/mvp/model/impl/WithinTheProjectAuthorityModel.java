/*
 * Maps role-to-project permission operations onto retrofitHelper calls: create, list, and read,
 * delete or update by role id. Each call carries the token, and the resulting request goes with
 * the caller's view and callback to an inherited request helper. The class adds no fields of its
 * own, so the calls need no set order. A PermissionsEntity body is sent only by create and update.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectAuthorityContract;

import java.util.Map;

public class WithinTheProjectAuthorityModel extends IBaseModel implements WithinTheProjectAuthorityContract.Model{
    /**
     * Post Role2Project
     */
    @Override
    public void postRole2project(PermissionsEntity permissionsEntity, String token, BaseView baseView, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postRole2project(permissionsEntity,token),baseView,requestCallBack,true);
    }

    /**
     * Get Role2Project List
     */
    @Override
    public void getRole2project(Map<String, String> options, String token, BaseView baseView, RequestCallBack requestCallBack) {
        // This is the only method here that uses setFlowAbleListRequestConfig. The other four use
        // the object variant, so the callback for this query is set up by the list helper, not the
        // object one.
        setFlowAbleListRequestConfig(retrofitHelper.getRole2project(options,token),baseView,requestCallBack,true);
    }

    /**
     * Get Role2Project ByID
     */
    @Override
    public void getRolerole2project(int role_id, String token, BaseView baseView, RequestCallBack requestCallBack) {
        // role_id is passed on as an int with no check on its range. The same kind of id picks the
        // record for read, delete and update.
        setFlowAbleObjectRequestConfig(retrofitHelper.getRolerole2project(role_id,token),baseView,requestCallBack,true);
    }

    /**
     * DELETE Role2Project BY ID
     */
    @Override
    public void deleteRoleRole2project(int role_id, String token, BaseView baseView, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteRoleRole2project(role_id,token),baseView,requestCallBack,true);
    }

    /**
     * UPDATE Role2Project BY ID
     */
    @Override
    public void putRolerole2project(int role_id, PermissionsEntity permissionsEntity, String token, BaseView baseView, RequestCallBack requestCallBack) {
        // Both the role id and the entity are passed on. The id says which record to update, and
        // the entity supplies its new contents.
        setFlowAbleObjectRequestConfig(retrofitHelper.putRolerole2project(role_id,permissionsEntity,token),baseView,requestCallBack,true);
    }
}
