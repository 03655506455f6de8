/*
 * Loads a project's departments and its offline users, and submits a ToggleOfflineEntity. Each
 * goes through the model that ModelFactory's getInternalProjectMemers() returns. Both reads put
 * project_id into a fresh map, add the JWT-prefixed token and hand the typed list to the view on
 * success. The submit passes the caller's entity straight to the model. On an error code it shows
 * the error's message as a toast after the base handling. dispose() forwards to the model when it
 * is not null.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.InternalProjectMemebersContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternalProjectMemebersPresenter extends IBasePresenter<InternalProjectMemebersContract.View> implements InternalProjectMemebersContract.Presenter {

    private InternalProjectMemebersContract.Model applyForFacilitatorModel;

    public InternalProjectMemebersPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getInternalProjectMemers();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getprojectDepartments(String project_id, String token) {
        // project_id is the only key, and a null value stays null in the map. The department list
        // comes back typed as OrgDepartmentsEntity.
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        applyForFacilitatorModel.getprojectDepartments(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<OrgDepartmentsEntity>>() {
            @Override
            public void successRequest(List<OrgDepartmentsEntity> data) {
                mView.getprojectDepartments(data);
            }
        });
    }

    @Override
    public void getProjectUsersOffline(String project_id, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        applyForFacilitatorModel.getProjectUsersOffline(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<ProjectUsersEntity>>() {
            @Override
            public void successRequest(List<ProjectUsersEntity> data) {
                mView.getProjectUsersOffline(data);
            }
        });
    }

    @Override
    public void postProjectUsers(ToggleOfflineEntity toggleOfflineEntity, String token) {
        // On success, the raw callback hands whatever the server returns to the view as a plain
        // Object.
        applyForFacilitatorModel.postProjectUsers(toggleOfflineEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postProjectUsers(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }
}
