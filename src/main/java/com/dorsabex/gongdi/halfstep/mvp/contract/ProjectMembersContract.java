/*
 * Defines the member-viewing screen: listing departments, listing users by department or as
 * offline, and toggling whether a user may enter the project. Model requests take a String map or
 * a ToggleOfflineEntity, with a token, a BaseView and a RequestCallBack. Reads return to the View
 * as lists.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  ProjectMembersContract
 * @Function : 查看成员mvp协议
 */
public interface ProjectMembersContract {


    /**
     * The four reads share the map-plus-token shape, so project, department and name filters
     * travel as map entries. Only postProjectUsers sends an entity.
     */
    interface Model extends BaseModel {

        //获取开启隐藏部门
        void getProjectDectDepartments(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //根据部门id获取相关人
        void getProjectUsers(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //添加人员获取部门
        void getOrgDepartments(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取离线成员
        void getProjectUsersOffline(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //屏蔽允许进入项目
        void postProjectUsers(ToggleOfflineEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    /**
     * Both department calls deliver List<OrgDepartmentsEntity> and both user calls deliver
     * List<ProjectUsersEntity>, so one row type serves each pair.
     */
    interface View extends BaseView {

        //获取开启隐藏部门
        void getProjectDectDepartments(List<OrgDepartmentsEntity> list);

        //根据部门id获取相关人
        void getProjectUsers(List<ProjectUsersEntity> list);

        //添加人员获取部门
        void getOrgDepartments(List<OrgDepartmentsEntity> list);

        //获取离线成员
        void getProjectUsersOffline(List<ProjectUsersEntity> list);

        //屏蔽允许进入项目
        void postProjectUsers(Object o);


    }

    /**
     * getOrgDepartments alone takes the project id first and as an Integer, which, being boxed,
     * can be null. The others take the token first and the id as a String.
     */
    interface Presenter extends BasePresenter<ProjectMembersContract.View> {

        //获取开启隐藏部门
        void getProjectDectDepartments(String token, String project_id);

        //根据部门id获取相关人
        void getProjectUsers(String token, String project_id, String department_id, String name);

        //添加人员获取部门
        void getOrgDepartments(Integer project_id, String token);

        //获取离线成员
        void getProjectUsersOffline(String token, String project_id);

        //屏蔽允许进入项目
        void postProjectUsers(ToggleOfflineEntity entity, String token);
    }
}
