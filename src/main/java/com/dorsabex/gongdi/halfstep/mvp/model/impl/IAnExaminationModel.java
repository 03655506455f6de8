/*
 * Sends requests for check items and check actions tied to a shop, plus shop details and a check
 * list. Each method forwards its strings, map and token in order to one retrofitHelper call and
 * passes the result, with the view, the callback and true, to the object helper. No method here
 * uses the list helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.AnExaminationContract;

import java.util.Map;

public class IAnExaminationModel extends IBaseModel implements AnExaminationContract.Model {

    /**
     * Despite its name, this method calls retrofitHelper.check_item, with the string first and
     * then the map and token.
     */
    @Override
    public void shops(String str, Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.check_item(str, map, token), view, callBack, true);
    }

    /**
     * The shop id and check id go ahead of the query map, in the same order as the parameters.
     */
    @Override
    public void check_action(String shopid, String checkid, Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.check_action(shopid, checkid, map, token), view, callBack, true);
    }

    @Override
    public void checks(String shopid, String checkid, Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.checks(shopid, checkid, map, token), view, callBack, true);
    }

    /**
     * The first parameter is named map but is a String, and it is forwarded as the only argument
     * before the token.
     */
    @Override
    public void shop_details(String map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.shop_details(map, token), view, callBack, true);
    }

    @Override
    public void appChecks(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.appchecks(map, token), view, callBack, true);
    }
}
