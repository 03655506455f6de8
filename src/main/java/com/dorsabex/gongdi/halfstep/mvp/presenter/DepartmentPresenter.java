/*
 * Drives department, membership, allocation and role requests for organizations and projects
 * through one model, and returns each successful reply to the view method of the same name.
 * Lookups pack identifiers into a String map. Creates and renames fill a ProjectsEntity,
 * join-request decisions fill a UniversalListEntity, and the remaining updates forward an entity
 * the caller built. The token is sent as "JWT " plus the token, together with mView and a
 * callback. Removing a department user and setting a role also override onCodeError to show the
 * server's message; the other calls leave error handling to RetrofitRequestCallBack. dispose
 * releases the model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门模块
 */

public class DepartmentPresenter extends IBasePresenter<DepartmentContract.View> implements DepartmentContract.Presenter {

    /**
     * The single model behind every request here, obtained through ModelFactory's
     * postOrgDepartments method when the presenter is constructed.
     */
    private DepartmentContract.Model applyForFacilitatorModel = ModelFactory.getInstance().postOrgDepartments();

    @Override
    public void dispose() {
        // Guards teardown against a model that the factory did not supply.
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void orgDepartments(Integer organization_id, String name, Integer parent_id, String token) {
        // A create request reuses ProjectsEntity as its body, filling organization_id, name and
        // parent_id; project_id is not set here.
        ProjectsEntity projectsEntity = new ProjectsEntity();
        projectsEntity.setOrganization_id(organization_id);
        projectsEntity.setName(name);
        projectsEntity.setParent_id(parent_id);
        // The callback is raw, so the reply reaches the view as a plain Object, with no typed
        // conversion in the presenter.
        applyForFacilitatorModel.orgDepartments(projectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.orgDepartments(object);
            }
        });
    }

    @Override
    public void postProjectDepartments(Integer organization_id, Integer project_id, String name, Integer parent_id, String token) {
        ProjectsEntity projectsEntity = new ProjectsEntity();
        projectsEntity.setOrganization_id(organization_id);
        // Project departments carry both the organization id and the project id, which is the only
        // difference from orgDepartments.
        projectsEntity.setProject_id(project_id);
        projectsEntity.setName(name);
        projectsEntity.setParent_id(parent_id);
        applyForFacilitatorModel.postProjectDepartments(projectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.postProjectDepartments(object);
            }
        });
    }

    @Override
    public void getOrgDepartments(Integer organization_id, String token) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on an Integer gives its decimal text, e.g. 7 becomes "7"; a null Integer
        // becomes the string "null" rather than throwing.
        map.put("organization_id", String.valueOf(organization_id));
        applyForFacilitatorModel.getOrgDepartments(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<OrgDepartmentsEntity>>() {
            @Override
            public void successRequest(List<OrgDepartmentsEntity> object) {
                mView.getOrgDepartments(object);
            }
        });
    }

    @Override
    public void getProjectDepartments(String project_id, String token) {
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the organization query, the project id already arrives as a String and is put in
        // as given.
        map.put("project_id", project_id);
        applyForFacilitatorModel.getProjectDepartments(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<OrgDepartmentsEntity>>() {
            @Override
            public void successRequest(List<OrgDepartmentsEntity> object) {
                mView.getProjectDepartments(object);
            }
        });
    }

    @Override
    public void deleteOrgDepartments(int id, String token) {
        // Deletion needs only the department id and the token; no body is built.
        applyForFacilitatorModel.deleteOrgDepartments(id, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.deleteOrgDepartments(object);
            }
        });
    }

    @Override
    public void deleteProjectDepartments(int id, String token) {
        applyForFacilitatorModel.deleteProjectDepartments(id, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.deleteProjectDepartments(object);
            }
        });
    }

    @Override
    public void putOrgDepartments(int id, String name, String token) {
        // Renaming sends a ProjectsEntity with only name set, and the department to change is
        // named by the separate id argument.
        ProjectsEntity projectsEntity = new ProjectsEntity();
        projectsEntity.setName(name);
        applyForFacilitatorModel.putOrgDepartments(id, projectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putOrgDepartments(object);
            }
        });
    }

    @Override
    public void putProjectDepartments(int id, String name, String token) {
        ProjectsEntity projectsEntity = new ProjectsEntity();
        projectsEntity.setName(name);
        applyForFacilitatorModel.putProjectDepartments(id, projectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putProjectDepartments(object);
            }
        });
    }

    @Override
    public void getJoinOrgInfo(String id, String token) {
        // Join requests for an organization are looked up by organization_id, which is taken from
        // the id argument.
        Map<String,String> map=new HashMap<String,String>();
        map.put("organization_id",id);
        applyForFacilitatorModel.getJoinOrgInfo(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<UniversalListEntity>>() {
            @Override
            public void successRequest(List<UniversalListEntity> object) {
                mView.getJoinOrgInfo(object);
            }
        });
    }

    @Override
    public void putJoinOrgInfo(String id, String state,String token) {
        UniversalListEntity universalListEntity=new UniversalListEntity();
        // Both strings are parsed with Integer.parseInt before any request is made, e.g. id "12"
        // and state "1" give 12 and 1; a null, empty or non-numeric value throws
        // NumberFormatException, and no call reaches the model.
        universalListEntity.setId(Integer.parseInt(id));
        universalListEntity.setState(Integer.parseInt(state));
        // The UniversalListEntity type that getJoinOrgInfo returns serves as the body here,
        // carrying only id and state.
        applyForFacilitatorModel.putJoinOrgInfo(universalListEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putJoinOrgInfo(object);
            }
        });

    }

    @Override
    public void putJoinProjectInfo(String id, String state,String token) {
        UniversalListEntity universalListEntity=new UniversalListEntity();
        // The same parsing rules as in putJoinOrgInfo apply to the project join request.
        universalListEntity.setId(Integer.parseInt(id));
        universalListEntity.setState(Integer.parseInt(state));
        applyForFacilitatorModel.putJoinProjectInfo(universalListEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putJoinProjectInfo(object);
            }
        });
    }

    @Override
    public void deleteOrgDepartmentUsersOne(int id, String token) {
        // Removing a department user is one of the two calls that also show server error codes to
        // the user.
        applyForFacilitatorModel.deleteOrgDepartmentUsersOne(id, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.deleteOrgDepartmentUsersOne(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                // Calling super first keeps the base callback's handling of the error; the server
                // message is then shown as a toast.
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void getOrgDepartmentUsers(String organization_id, String department_id, String keyword, String token) {
        // All three filters go in as given, including keyword; HashMap accepts null values, so a
        // missing keyword is stored as null rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        params.put("department_id", department_id);
        params.put("keyword", keyword);
        applyForFacilitatorModel.getOrgDepartmentUsers(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<ProjectUsersEntity>>() {
            @Override
            public void successRequest(List<ProjectUsersEntity> object) {
                mView.getOrgDepartmentUsers(object);
            }
        });
    }

    @Override
    public void getOrgDepartmentUsersOne(int id, String token) {
        applyForFacilitatorModel.getOrgDepartmentUsersOne(id, "JWT " + token, mView, new RetrofitRequestCallBack<ProjectUsersEntity>() {
            @Override
            public void successRequest(ProjectUsersEntity object) {
                mView.getOrgDepartmentUsersOne(object);
            }
        });
    }

    @Override
    public void postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String token) {
        // The caller builds the allocation body; the presenter only adds the token and forwards
        // the reply as an Object.
        applyForFacilitatorModel.postAllocationProjects(postAllocationProjectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object object) {
                mView.postAllocationProjects(object);
            }
        });
    }

    @Override
    public void getAllocationProjects(String id, String token) {
        Map<String, String> map = new HashMap<>();
        // The allocation lookup is keyed by the plain name id, not by an organization or project
        // key.
        map.put("id", id);
        applyForFacilitatorModel.getAllocationProjects(map, "JWT " + token, mView, new RetrofitRequestCallBack<GetAllocationProjectsEntity>() {
            @Override
            public void successRequest(GetAllocationProjectsEntity object) {
                mView.getAllocationProjects(object);
            }
        });
    }

    @Override
    public void putOrgDepartmentUsers(int id, PutOrgdepartmentEntity putOrgdepartmentEntity, String token) {
        // Updating a department user takes the user id and a caller-built entity, which is passed
        // through without changes.
        applyForFacilitatorModel.putOrgDepartmentUsers(id, putOrgdepartmentEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putOrgDepartmentUsers(object);
            }
        });
    }

    @Override
    public void putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token) {
        // Moving users between departments sends the caller's entity as it is.
        applyForFacilitatorModel.putMoveToDepartment(moveToDepartmentEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putMoveToDepartment(object);
            }
        });
    }

    @Override
    public void getProjectUsers(int id, String token) {
        // Returns a single ProjectUsersEntity, the same type that getOrgDepartmentUsersOne
        // returns.
        applyForFacilitatorModel.getProjectUsers(id, "JWT " + token, mView, new RetrofitRequestCallBack<ProjectUsersEntity>() {
            @Override
            public void successRequest(ProjectUsersEntity object) {
                mView.getProjectUsers(object);
            }
        });
    }

    @Override
    public void getRole2org(String organization, String token) {
        Map<String, String> map = new HashMap<>();
        // The role lookup uses the key organization, not organization_id as in the department
        // queries, so these keys are not interchangeable.
        map.put("organization", organization);
        applyForFacilitatorModel.getRole2org(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> t) {
                mView.getRole2org(t);
            }

        });
    }

    @Override
    public void getRole2project(String project, String token) {
        Map<String, String> map = new HashMap<>();
        // Likewise keyed by project rather than project_id.
        map.put("project", project);
        applyForFacilitatorModel.getRole2project(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> t) {
                mView.getRole2project(t);
            }

        });
    }

    @Override
    public void putRoleSetorguserRole(RoleSetorguserRoleEntity roleSetorguserRoleEntity,String token) {
        // Role assignment also overrides onCodeError, so a rejected change shows the server's
        // message.
        applyForFacilitatorModel.putRoleSetorguserRole(roleSetorguserRoleEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.putRoleSetorguserRole(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void getJoinProjectInfo(String id,String token ) {
        Map<String,String> map=new HashMap<String,String>();
        // Join requests for a project use the key project_id, taken from the id argument.
        map.put("project_id",id);
        applyForFacilitatorModel.getJoinProjectInfo(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<UniversalListEntity>>() {
            @Override
            public void successRequest(List<UniversalListEntity> object) {
                mView.getJoinProjectInfo(object);
            }
        });
    }
}
