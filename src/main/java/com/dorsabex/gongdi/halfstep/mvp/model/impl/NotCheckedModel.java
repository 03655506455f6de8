/*
 * Requests unchecked third-party inspection data by passing the caller's query map and api2 string
 * to retrofitHelper.thirdPartyInspectionUncheck, then handing the built request, view and callback
 * to the inherited object-variant helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.NotCheckedContract;

import java.util.Map;

public class NotCheckedModel extends IBaseModel implements NotCheckedContract.Model {

    @Override
    public void thirdPartyInspectionUncheck(Map<String, String > map,String api2, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.thirdPartyInspectionUncheck(map,api2),view,callBack,true);
    }


}
