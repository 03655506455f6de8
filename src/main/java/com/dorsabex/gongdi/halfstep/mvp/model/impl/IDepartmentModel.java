/*
 * Turns each department, user, role and join-info call into a request from the shared
 * retrofitHelper and hands it to one of two runners inherited from IBaseModel. Calls with a
 * single-object reply go through setFlowAbleObjectRequestConfig. Most lookups that take a query
 * map go through setFlowAbleListRequestConfig; getAllocationProjects is the exception. Every
 * method forwards the caller's token, BaseView and RequestCallBack unchanged with the same true
 * flag, so results reach the caller only through that callback. The class keeps no state of its
 * own.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;

import java.util.Map;

/**
 * retrofitHelper and both runners come from IBaseModel, so a new endpoint here first needs a
 * matching retrofitHelper method.
 */
public class IDepartmentModel extends IBaseModel implements DepartmentContract.Model {
    @Override
    public void orgDepartments(ProjectsEntity projectsEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Organisation-level create: the ProjectsEntity body and token go to postOrgDepartments,
        // and the reply is run as one object.
        setFlowAbleObjectRequestConfig(retrofitHelper.postOrgDepartments(projectsEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void postProjectDepartments(ProjectsEntity projectsEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Same body type as orgDepartments but sent to the project-level helper, so one entity
        // shape serves both scopes.
        setFlowAbleObjectRequestConfig(retrofitHelper.postProjectDepartments(projectsEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getOrgDepartments(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Query-map read whose reply goes through the list runner.
        setFlowAbleListRequestConfig(retrofitHelper.getOrgDepartments(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getProjectDepartments(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Project-scope counterpart of getOrgDepartments, also run as a list.
        setFlowAbleListRequestConfig(retrofitHelper.getProjectDepartments(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void deleteOrgDepartments(int id, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // The helper is spelled deleteOepartments; it takes only the numeric id and the token.
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteOepartments(id, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void deleteProjectDepartments(int id, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Nothing is checked locally, so any id, including zero or a negative one, is passed on as
        // given.
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteProjectDepartments(id, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putOrgDepartments(int id, ProjectsEntity projectsEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Organisation-scope update through the helper spelled putOepartments.
        setFlowAbleObjectRequestConfig(retrofitHelper.putOepartments(id, projectsEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putProjectDepartments(int id, ProjectsEntity projectsEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Argument order is id, then body, then token, the same as the organisation update.
        setFlowAbleObjectRequestConfig(retrofitHelper.putProjectDepartments(id, projectsEntity, token),
                baseview, requestCallBack, true);
    }
    /**获取企业项目员工信息*/
    @Override
    public void getJoinOrgInfo(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Read side of putJoinOrgInfo; the reply goes through the list runner.
        setFlowAbleListRequestConfig(retrofitHelper.getJoinOrginfo(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putJoinOrgInfo(UniversalListEntity universalListEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Writes back a UniversalListEntity, the same body type putJoinProjectInfo uses.
        setFlowAbleObjectRequestConfig(retrofitHelper.putJoinOrginfo(universalListEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putJoinProjectInfo(UniversalListEntity universalListEntity, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Project counterpart of putJoinOrgInfo with an identical signature.
        setFlowAbleObjectRequestConfig(retrofitHelper.putJoinProjectInfo(universalListEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getOrgDepartmentUsers(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Query-map listing of department users, run as a list.
        setFlowAbleListRequestConfig(retrofitHelper.getOrgDepartmentUsers(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getOrgDepartmentUsersOne(int id, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Fetches one entry by id and runs it as an object; putOrgDepartmentUsers and
        // deleteOrgDepartmentUsersOne take the same kind of id.
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgDepartmentUsersOne(id, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postAllocationProjects(postAllocationProjectsEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getAllocationProjects(Map<String, String> params, String token, BaseView baseview, RequestCallBack requestCallBack){
        // Takes a query map like the list lookups above, but it is routed through the object
        // runner.
        setFlowAbleObjectRequestConfig(retrofitHelper.getAllocationProjects(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putOrgDepartmentUsers(int id, PutOrgdepartmentEntity putOrgdepartmentEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Updates the entry with this id using a PutOrgdepartmentEntity body.
        setFlowAbleObjectRequestConfig(retrofitHelper.putOrgDepartmentUsers(id, putOrgdepartmentEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token, BaseView baseview, RequestCallBack requestCallBack) {
        // Unlike the other put calls here, no separate id is passed; only the entity and the token
        // reach the helper.
        setFlowAbleObjectRequestConfig(retrofitHelper.putMoveToDepartment(moveToDepartmentEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getProjectUsers(int id, String token, BaseView baseview, RequestCallBack requestCallBack){
        // The model method is getProjectUsers, but the helper it calls is getProjectUsersToo.
        setFlowAbleObjectRequestConfig(retrofitHelper.getProjectUsersToo(id, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getRole2org(Map<String, String> params, String token, BaseView baseview,RequestCallBack requestCallBack){
        // Organisation-scope role list, run as a list.
        setFlowAbleListRequestConfig(retrofitHelper.getRole2org(params, token),
                baseview,requestCallBack, true);
    }

    @Override
    public void getRole2project(Map<String, String> params, String token, BaseView baseview,RequestCallBack requestCallBack){
        // Project-scope role list, mirroring getRole2org.
        setFlowAbleListRequestConfig(retrofitHelper.getRole2project(params, token),
                baseview,requestCallBack, true);
    }

    @Override
    public void putRoleSetorguserRole(RoleSetorguserRoleEntity roleSetorguserRoleEntity,String token,BaseView baseview, RequestCallBack requestCallBack){
        // Sends a RoleSetorguserRoleEntity body with the token and runs the reply as an object.
        setFlowAbleObjectRequestConfig(retrofitHelper.putRoleSetorguserRole(roleSetorguserRoleEntity, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void getJoinProjectInfo(Map<String, String> params, String token, BaseView baseview,RequestCallBack requestCallBack){
        // Read side of putJoinProjectInfo, run as a list.
        setFlowAbleListRequestConfig(retrofitHelper.getJoinProjectInfo(params, token),
                baseview, requestCallBack, true);
    }

    @Override
    public void deleteOrgDepartmentUsersOne(int id, String token, BaseView baseview,RequestCallBack requestCallBack){
        // Deletes by the same id that getOrgDepartmentUsersOne fetches.
        setFlowAbleObjectRequestConfig(retrofitHelper.deleteOrgDepartmentUsersOne(id, token),
                baseview, requestCallBack, true);
    }


}
