/*
 * Single-method model: mergedAbnormalHd forwards its query map and token to
 * retrofitHelper.getMergedAbnormalHd and runs the reply through the inherited object runner, so
 * the result reaches the presenter only through the RequestCallBack.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.HazardlistContract;

import java.util.Map;

public class IHazardlistModel extends IBaseModel implements HazardlistContract.Model {
    @Override
    public void mergedAbnormalHd(Map<String,String> params,String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.getMergedAbnormalHd(params,token), baseview, requestCallBack,true);
    }
}
