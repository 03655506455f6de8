/*
 * Handles setting a name and password, fetching a token and an authorization request, each through
 * a model from the ModelFactory singleton. Every request also gets the view and a callback that
 * hands the result to the view method of the same name. Only set_namePassword sends an
 * authorization string, built by prefixing the url argument with "JWT "; getToken and
 * authorizations send credentials without one. Only authorizations overrides the error path,
 * showing the server message as a toast after the base handling.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginResult;
import com.dorsabex.gongdi.halfstep.entity.PasswordEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.SetPasswordContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordPresenter extends IBasePresenter<SetPasswordContract.View> implements SetPasswordContract.Presenter {
    private SetPasswordContract.Model applyForFacilitatorModel = ModelFactory.getInstance().getSetPassword();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void set_namePassword(String name, String password,String url) {
        PasswordEntity passwordEntity = new PasswordEntity();
        passwordEntity.setName(name);
        passwordEntity.setPassword(password);
        // The callback is raw, so the success data reaches the view as a plain Object.
        applyForFacilitatorModel.set_namePassword(passwordEntity,"JWT "+url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.set_namePassword(data);
            }

        });
    }

    @Override
    public void getToken(String password, String username) {
        final TokenEntity tokenEntity = new TokenEntity();
        tokenEntity.setUsername(username);
        tokenEntity.setPassword(password);
        applyForFacilitatorModel.getToken(tokenEntity, mView, new RetrofitRequestCallBack<LoginResult>() {
            @Override
            public void successRequest(LoginResult data) {
                mView.getToken(data);
            }
        });
    }

    @Override
    public void organizationId(String id, String token) {

    }

    @Override
    public void authorizations(String username, String password) {
        // Credentials go as a key-value map under the keys "password" and "username" rather than
        // as an entity, and the model receives these key names as written.
        Map<String, String> p = new HashMap<>();
        p.put("password", password);
        p.put("username", username);
        applyForFacilitatorModel.authorizations(p, mView, new RetrofitRequestCallBack<LoginEntity>() {
            @Override
            public void successRequest(LoginEntity tokenEntity) {
                mView.authorizations(tokenEntity);

            }

            @Override
            public void onCodeError(ApiException e) {
                // The base handling runs before the toast, so its behaviour is kept and the user
                // also sees e.getMsg().
                super.onCodeError(e);
                mView. showToast(e.getMsg());
            }
        });
    }

}
