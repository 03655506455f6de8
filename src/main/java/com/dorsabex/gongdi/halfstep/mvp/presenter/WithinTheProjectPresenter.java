/*
 * Drives a project's member screen: reading and updating project users, moving users between
 * departments, listing roles for an organization or a project, setting a user's project role and
 * allocating projects. All requests go through one model from the ModelFactory singleton, each
 * with the url argument prefixed by "JWT ", the view and a callback. The callback forwards the
 * result to the view method of the same name. Several callbacks are raw, so their results arrive
 * as plain Object. Only putRoleSetProjectUserRole shows the server message as a toast on a code
 * error; the rest rely on the base handling.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithinTheProjectPresenter extends IBasePresenter<WithinTheProjectContract.View> implements WithinTheProjectContract.Presenter {
    /**
     * Created at construction and shared by every request of this presenter; dispose calls into it
     * only when the factory supplied one.
     */
    private WithinTheProjectContract.Model applyForFacilitatorModel = ModelFactory.getInstance().getWithinTheProject();

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void getProjectUsers(int id, String url) {
        // id selects the project whose users are read, and a ProjectUsersEntity comes back.
        applyForFacilitatorModel.getProjectUsers(id, "JWT " + url, mView, new RetrofitRequestCallBack<ProjectUsersEntity>() {
            @Override
            public void successRequest(ProjectUsersEntity projectUsersEntity) {
                mView.getProjectUsers(projectUsersEntity);
            }
        });
    }

    @Override
    public void putProjectUsers(int id, PutOrgdepartmentEntity putOrgdepartmentEntity, String url) {
        // id and the PutOrgdepartmentEntity are passed through unchanged; the raw callback gives
        // the view an Object.
        applyForFacilitatorModel.putProjectUsers(id, putOrgdepartmentEntity, "JWT " + url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putProjectUsers(data);
            }
        });
    }

    @Override
    public void putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String url) {
        applyForFacilitatorModel.putMoveToDepartment(moveToDepartmentEntity, "JWT " + url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putMoveToDepartment(data);
            }
        });
    }

    @Override
    public void getRole2org(String organization, String url) {
        Map<String, String> map = new HashMap<>();
        // Role lists are filtered through a map, under "organization" here and under "project" in
        // getRole2project, with the argument string sent as is.
        map.put("organization", organization);
        applyForFacilitatorModel.getRole2org(map, "JWT " + url, mView, new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> permissionsEntity) {
                mView.getRole2org(permissionsEntity);
            }
        });
    }

    @Override
    public void getRole2project(String project, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("project", project);
        applyForFacilitatorModel.getRole2project(map, "JWT " + url, mView, new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> permissionsEntity) {
                mView.getRole2project(permissionsEntity);
            }
        });
    }

    @Override
    public void putRoleSetProjectUserRole(RoleSetorguserRoleEntity roleSetorguserRoleEntity, String url) {
        // The raw callback means the view receives the result as a plain Object.
        applyForFacilitatorModel.putRoleSetProjectUserRole(roleSetorguserRoleEntity, "JWT " + url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object orgAddUser) {
                mView.putRoleSetProjectUserRole(orgAddUser);
            }

            @Override
            public void onCodeError(ApiException e) {
                // super runs first so the base handling is kept, then e.getMsg() is shown to the
                // user.
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String url) {
        // Unlike the raw callbacks above, this one is typed to Object, which changes nothing in
        // what the view receives.
        applyForFacilitatorModel.postAllocationProjects(postAllocationProjectsEntity, "JWT " + url, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.postAllocationProjects(data);
            }
        });
    }
}
