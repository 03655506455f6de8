/*
 * Sends the two to-do list queries on to the network layer. Each method asks retrofitHelper for a
 * request built from the query map and the token, then hands that request, with the caller's view
 * and callback, to the inherited setFlowAbleObjectRequestConfig.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.UpcomingContract;

import java.util.Map;

public class UpcomingModel extends IBaseModel implements UpcomingContract.Model{
    /**
     * 获取待办列表
     */
    @Override
    public void getTodoListCheckInfo(Map<String, String> options, String token, BaseView baseView, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getTodoListCheckInfo(options,token),baseView,requestCallBack,true);
    }

    /**
     * 获取待办列表
     */
    @Override
    public void getTodoListHd(Map<String, String> options, String token, BaseView baseView, RequestCallBack requestCallBack) {
        // Handled exactly like getTodoListCheckInfo (object variant, flag true). Only the
        // retrofitHelper call differs, so the callback gets this response through the same path.
        setFlowAbleObjectRequestConfig(retrofitHelper.getTodoListHd(options,token),baseView,requestCallBack,true);
    }
}
