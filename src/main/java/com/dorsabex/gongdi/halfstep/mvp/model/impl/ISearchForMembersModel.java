/*
 * Backs the member search with two calls: one looks users up from a query map, and the other posts
 * a ProjectUsersAddUserEntity. Both build their request through the inherited retrofitHelper and
 * hand it, with the view and callback, to the inherited object-variant helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.ProjectUsersAddUserEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.SearchForMembersContract;

import java.util.Map;

public class ISearchForMembersModel extends IBaseModel implements SearchForMembersContract.Model {

    @Override
    public void getSearchUser(Map<String, String> map, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getSearchUser(map,api5),view,callBack,true);
    }

    @Override
    public void postProjectUsersAddUser(ProjectUsersAddUserEntity request, String api5, BaseView view, RequestCallBack callBack) {
        // Uses the same object-variant helper and final true as the search, so both results are
        // configured the same way.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectUsersAddUser(request,api5),view,callBack,true);
    }

}
