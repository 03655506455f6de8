/*
 * Declares the MVP contract for role lookups and project-user changes, split into a Presenter, a
 * Model and a View that share the same seven operation names. A call is meant to go from a
 * Presenter method to the Model method of the same name, which sends the request and reports
 * through a RequestCallBack tied to a BaseView, and then to the View method of the same name with
 * the result. Role queries come back as lists of PermissionsEntity and the project-user query as a
 * ProjectUsersEntity. The four write operations return a plain Object.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface WithinTheProjectContract {

    /**
     * Role queries here take a single String, but the matching Model methods need a Map<String,
     * String>, so an implementation has to build that query map before it calls the Model.
     */
    interface Presenter extends BasePresenter<View> {


        void getRole2project(String str, String token);


        void getProjectUsers(int id, String token);


        void postAllocationProjects(PostAllocationProjectsEntity entity, String token);


        void getRole2org(String str, String token);


        void putProjectUsers(int id, PutOrgdepartmentEntity entity, String token);


        void putRoleSetProjectUserRole(RoleSetorguserRoleEntity entity, String token);


        void putMoveToDepartment(MoveToDepartmentEntity entity, String token);


    }

    /**
     * Every Model method also takes the BaseView and RequestCallBack used to deliver the response,
     * and the token is always a separate argument rather than part of the entity or map.
     */
    interface Model extends BaseModel {

        void getRole2project(Map<String, String> map, String token, BaseView view, RequestCallBack callBack);

        void getProjectUsers(int id, String token, BaseView view, RequestCallBack callBack);

        void postAllocationProjects(PostAllocationProjectsEntity str, String token, BaseView view, RequestCallBack callBack);

        void getRole2org(Map<String, String> str, String token, BaseView view, RequestCallBack callBack);

        void putProjectUsers(int id, PutOrgdepartmentEntity entity, String token, BaseView view, RequestCallBack callBack);

        void putRoleSetProjectUserRole(RoleSetorguserRoleEntity entity, String token, BaseView view, RequestCallBack callBack);

        void putMoveToDepartment(MoveToDepartmentEntity str, String token, BaseView view, RequestCallBack callBack);
    }

    /**
     * One result callback per operation. Write operations get an untyped Object, so code that
     * needs fields from the response must cast it.
     */
    interface View extends BaseView {
        void getRole2project(List<PermissionsEntity> entity);


        void getProjectUsers(ProjectUsersEntity entity);


        void postAllocationProjects(Object object);

        void getRole2org(List<PermissionsEntity> entity);

        void putProjectUsers(Object object);

        void putRoleSetProjectUserRole(Object object);

        void putMoveToDepartment(Object object);
    }
}
