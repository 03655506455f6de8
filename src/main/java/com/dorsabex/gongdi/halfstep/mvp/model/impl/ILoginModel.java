/*
 * Login and account model: each method gets a request from retrofitHelper and passes it to an
 * inherited runner along with the view and callback. authorizations, update, smscode and
 * sms_registerLogin build their requests without a token. The profile, organisation, project,
 * location and password calls forward the caller's token. checkitems is the only call run through
 * the list runner; all others use the object runner.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;

import java.util.Map;

public class ILoginModel extends IBaseModel implements LoginContract.Model {

    @Override
    public void authorizations(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        // The helper is app_authorizations, and the params map is its only input.
        setFlowAbleObjectRequestConfig(retrofitHelper.app_authorizations(params), baseview, requestCallBack,true);
    }

    @Override
    public void checkitems(Map<String, String> params, String token,BaseView baseview, RequestCallBack requestCallBack) {
        // Runs as a list, unlike every other call in this class.
        setFlowAbleListRequestConfig(retrofitHelper.app_checkitems(params,token), baseview, requestCallBack,true);
    }

    @Override
    public void password(Map<String, String> params,String token, BaseView baseview, RequestCallBack requestCallBack){
        // Sends a plain string map plus the token, whereas set_namePassword below sends a
        // PasswordEntity.
        setFlowAbleObjectRequestConfig(retrofitHelper.password(params, token), baseview, requestCallBack,true);
    }

    @Override
    public void update(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.update(), baseview, requestCallBack,true);
    }

    @Override
    public void smscode(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        // Uses getSmscode, the same helper that IMeModel.smscode calls.
        setFlowAbleObjectRequestConfig(retrofitHelper.getSmscode(params), baseview, requestCallBack,true);
    }
    @Override
    public void sms_registerLogin(TokenEntity tokenEntity, BaseView baseview, RequestCallBack requestCallBack){
        // Despite the sms_ name, the helper called is postPasswordlogin; the TokenEntity body is
        // sent without a token.
        setFlowAbleObjectRequestConfig(retrofitHelper.postPasswordlogin(tokenEntity), baseview, requestCallBack,true);
    }

    @Override
    public void getOrganization(String id, String token, BaseView baseview, RequestCallBack requestCallBack){
        // The organisation id is a String here, while IOrganizationModel.putOrganization takes an
        // int id.
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrganizationId(id,token), baseview, requestCallBack,true);
    }

    @Override
    public void getUserInfo(String token, BaseView baseview, RequestCallBack requestCallBack){
        // Same helper as IMeModel.getUserInfo.
        setFlowAbleObjectRequestConfig(retrofitHelper.getUserInfo(token), baseview, requestCallBack,true);
    }

    @Override
    public void postProjectsJoin(OrganizationEntity organizationEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Same helper as IOrganizationModel.postProjectsJoin, so both models send identical
        // requests.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectsJoin(organizationEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void postOrganizationJoin(OrganizationEntity organizationEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Same helper as IOrganizationModel.postOrganizationJoin.
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrganizationJoin(organizationEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void postLocation(LocationEntity locationEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.postLocation(locationEntity,token), baseview, requestCallBack,true);
    }

    @Override
    public void set_namePassword(PasswordEntity request, String token, BaseView baseview, RequestCallBack requestCallBack){
        // The helper is putSetnamepassword, and the body is the PasswordEntity passed in.
        setFlowAbleObjectRequestConfig(retrofitHelper.putSetnamepassword(request,token), baseview, requestCallBack,true);
    }
}
