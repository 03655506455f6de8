/*
 * Builds requests for check tables and the hd pool through retrofitHelper and hands each one, with
 * the view and callback, to an inherited runner. The two table lookups take a query map and use
 * the list runner. Creating, fetching and updating the pool use the object runner, and getHdpool
 * and putHdPool address a pool entry by the same int id.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.HdPoolEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;

import java.util.Map;

public class IInspectionModel extends IBaseModel implements InspectionContract.Model {
    @Override
    public void getAllCheckTables(Map<String,String> params,String token, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getAllcheckTables(params,token), baseview, requestCallBack,true);
    }
    @Override
    public void getChecktables(Map<String,String> params,String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Calls getchecktables with a lowercase c, a different helper from getAllcheckTables
        // above.
        setFlowAbleListRequestConfig(retrofitHelper.getchecktables(params,token), baseview, requestCallBack,true);
    }

    @Override
    public void postHdpool(HdPoolEntity hdPoolEntity,String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.postHdpool(hdPoolEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void getHdpool(int id, String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.getHdpool(id,token), baseview, requestCallBack,true);
    }

    @Override
    public void putHdPool(int id, HdPoolEntity hdPoolEntity,String token, BaseView baseview, RequestCallBack requestCallBack){
        // Argument order is id, body, token.
        setFlowAbleObjectRequestConfig(retrofitHelper.putHdPool(id,hdPoolEntity,token), baseview, requestCallBack,true);
    }
}
