/*
 * Declares the contract for password and SMS login, SMS code requests, setting name and password,
 * a password call with phone and SMS code, organization lookup and join, project join, location
 * upload, user info, check items and an update check. Model methods return void and report through
 * the RequestCallBack, and the View has a same-named result method for each. authorizations,
 * sms_registerLogin, smscode and update take no token in the Model, so they can be called before
 * any token is held.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface LoginContract {
    interface Model extends BaseModel {
        void checkitems(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
        void authorizations(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void sms_registerLogin(TokenEntity tokenEntity, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * The body is a PasswordEntity; the Presenter's set_namePassword supplies id and password
         * as separate Strings, plus the token.
         */
        void set_namePassword(PasswordEntity tokenEntity, String token,BaseView baseView, RequestCallBack requestCallBack);
        void getOrganization(String id, String token, BaseView baseView, RequestCallBack requestCallBack);
        void postOrganizationJoin(OrganizationEntity organizationId, String token, BaseView baseView, RequestCallBack requestCallBack);
        void postLocation(LocationEntity id, String token, BaseView baseView, RequestCallBack requestCallBack);
        void smscode(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void password(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
        void getUserInfo(String token, BaseView baseView, RequestCallBack requestCallBack);
        void update(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void postProjectsJoin(OrganizationEntity organizationId, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {
        void checkitems(List<CheckDetailsEntity> tidyLinkManMoUdledList);
        /**
         * Password login delivers a LoginEntity, whereas sms_registerLogin, getOrganization and
         * getUserInfo all deliver a TokenEntity.
         */
        void authorizations(LoginEntity loginEntity);
        void sms_registerLogin(TokenEntity tokenEntity);
        void set_namePassword(Object o);
        void getOrganization(TokenEntity o);
        void postOrganizationJoin(Object o);
        void postLocation(Object o);
        void smscode(Object o);
        void password(Object o);
        void getUserInfo(TokenEntity o);
        void update(UpdateEntity updateEntity);
        void postProjectsJoin(Object o);

    }



    interface Presenter extends BasePresenter<LoginContract.View> {
        /**
         * Takes only a project string, with no token argument, although the Model's checkitems
         * requires one.
         */
        void checkitems(String project);
        void authorizations(String username, String password);
        /**
         * phone and smsCode are the only inputs, and the Model's sms_registerLogin receives a
         * TokenEntity rather than a map.
         */
        void sms_registerLogin(String phone, String smsCode);
        void set_namePassword(String id, String password, String token);
        void getOrganization(String id, String token);
        void postOrganizationJoin(String id, String token);
        /**
         * Takes the same LocationEntity type as the Model's postLocation, with the token beside
         * it.
         */
        void postLocation(LocationEntity id, String token);
        void smscode(String phone);
        /**
         * phone, password and smsCode meet a string map on the Model side, and the token stays a
         * separate argument.
         */
        void password(String phone, String password, String smsCode, String token);
        void getUserInfo(String token);
        void update();
        void postProjectsJoin(String id, String token);

    }
}
