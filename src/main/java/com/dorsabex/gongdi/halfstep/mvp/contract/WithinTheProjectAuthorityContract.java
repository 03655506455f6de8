/*
 * Manages project roles and their permissions: listing a project's roles, reading one, creating,
 * updating and deleting. PermissionsEntity is the one type for all of them. It is sent on create
 * and update and returned for reads, as a list when listing. Model requests add a token, a
 * BaseView and a RequestCallBack.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  WithinTheProjectAuthorityContract
 * @Function : 查看项目权限mvp协议
 */
public interface WithinTheProjectAuthorityContract {
    /**
     * Single-role calls take an int id and no map; only the listing uses a String field map.
     */
    interface Model extends BaseModel {

        //修改具体权限
        void putRolerole2project(int role_id, PermissionsEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取具体权限
        void getRolerole2project(int project_id, String token, BaseView baseView, RequestCallBack requestCallBack);

        //查看项目权限
        void getRole2project(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //创建权限
        void postRole2project(PermissionsEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //删除权限
        void deleteRoleRole2project(int role_id, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * Create, update and delete report back with an Object, and reads with PermissionsEntity.
     */
    interface View extends BaseView {
        //修改具体权限
        void putRolerole2project(Object o);

        //获取具体权限
        void getRolerole2project(PermissionsEntity entity);

        //查看项目权限
        void getRole2project(List<PermissionsEntity> project_role);

        //创建权限
        void postRole2project(Object o);

        //删除权限
        void deleteRoleRole2project(Object o);

    }

    /**
     * The listing takes a project_id String. Every other entry takes an int role id or a
     * PermissionsEntity, along with the token.
     */
    interface Presenter extends BasePresenter<WithinTheProjectAuthorityContract.View> {

        //修改具体权限
        void putRolerole2project(int role_id, PermissionsEntity entity, String token);

        //获取具体权限
        void getRolerole2project(int role_id, String token);

        //查看项目权限
        void getRole2project(String token, String project_id);

        //创建权限
        void postRole2project(PermissionsEntity entity, String token);

        //删除权限
        void deleteRoleRole2project(int role_id, String token);

    }

}
