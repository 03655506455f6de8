/*
 * Declares the contract for user info, password login, SMS codes, profile patching, an update
 * check, password change and password reset by SMS. Results return through the RequestCallBack to
 * a same-named View method. Most Presenter methods take the same entity or token the Model does;
 * only authorizations, smscode and update meet a string map on the Model side.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ChangePasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ResetPasswrodBySmsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

public interface MeContract {
    interface Model extends BaseModel {
        void getUserInfo(String token, BaseView baseView, RequestCallBack requestCallBack);
        void authorizations(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void smscode(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void patchUserInfo(PublicEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);
        void update(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
        void putChangePassword(ChangePasswordEntity changePasswordEntity, String token, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * Unlike putChangePassword, the SMS reset takes no token, so it can be called without one.
         */
        void postResetPasswrodBySms(ResetPasswrodBySmsEntity resetPasswrodBySmsEntity, BaseView baseView, RequestCallBack requestCallBack);



    }

    interface View extends BaseView {
        void getUserInfo(TokenEntity tokenEntity);
        /**
         * Password login here yields a LoginEntity, the same type LoginContract.View receives for
         * authorizations.
         */
        void authorizations(LoginEntity loginEntity);
        void smscode(Object o);
        void patchUserInfo(Object o);
        void update(UpdateEntity updateEntity);
        void putChangePassword(Object o);
        void postResetPasswrodBySms(Object o);
    }

    interface Presenter extends BasePresenter<MeContract.View> {
        void getUserInfo(String token);
        void authorizations(String username, String password);
        void smscode(String phone);
        void patchUserInfo(PublicEntity entity, String token);
        void update();
        void putChangePassword(ChangePasswordEntity changePasswordEntity, String token);
        void postResetPasswrodBySms(ResetPasswrodBySmsEntity resetPasswrodBySmsEntity);
    }
}
