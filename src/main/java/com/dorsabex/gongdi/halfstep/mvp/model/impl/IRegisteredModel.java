/*
 * Groups six lookups, each delegating to a retrofitHelper call of the same or a similar name.
 * Every built request goes to the inherited object-variant helper with the caller's view and
 * callback and true as the last argument. As a result, all six requests are configured the same
 * way.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.RegisteredContract;

import java.util.Map;

public class IRegisteredModel extends IBaseModel implements RegisteredContract.Model {

    @Override
    public void list(Map<String, String> map, String api2,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.list(map,api2),view,callBack,true);
    }

    @Override
    public void shops(Map<String, Object> map, String api5,BaseView view, RequestCallBack callBack) {
        // Takes a Map<String, Object> rather than the string-to-string map used by list and
        // shopsDeta, so values that are not strings can be passed to retrofitHelper.shops.
        setFlowAbleObjectRequestConfig(retrofitHelper.shops(map,api5),view,callBack,true);
    }

    @Override
    public void shopsDeta(Map<String, String> map, String api5,BaseView view, RequestCallBack callBack) {
        // Named shopsDeta, but builds its request through retrofitHelper.shopsDetails.
        setFlowAbleObjectRequestConfig(retrofitHelper.shopsDetails(map,api5),view,callBack,true);
    }

    @Override
    public void shop_detail(String api2,String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.shop_detail(api2,api5),view,callBack,true);
    }

    @Override
    public void shop_details(String api2, String api5, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.shop_details(api2,api5), view, callBack, true);
    }

    @Override
    public void shopstotal(String api5, BaseView view, RequestCallBack callBack) {
        // Needs only the api5 string; no map or id is passed to retrofitHelper.shopstotal.
        setFlowAbleObjectRequestConfig(retrofitHelper.shopstotal(api5), view, callBack, true);
    }
}
