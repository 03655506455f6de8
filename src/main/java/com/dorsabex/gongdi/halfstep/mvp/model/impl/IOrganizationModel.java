/*
 * Turns each organisation call into a retrofitHelper request and runs it through the inherited
 * object runner with the view and callback; every method forwards the token. The read uses a query
 * map, create and leave send a PublicEntity, and the joins send an OrganizationEntity.
 * putOrganization addresses one organisation by int id.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.OrganizationContract;

import java.util.Map;

public class IOrganizationModel  extends IBaseModel implements OrganizationContract.Model {
    @Override
    public void getOrganization(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack){
        // A query-map read that is still run as a single object, not as a list.
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrganization(params,token), baseview, requestCallBack,true);
    }

    @Override
    public void postOrganization(PublicEntity publicEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganization(publicEntity,token), baseview, requestCallBack,true);
    }
    @Override
    public void postOrganizationLeave(PublicEntity publicEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Leaving reuses the PublicEntity body type of postOrganization.
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganizationLeave(publicEntity,token), baseview, requestCallBack,true);
    }
    @Override
    public void postOrganizationJoin(OrganizationEntity organizationEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Same helper as ILoginModel.postOrganizationJoin.
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganizationJoin(organizationEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void postProjectsJoin(OrganizationEntity organizationEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // The project join also lives here, with the same OrganizationEntity body as the
        // organisation join.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectsJoin(organizationEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void putOrganization(int id, PublicEntity publicEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Order is id, body, token, matching the other put calls in these models.
        setFlowAbleObjectRequestConfig(retrofitHelper.putOrganization(id, publicEntity, token), baseview, requestCallBack,true);
    }

}
