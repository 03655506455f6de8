/*
 * Profile and account model: each method builds a request through retrofitHelper and hands it to
 * the inherited object runner with the view and callback. getUserInfo, patchUserInfo and
 * putChangePassword forward a token. update, smscode, postResetPasswrodBySms and authorizations do
 * not.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ChangePasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ResetPasswrodBySmsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;

import java.util.Map;

public class IMeModel extends IBaseModel implements MeContract.Model {

    @Override
    public void getUserInfo(String token, BaseView baseview, RequestCallBack requestCallBack){
        setFlowAbleObjectRequestConfig(retrofitHelper.getUserInfo(token), baseview, requestCallBack,true);
    }
    @Override
    public void update(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.update(), baseview, requestCallBack,true);
    }
    @Override
    public void patchUserInfo(PublicEntity publicEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Sends the PublicEntity body with the token through patchUserInfo.
        setFlowAbleObjectRequestConfig(retrofitHelper.patchUserInfo(publicEntity,token), baseview, requestCallBack,true);
    }
    @Override
    public void smscode(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        // Same getSmscode helper as ILoginModel.smscode.
        setFlowAbleObjectRequestConfig(retrofitHelper.getSmscode(params), baseview, requestCallBack,true);
    }
    @Override
    public void putChangePassword(ChangePasswordEntity changePasswordEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Token-bearing change with a ChangePasswordEntity, separate from the SMS-based reset
        // below, which sends no token.
        setFlowAbleObjectRequestConfig(retrofitHelper.putChangePassword(changePasswordEntity,token), baseview, requestCallBack,true);
    }
    @Override
    public void postResetPasswrodBySms(ResetPasswrodBySmsEntity resetPasswrodBySmsEntity, BaseView baseview, RequestCallBack requestCallBack){
        // The helper keeps the spelling Passwrod; the entity is its only input.
        setFlowAbleObjectRequestConfig(retrofitHelper.postResetPasswrodBySms(resetPasswrodBySmsEntity), baseview, requestCallBack,true);
    }
    @Override
    public void authorizations(Map<String, String> params, BaseView baseview, RequestCallBack requestCallBack) {
        // Duplicates ILoginModel.authorizations, calling app_authorizations with the params map.
        setFlowAbleObjectRequestConfig(retrofitHelper.app_authorizations(params), baseview, requestCallBack,true);
    }

}
