/*
 * Lists project members and departments, and adds users to a project, for the members screen. Each
 * method builds a query map or passes an entity, prefixes the token with "JWT ", and calls the
 * matching method on a model that the instance initializer takes from the ModelFactory singleton.
 * Anonymous RetrofitRequestCallBack instances pass each success result to the view method of the
 * same name. Only postProjectUsers also shows the server's error message as a toast. dispose
 * releases the model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectMembersPresenter extends IBasePresenter<ProjectMembersContract.View> implements ProjectMembersContract.Presenter {

    /**
     * The single model used for all member and department requests; it is set when the presenter
     * is constructed.
     */
    private ProjectMembersContract.Model applyForFacilitatorModel;

    {
        applyForFacilitatorModel = ModelFactory.getInstance().getProjectMembers();
    }


    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getProjectUsers(String project_id, String department_id, String keyword, String Token) {
        // The member list can be filtered three ways at once: by project, by department and by a
        // keyword. All three keys are always present, even when a value is null.
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        map.put("department_id", department_id);
        map.put("keyword", keyword);
        applyForFacilitatorModel.getProjectUsers(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<ProjectUsersEntity>>() {
            @Override
            public void successRequest(List<ProjectUsersEntity> object) {
                mView.getProjectUsers(object);
            }
        });

    }

    @Override
    public void getOrgDepartments(Integer organization_id, String Token) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf picks the Object overload for an Integer, so 12 becomes "12" and a null
        // id becomes the text "null" rather than throwing.
        map.put("organization_id", String.valueOf(organization_id));
        applyForFacilitatorModel.getOrgDepartments(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<OrgDepartmentsEntity>>() {
            @Override
            public void successRequest(List<OrgDepartmentsEntity> object) {
                mView.getOrgDepartments(object);
            }
        });
    }

    @Override
    public void getProjectUsersOffline(String project_id, String Token) {
        // Only the project id goes into the map; the offline members come back as the same
        // ProjectUsersEntity list type as getProjectUsers.
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        applyForFacilitatorModel.getProjectUsersOffline(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<ProjectUsersEntity>>() {
            @Override
            public void successRequest(List<ProjectUsersEntity> object) {
                mView.getProjectUsersOffline(object);
            }
        });
    }

    @Override
    public void postProjectUsers(ToggleOfflineEntity toggleOfflineEntity, String Token) {
        // The body is a ToggleOfflineEntity, not a map; the result reaches the view as an untyped
        // Object.
        applyForFacilitatorModel.postProjectUsers(toggleOfflineEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postProjectUsers(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                // The base handling runs before the toast with getMsg().
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void getProjectDectDepartments(String project_id, String Token) {
        // Departments are requested by project here, while getOrgDepartments requests them by
        // organization; both results use the OrgDepartmentsEntity list type.
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        applyForFacilitatorModel.getProjectDectDepartments(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<OrgDepartmentsEntity>>() {
            @Override
            public void successRequest(List<OrgDepartmentsEntity> object) {
                mView.getProjectDectDepartments(object);
            }
        });
    }
}
