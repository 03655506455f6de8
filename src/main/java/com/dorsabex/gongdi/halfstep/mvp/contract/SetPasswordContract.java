/*
 * Covers setting a name and password, logging in, looking up the user's organization id and
 * obtaining a token. set_namePassword is the only Model request here that takes a token. Login,
 * the organization lookup and the token request go out without one.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginResult;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  SetPasswordContract
 * @Function : 设置密码mvp协议
 */
public interface SetPasswordContract {

    /**
     * organizationId delivers a TokenEntity, the same type the Model's getToken takes, and
     * getToken delivers a LoginResult.
     */
    interface View extends BaseView {

        // 登录 mvp
        void authorizations(LoginEntity loginEntity);

        //注册  mvp
        void set_namePassword(Object o);

        //获取用户下组织id
        void organizationId(TokenEntity tokenEntity);

        //获取token
        void getToken(LoginResult loginResult);

    }

    interface Model extends BaseModel {

        //注册
        void set_namePassword(PasswordEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        // 登录
        void authorizations(Map<String, String> fields, BaseView baseView, RequestCallBack requestCallBack);

        //获取用户下组织id
        void organizationId(String project_limit, String organization_enabled, BaseView baseView, RequestCallBack requestCallBack);

        //获取token
        void getToken(TokenEntity entity, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface Presenter extends BasePresenter<SetPasswordContract.View> {


        //注册
        void set_namePassword(String token, String name, String password);

        // 登录 mvp协议用
        void authorizations(String register_name, String register_password);

        /**
         * Takes a token and an id, while the Model form takes project_limit and
         * organization_enabled instead.
         */
        void organizationId(String token, String id);

        /**
         * Takes a token and an id as Strings, while the Model form takes a TokenEntity.
         */
        void getToken(String token, String id);


    }
}
