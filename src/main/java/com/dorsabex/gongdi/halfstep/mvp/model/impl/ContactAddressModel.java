/*
 * Sends the register and login requests, passing the query map straight to retrofitHelper. Neither
 * call takes a token. Both use the object helper with the view, the callback and true.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.ContactAddressContract;

import java.util.Map;

public class ContactAddressModel extends IBaseModel implements ContactAddressContract.Model {

    @Override
    public void getRegist(Map<String, String> map, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.regist(map),view,callBack,true);
    }

    /**
     * Login sends only the map, so any credentials must already be in it when the caller builds
     * it.
     */
    @Override
    public void getLogin(Map<String, String> map, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.login(map),view,callBack,true);
    }
}
