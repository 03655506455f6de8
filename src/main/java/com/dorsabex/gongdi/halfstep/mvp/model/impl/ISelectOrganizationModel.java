/*
 * Sends an OrganizationEntity to one of two join calls, depending on which method is used. The
 * built request is routed, with the view and callback, through the inherited object-variant
 * helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.SelectOrganizationContract;

public class ISelectOrganizationModel extends IBaseModel implements SelectOrganizationContract.Model {

    @Override
    public void postProjectsJoin(OrganizationEntity request, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectsJoin(request,api5),view,callBack,true);
    }

    @Override
    public void postOrganizationJoin(OrganizationEntity request, String api5,BaseView view, RequestCallBack callBack) {
        // Same body type, string and helper as postProjectsJoin; only the retrofitHelper call
        // differs, so callers choose the target by which method they call.
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganizationJoin(request,api5),view,callBack,true);
    }
}
