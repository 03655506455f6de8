/*
 * Declares the contract for department, member, role, join-request and project-allocation
 * requests. Model methods take request data plus a token, a BaseView and a RequestCallBack.
 * Request data is a string map, an id or an entity body. Model methods return void, so any result
 * has to come back through the callback rather than a return value. The View has one result method
 * for each Model method, with the same name. The Presenter, typed to this View through
 * BasePresenter, exposes the same names again with plain arguments, which pairs each Presenter
 * method with its Model request and its View result.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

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
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Declares no methods of its own; the callable members are all in the nested Model, View and
 * Presenter interfaces.
 */
public interface DepartmentContract {
    /**
     * Every method here takes the token as a String next to the BaseView and the callback. The
     * map-based methods receive query parameters as String-to-String entries, so numeric values
     * have to be text before they arrive.
     */
    interface Model extends BaseModel {
//        获取项目部门
        void getProjectDepartments(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        获取当前部门(有权限)
        void getOrgDepartments(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        获取用户在当前部门的名字和职位
        void getOrgDepartmentUsers(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

//        修改用户名称和岗位

        void putRoleSetorguserRole(RoleSetorguserRoleEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        添加部门
        void postProjectDepartments(ProjectsEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * Organization counterpart of postProjectDepartments that takes the same ProjectsEntity
         * body; the Presenter's orgDepartments supplies an organization id where the project
         * version supplies a type and a project id.
         */
        void orgDepartments(ProjectsEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);



        //      编辑名称---项目
        void putProjectDepartments(int projectDepartmentsId, ProjectsEntity projectsEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //      编辑名称---企业
        void putOrgDepartments(int projectDepartmentsId, ProjectsEntity projectsEntity, String token, BaseView baseView, RequestCallBack requestCallBack);


        //      删除项目部门
        void deleteProjectDepartments(int projectDepartmentsId, String token, BaseView baseView, RequestCallBack requestCallBack);

        //      删除企业部门
        void deleteOrgDepartments(int projectDepartmentsId, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        查看单个organizationdepartmentusers
        void getOrgDepartmentUsersOne(int projectDepartmentsId, String token, BaseView baseView, RequestCallBack requestCallBack);

//        删除单个organizationdepartmentusers

        void deleteOrgDepartmentUsersOne(int organizationdepartmentusersId, String token, BaseView baseView, RequestCallBack requestCallBack);


        //        修改单个部门下用户权限

        void putOrgDepartmentUsers(int putOrgDepartmentId, PutOrgdepartmentEntity putOrgdepartmentEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        修改项目部门的移动部门功能

        void putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        获取指定项目成员
        void getProjectUsers(int projectId, String token, BaseView baseView, RequestCallBack requestCallBack);


        //        加入项目(可以通过二维码)

        //        加入项目
        void getJoinProjectInfo(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        同意项目
        void putJoinProjectInfo(UniversalListEntity universalListEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

//        加入组织
        void getJoinOrgInfo(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        同意加入
        void putJoinOrgInfo(UniversalListEntity universalListEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

//        当前组织有效角色（有权限）

        void getRole2org(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        指定项目有效角色（有权限）

        void getRole2project(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        批量分配项目
        void postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //      获取批量分配项目
        void getAllocationProjects(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * Results fall into two groups. Reads get typed data: lists of OrgDepartmentsEntity,
     * ProjectUsersEntity, UniversalListEntity or PermissionsEntity, or a single entity. Each add,
     * edit, delete, move, join approval and allocation write gets only an Object, whose structure
     * the contract does not declare.
     */
    interface View extends BaseView {
        /**
         * Project and organization department reads both deliver List<OrgDepartmentsEntity>, so
         * one list rendering can serve either scope.
         */
        void getProjectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntityList);

        void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntityList);

        /**
         * Delivers the department's users as a list of ProjectUsersEntity, the same type that
         * getOrgDepartmentUsersOne and getProjectUsers deliver one at a time.
         */
        void getOrgDepartmentUsers(List<ProjectUsersEntity> tidyLinkManMoUdledList);

        /**
         * Outcome of adding a project department; the Object has no declared type, so a view that
         * needs more than a completion signal has to cast it.
         */
        void postProjectDepartments(Object o);

        /**
         * Outcome of adding an organization department, the counterpart of postProjectDepartments.
         */
        void orgDepartments(Object o);

        /**
         * Outcome of renaming a project department; the Model sent the new name inside a
         * ProjectsEntity along with the int department id.
         */
        void putProjectDepartments(Object o);

        void putOrgDepartments(Object o);

        /**
         * Outcome of deleting a project department selected only by its int id; the organization
         * version follows as deleteOrgDepartments.
         */
        void deleteProjectDepartments(Object o);

        void deleteOrgDepartments(Object o);

        /**
         * Delivers a single ProjectUsersEntity for one department-user record, selected by the int
         * id given to the Model's getOrgDepartmentUsersOne.
         */
        void getOrgDepartmentUsersOne(ProjectUsersEntity projectUsersEntity);

        /**
         * Outcome of deleting one department-user record selected by the int id given to the
         * Model's deleteOrgDepartmentUsersOne.
         */
        void deleteOrgDepartmentUsersOne(Object o);

        /**
         * Outcome of changing one department user's permissions, which the Model sends as a
         * PutOrgdepartmentEntity together with that record's int id.
         */
        void putOrgDepartmentUsers(Object o);

        /**
         * Outcome of moving within project departments; the whole request, with no separate id, is
         * the MoveToDepartmentEntity.
         */
        void putMoveToDepartment(Object o);

        /**
         * Delivers one ProjectUsersEntity for the whole project rather than a list, unlike
         * getOrgDepartmentUsers.
         */
        void getProjectUsers(ProjectUsersEntity projectUsersEntity);


        /**
         * Project and organization join requests both arrive as List<UniversalListEntity>, and the
         * approvals putJoinProjectInfo and putJoinOrgInfo send that same entity type to the Model.
         */
        void getJoinProjectInfo(List<UniversalListEntity> universalListEntities);

        void putJoinProjectInfo(Object o);

        void getJoinOrgInfo(List<UniversalListEntity> universalListEntities);

        void putJoinOrgInfo(Object o);

        /**
         * Both role lookups deliver List<PermissionsEntity>: organization scope here, project
         * scope in getRole2project.
         */
        void getRole2org(List<PermissionsEntity> permissions);

        void getRole2project(List<PermissionsEntity> permissions);

        /**
         * Outcome of the RoleSetorguserRoleEntity update; it pairs with the Model and Presenter
         * methods of the same name even though it is declared after the join and role methods.
         */
        void putRoleSetorguserRole(Object o);

        /**
         * Allocation is written with a PostAllocationProjectsEntity but read back in
         * getAllocationProjects as one GetAllocationProjectsEntity, a different type.
         */
        void postAllocationProjects(Object o);

        void getAllocationProjects(GetAllocationProjectsEntity getAllocationProjectsEntity);
    }

    /**
     * Takes plain ids, names and strings where the matching Model method needs a map or an entity.
     * For example, putJoinProjectInfo(projectId, userId, token) meets a UniversalListEntity on the
     * Model side, and putProjectDepartments(id, canEditName, token) meets a ProjectsEntity. Ids
     * are String in some methods, boxed Integer in getOrgDepartments, postProjectDepartments and
     * orgDepartments, and int elsewhere. Only the Integer parameters accept null.
     */
    interface Presenter extends BasePresenter<DepartmentContract.View> {
        //        获取项目部门
        void getProjectDepartments(String id, String token);

        //        获取当前部门(有权限)
        void getOrgDepartments(Integer id, String token);

        //        获取用户在当前部门的名字和职位
        void getOrgDepartmentUsers(String departmentsId,String type, String id, String token);

        /**
         * Takes the same RoleSetorguserRoleEntity the Model sends, unlike most methods here, which
         * take loose values.
         */
        void putRoleSetorguserRole(RoleSetorguserRoleEntity entity, String token);

        //        添加部门
        void postProjectDepartments(Integer type, Integer departmentParentId, String departmentName, Integer projectId, String token);

        /**
         * Argument order is organization id, name, parent id, then token. postProjectDepartments
         * instead puts type and parent id before the name, so each call must follow its own
         * declaration position by position.
         */
        void orgDepartments(Integer organizationId, String departmentName, Integer departmentParentId, String token);

        //        编辑名称---项目
        void putProjectDepartments(int projectDepartmentsId, String canEditName, String token);

        //     编辑名称---企业
        void putOrgDepartments(int projectDepartmentsId, String canEditName, String token);

        //      删除项目部门
        void deleteProjectDepartments(int projectDepartmentsId, String token);

        //      删除企业部门
        void deleteOrgDepartments(int projectDepartmentsId, String token);

        //        查看单个organizationdepartmentusers
        void getOrgDepartmentUsersOne(int projectDepartmentsId, String token);

        //        删除单个organizationdepartmentusers

        void deleteOrgDepartmentUsersOne(int organizationdepartmentusersId, String token);

        //        修改单个部门下用户权限

        void putOrgDepartmentUsers(int putOrgDepartmentId, PutOrgdepartmentEntity putOrgdepartmentEntity, String token);

        //        修改项目部门的移动部门功能
        void putMoveToDepartment(MoveToDepartmentEntity moveToDepartmentEntity, String token);

        //        获取指定项目成员
        void getProjectUsers(int projectId, String token);

        //        加入项目(可以通过二维码)
        void getJoinProjectInfo(String organizationId, String token);

        //        同意项目
        void putJoinProjectInfo(String projectId, String userId, String token);

        //        加入组织
        void getJoinOrgInfo(String organizationId, String token);

        //        同意加入
        void putJoinOrgInfo(String organizationId, String userId, String token);

        //        当前组织有效角色（有权限）

        void getRole2org(String organizationId, String token);

        //        指定项目有效角色（有权限）
        void getRole2project(String projectId, String token);

        //        批量分配项目
        void postAllocationProjects(PostAllocationProjectsEntity postAllocationProjectsEntity, String token);

        //      获取批量分配项目
        void getAllocationProjects(String projectId, String token);
    }
}
