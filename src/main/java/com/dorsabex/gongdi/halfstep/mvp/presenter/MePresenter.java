/*
 * Runs the profile screen's requests. Each method forwards its input to the model from
 * ModelFactory, together with the view and a callback; where the call needs a token, it passes one
 * prefixed with "JWT ". On success, the callback hands the result to the view method of the same
 * name. For SMS codes, password changes, login and SMS password resets, the callback also shows
 * the server's message when an error code comes back. Several calls mirror LoginPresenter's
 * methods but go through this presenter's own model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ChangePasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ResetPasswrodBySmsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class MePresenter extends IBasePresenter<MeContract.View> implements MeContract.Presenter{
    /**
     * One model instance serves every request of this presenter, and dispose releases only this
     * one.
     */
    private MeContract.Model  applyForFacilitatorModel=  ModelFactory.getInstance().meContract();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }
    @Override
    public void getUserInfo(String authorization) {
        // The token is prefixed before use: "abc" becomes "JWT abc".
        applyForFacilitatorModel.getUserInfo("JWT "+authorization, mView, new RetrofitRequestCallBack<TokenEntity>() {

            @Override
            public void successRequest(TokenEntity o) {
                mView.getUserInfo(o);
            }

        });
    }

    @Override
    public void update() {
        // No parameters are needed, so an empty map fills the model's map argument.
        Map<String, String> params = new HashMap<>();
        applyForFacilitatorModel.update(params, mView, new RetrofitRequestCallBack<UpdateEntity>() {
            @Override
            public void successRequest(UpdateEntity o) {
                mView.update(o);
            }
        });
    }

    @Override
    public void patchUserInfo(PublicEntity publicEntity, String token1) {
        // The PublicEntity is sent exactly as the caller filled it; token1 gets the same "JWT "
        // prefix as every other token.
        applyForFacilitatorModel.patchUserInfo(publicEntity,"JWT "+token1,mView,new RetrofitRequestCallBack<Object>() {

            @Override
            public void successRequest(Object o) {
                mView.patchUserInfo(o);
            }

        });
    }

    @Override
    public void smscode(String mobile) {
        // Only the mobile number goes into the request.
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        applyForFacilitatorModel.smscode(params, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object o) {
                mView.smscode(o);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                // The server's message is shown whenever an error code comes back, after the base
                // handling has run.
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void putChangePassword(ChangePasswordEntity changePasswordEntity, String authorization) {
        // The callback is raw, so the result is a plain Object passed straight to the view.
        applyForFacilitatorModel.putChangePassword(changePasswordEntity,"JWT "+authorization, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object o) {
                mView.putChangePassword(o);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void authorizations(String username, String password) {
        // The credentials map matches the one used for login: password and username as separate
        // keys.
        Map<String, String> params = new HashMap<>();
        params.put("password",password);
        params.put("username",username);
        applyForFacilitatorModel.authorizations(params, mView, new RetrofitRequestCallBack<LoginEntity>() {
            @Override
            public void successRequest(LoginEntity loginEntity) {
                mView.authorizations(loginEntity);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postResetPasswrodBySms(ResetPasswrodBySmsEntity resetPasswrodBySmsEntity) {
        // No token is passed here; this is the only request in this presenter that is sent without
        // one.
        applyForFacilitatorModel.postResetPasswrodBySms(resetPasswrodBySmsEntity,mView,new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object o) {
                mView.postResetPasswrodBySms(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }
}
