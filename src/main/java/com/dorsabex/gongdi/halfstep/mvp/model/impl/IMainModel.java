/*
 * Two list reads without a token: getHeaderlist calls retrofitHelper.cooker_headerlist and
 * matching calls retrofitHelper.matching, each with only its query map. Both hand the request to
 * the inherited list runner with the view and callback.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.CMainContract;

import java.util.Map;

public class IMainModel extends IBaseModel implements CMainContract.Model {

    @Override
    public void getHeaderlist(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleListRequestConfig(retrofitHelper.cooker_headerlist(params), baseview, requestCallBack,true);
    }

    @Override
    public void matching(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleListRequestConfig(retrofitHelper.matching(params), baseview, requestCallBack,true);
    }
}
