/*
 * Creates, lists, deletes and updates check tables through retrofitHelper, handing each request
 * with the view and callback to an inherited runner. Only getChecktables uses the list runner; the
 * other three use the object runner. Delete and update address a table by the same int id.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PostChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionSpecificationContract;

import java.util.Map;

public class IInspectionSpecificationModel extends IBaseModel implements InspectionSpecificationContract.Model {
    @Override
    public void postChecktables(PostChecktablesEntity postChecktablesEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.postChecktables(postChecktablesEntity,token), baseview, requestCallBack,true);
    }
    @Override
    public void getChecktables(Map<String,String> params,String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Calls getChecktables with a capital C, not the getchecktables helper that
        // IInspectionModel uses.
        setFlowAbleListRequestConfig(retrofitHelper.getChecktables(params,token), baseview, requestCallBack,true);
    }

    @Override
    public void deleteChecktables(int id,String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteChecktables(id,token), baseview, requestCallBack,true);
    }

    @Override
    public void putChecktables(int id, UniversalListEntity universalListEntity,String token, BaseView baseview, RequestCallBack requestCallBack){
        // The update body is a UniversalListEntity, not the PostChecktablesEntity used for create.
        setFlowAbleObjectRequestConfig(retrofitHelper.putChecktables(id,universalListEntity,token), baseview, requestCallBack,true);
    }
}
