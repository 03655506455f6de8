/*
 * Wraps four project-event requests for a presenter. Each method asks the inherited retrofitHelper
 * for a request built from its arguments, then passes that request, the view and the callback to
 * an inherited configuration helper. Every method returns void, so any result has to come back
 * through the callback handed to that helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PostHiddenDangersEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;

import java.util.Map;

public class IProjectEventDetailsModel extends IBaseModel implements ProjectEventDetailsContract.Model{

    @Override
    public void mergedAbnormalHdId(String api2,String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getMergedAbnormalhdId(api2,api5),view,callBack,true);
    }

    @Override
    public void mergedAbnormalHdDynamic(Map<String, String> map,String api5,BaseView view, RequestCallBack callBack) {
        // Unlike the other three methods here, this one goes to the list variant of the
        // configuration helper rather than the object variant.
        setFlowAbleListRequestConfig(retrofitHelper.getMergedAbnormalhdDynamic(map,api5) ,view,callBack,true);
    }

    @Override
    public void posthiddenDangers(PostHiddenDangersEntity request,String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.posthiddenDangers(request,api5),view,callBack,true);
    }

    @Override
    public void postHiddenDangersAudit(PostHiddenDangersEntity request,String api5,BaseView view, RequestCallBack callBack) {
        // Takes the same PostHiddenDangersEntity body type as posthiddenDangers but builds its
        // request through retrofitHelper.posthiddenAuditDangers instead.
        setFlowAbleObjectRequestConfig(retrofitHelper.posthiddenAuditDangers(request,api5),view,callBack,true);
    }

}
