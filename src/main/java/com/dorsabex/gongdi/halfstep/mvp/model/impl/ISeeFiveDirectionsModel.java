/*
 * Posts and fetches five-info data. postFiveInfo sends a FiveInfoEntity, and getFiveInfo sends a
 * query map; both also pass the api5 string and are routed through the inherited retrofitHelper
 * and a configuration helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.SeeFiveDirectionsContract;

import java.util.Map;

public class ISeeFiveDirectionsModel extends IBaseModel implements SeeFiveDirectionsContract.Model {

    @Override
    public void postFiveInfo(FiveInfoEntity request, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postFiveInfo(request,api5),view,callBack,true);
    }


    @Override
    public void getFiveInfo(Map<String, String> map, String api5,BaseView view, RequestCallBack callBack) {
        // Uses the list variant of the helper, whereas postFiveInfo above uses the object variant.
        setFlowAbleListRequestConfig(retrofitHelper.getFiveInfo(map,api5) ,view,callBack,true);
    }
}
