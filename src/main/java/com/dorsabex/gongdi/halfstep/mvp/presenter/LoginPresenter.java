/*
 * Turns login-screen actions into model requests and sends each reply back to the view. Every
 * public method packs its arguments into a string map or an entity and passes it, with the view
 * and an anonymous callback, to the one model obtained from ModelFactory. On success, the callback
 * forwards the decoded result to the view method of the same name. Calls that need a token prefix
 * it with "JWT " first. Several callbacks also override onCodeError: they run the base handling
 * and then show a toast.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter  extends IBasePresenter<LoginContract.View>  implements  LoginContract.Presenter{
    /**
     * Obtained once, when the presenter is constructed. Every request below goes through this same
     * instance, which is why dispose only has to release this one field.
     */
    private LoginContract.Model  applyForFacilitatorModel=  ModelFactory.getInstance().getLoginContract();
    @Override
    public void dispose() {
        // The null check keeps dispose from throwing if the factory returned no model.
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void authorizations(String username, String password) {
        // Credentials are sent as a string map. Each key holds one value, so the order of the two
        // puts does not matter.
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
                // Base error handling runs first; then the server's message is shown, so a failed
                // login tells the user why.
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void checkitems(String token) {
        // The map is left empty, so no extra fields are sent; only the prefixed token goes with
        // the request.
        Map<String, String> params = new HashMap<>();
        // The scheme word is prepended to the raw token: a token "abc" becomes "JWT abc". A token
        // that already carries the prefix would become "JWT JWT abc".
        applyForFacilitatorModel.checkitems(params,"JWT "+token, mView, new RetrofitRequestCallBack<List<CheckDetailsEntity>>() {
            @Override
            public void successRequest(List<CheckDetailsEntity> loginEntity) {
                mView.checkitems(loginEntity);
            }
        });
    }

    @Override
    public void password(String ipassword, String password, String password2, String authorization) {
        // All three password fields are sent side by side. This method does not compare password
        // with password2 and does not check ipassword.
        Map<String, String> params = new HashMap<>();
        params.put("ipassword",ipassword);
        params.put("password",password);
        params.put("password2",password2);
        applyForFacilitatorModel.password(params,"JWT "+authorization, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object o) {
                mView.password(o);
            }
        });
    }

    @Override
    public void update() {
        // The update check needs no parameters, so an empty map is passed only to fit the model's
        // signature.
        Map<String, String> params = new HashMap<>();
        applyForFacilitatorModel.update(params, mView, new RetrofitRequestCallBack<UpdateEntity>() {
            @Override
            public void successRequest(UpdateEntity o) {
                mView.update(o);
            }
        });
    }

    @Override
    public void smscode(String mobile) {
        // Only the mobile number is sent to request the SMS code.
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
                if (e.getCode()==200)
                    mView.showToast(e.getMsg());
            }

        });
    }

    @Override
    public void sms_registerLogin(String mobile, String code) {
        // Mobile and code travel as a TokenEntity body rather than a map, and the reply is read
        // back into the same entity type.
        TokenEntity tokenEntity =new TokenEntity();
        tokenEntity.setMobile(mobile);
        tokenEntity.setCode(code);
        applyForFacilitatorModel.sms_registerLogin(tokenEntity, mView, new RetrofitRequestCallBack<TokenEntity>() {
            @Override
            public void successRequest(TokenEntity o) {
                mView.sms_registerLogin(o);
            }
        });
    }

    @Override
    public void getOrganization(String organ_id, String authorization) {
        // The organization id is passed as its own argument rather than inside a map; only the
        // token gets the "JWT " prefix.
        applyForFacilitatorModel.getOrganization(organ_id,"JWT "+authorization, mView, new RetrofitRequestCallBack<TokenEntity>() {

            @Override
            public void successRequest(TokenEntity o) {
                mView.getOrganization(o);
            }

        });
    }

    @Override
    public void getUserInfo(String authorization) {
        applyForFacilitatorModel.getUserInfo("JWT "+authorization, mView, new RetrofitRequestCallBack<TokenEntity>() {

            @Override
            public void successRequest(TokenEntity o) {
                mView.getUserInfo(o);
            }

        });
    }

    @Override
    public void postProjectsJoin(String code, String authorization) {
        // Only the code is set on the entity; joining a project depends on that code alone.
        OrganizationEntity organizationEntity=new OrganizationEntity();
        organizationEntity.setCode(code);
        // The callback is raw (no type argument), so the result arrives as a plain Object and is
        // forwarded without a cast.
        applyForFacilitatorModel.postProjectsJoin(organizationEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postProjectsJoin(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postOrganizationJoin(String code, String authorization) {
        OrganizationEntity organizationEntity=new OrganizationEntity();
        organizationEntity.setCode(code);
        // Same shape as postProjectsJoin, but routed to the model's postOrganizationJoin; both
        // show the server's message on an error code.
        applyForFacilitatorModel.postOrganizationJoin(organizationEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postOrganizationJoin(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postLocation(LocationEntity locationEntity, String token) {
        // The LocationEntity is sent exactly as the caller built it, together with the prefixed
        // token.
        applyForFacilitatorModel.postLocation(locationEntity,"JWT "+token,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postLocation(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast("");
            }
        });
    }

    @Override
    public void set_namePassword(String name, String password, String token) {
        // Name and password are set on a PasswordEntity body; the token is prefixed like every
        // other token here.
        PasswordEntity passwordEntity=new PasswordEntity();
        passwordEntity.setName(name);
        passwordEntity.setPassword(password);
        applyForFacilitatorModel.set_namePassword(passwordEntity,"JWT "+token,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.set_namePassword(o);
            }
        });
    }
}
