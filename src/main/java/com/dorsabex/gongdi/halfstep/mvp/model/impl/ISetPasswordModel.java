/*
 * Wraps four account requests: setting a name and password, posting a TokenEntity to a
 * password-login call, reading an organization id, and requesting authorizations. Each method
 * builds its call on the inherited retrofitHelper and passes it to the inherited object-variant
 * helper with the view and callback.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.SetPasswordContract;

import java.util.Map;

public class ISetPasswordModel extends IBaseModel implements SetPasswordContract.Model {

    @Override
    public void set_namePassword(PasswordEntity request, String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.putSetnamepassword(request, api5),view,callBack,true);
    }

    @Override
    public void getToken(TokenEntity request,BaseView view, RequestCallBack callBack) {
        // Passes no api5 string, unlike set_namePassword and organizationId, so this request is
        // built from the TokenEntity alone.
        setFlowAbleObjectRequestConfig(retrofitHelper.postPasswordlogin(request),view,callBack,true);
    }

    @Override
    public void organizationId(String api2,String api5,BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrganizationId(api2,api5),view,callBack,true);
    }
    //authorizations
    @Override
    public void authorizations(Map<String, String> map,BaseView view, RequestCallBack callBack) {
        // Also sends no api5 string; the query map is the only input to
        // retrofitHelper.app_authorizations.
        setFlowAbleObjectRequestConfig(retrofitHelper.app_authorizations(map),view,callBack,true);
    }

}
