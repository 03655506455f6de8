/*
 * Handles role permission requests for organizations and projects: creating, listing, reading,
 * updating and deleting roles. Each method passes the model either a PermissionsEntity body, a
 * one-key query map or an int role_id. Along with that it passes "JWT " plus the token and the
 * view. The model is taken from ModelFactory. Each callback passes the success payload straight to
 * the view method of the same name. The two delete calls also override onCodeError, showing
 * e.getMsg() as a toast after the base handling.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorityPersenter extends IBasePresenter<AuthorityContract.View> implements AuthorityContract.Presenter {
    /**
     * Obtained once from ModelFactory's authority() in the constructor and used by every request
     * method below.
     */
    private AuthorityContract.Model applyForFacilitatorModel;

    public AuthorityPersenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().authority();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void postRole2org(PermissionsEntity permissionsEntity, String token) {
        // The whole PermissionsEntity is passed as it is; this method only adds the authorization
        // prefix to the token.
        applyForFacilitatorModel.postRole2org(permissionsEntity,"JWT "+token,mView,new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.postRole2org(data);
            }
        });
    }

    @Override
    public void getRole2org(String organization, String token) {
        // The organization id is the only query value, stored under "organization".
        Map<String,String > map = new HashMap<>();
        map.put("organization",organization);
        applyForFacilitatorModel.getRole2org(map,"JWT "+token,mView,new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> data) {
                mView.getRole2org(data);
            }
        });
    }

    @Override
    public void getRolerole2org(int role_id, String token) {
        // role_id is an int and goes straight to the model rather than into a map, as in the other
        // calls for a single role.
        applyForFacilitatorModel.getRolerole2org(role_id,"JWT "+token,mView,new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity data) {
                mView.getRolerole2org(data);
            }
        });
    }

    @Override
    public void deleteRoleRole2org(int role_id, String token) {
        applyForFacilitatorModel.deleteRoleRole2org(role_id,"JWT "+token,mView,new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity data) {
                mView.deleteRoleRole2org(data);
            }

            // Runs the base error handling first, then shows the server message from getMsg() as a
            // toast so a failed delete is visible on screen.
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void putRolerole2org(int role_id, PermissionsEntity permissionsEntity, String token) {
        // The update sends the role_id together with the replacement entity; on success the view
        // receives an untyped Object.
        applyForFacilitatorModel.putRolerole2org(role_id,permissionsEntity,"JWT "+token,mView,new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.putRolerole2org(data);
            }
        });
    }

    @Override
    public void getRole2project(String project, String token) {
        // Project roles follow the organization ones, with the project id stored under the
        // "project" key.
        Map<String,String > map = new HashMap<>();
        map.put("project",project);
        applyForFacilitatorModel.getRole2project(map,"JWT "+token, mView,new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> data) {
                mView.getRole2project(data);
            }
        });
    }

    @Override
    public void getRolerole2project(int role_id, String token) {
        applyForFacilitatorModel.getRolerole2project(role_id,"JWT "+token, mView, new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity data) {
                mView.getRolerole2project(data);
            }
        });
    }

    @Override
    public void deleteRoleRole2project(int role_id, String token) {
        applyForFacilitatorModel.deleteRoleRole2project(role_id,"JWT "+token, mView,new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity data) {
                mView.deleteRoleRole2project(data);
            }

            // Same error path as deleteRoleRole2org: base handling first, then a toast with
            // getMsg().
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }


}
