/*
 * Sends role requests at two scopes, organization and project, with no state kept between calls.
 * Each method builds a call on the inherited retrofitHelper and hands it, with the view, the
 * callback and true, to a base-class helper. Queries that return many roles use the list helper.
 * Single-role fetch, create, update and delete use the object helper. The token is forwarded on
 * every call, so callers must supply it each time.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;

import java.util.Map;

public class AuthorityModel extends IBaseModel implements AuthorityContract.Model {


    /**
     * Creates an organization role from the whole PermissionsEntity; the id is not a separate
     * argument here, unlike putRolerole2org.
     */
    @Override
    public void postRole2org(PermissionsEntity str, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postRole2org(str, token), view, callBack, true);
    }

    @Override
    public void getRole2org(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getRole2org(map, token), view, callBack, true);
    }

    @Override
    public void getRolerole2org(int id, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getRolerole2org(id, token), view, callBack, true);
    }

    /**
     * The role id picks which organization role is deleted; the response goes through the object
     * helper like the other single-role calls.
     */
    @Override
    public void deleteRoleRole2org(int id, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteRoleRole2org(id, token), view, callBack, true);
    }


    @Override
    public void putRolerole2org(int id, PermissionsEntity str, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.putRolerole2org(id, str, token), view, callBack, true);
    }


    /**
     * The project scope here only has list, fetch and delete; create and update exist only for
     * organization roles.
     */
    @Override
    public void getRole2project(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getRole2project(map, token), view, callBack, true);
    }

    @Override
    public void getRolerole2project(int id, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getRolerole2project(id, token), view, callBack, true);
    }

    @Override
    public void deleteRoleRole2project(int id, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteRoleRole2project(id, token), view, callBack, true);
    }

}
