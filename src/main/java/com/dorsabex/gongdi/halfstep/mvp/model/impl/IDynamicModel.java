/*
 * Single-method model: dynamic passes two string ids, a query map and the token to
 * retrofitHelper.dynamic, then runs the request through the inherited object runner with the view
 * and callback.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.DynamicContract;

import java.util.Map;

public class IDynamicModel extends IBaseModel implements DynamicContract.Model {

    @Override
    public void dynamic(String shopId,String checkId,Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // shopId and checkId are forwarded in that order.
        setFlowAbleObjectRequestConfig(retrofitHelper.dynamic(shopId,checkId,params,token), baseview, requestCallBack,true);
    }
}
