package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for project and org permission assignments. The Model takes a string map for list
 * filters, while the Presenter takes a postJson string.
 */
public interface AuthorityContract {

    /**
     * Single assignments are addressed by an int id. Lists are filtered through the postMap.
     */
    interface Model extends BaseModel {
        /**
         * 获取 项目权限分配 列表
         */
        void getRole2project(Map<String, String> postMap, String token, BaseView view, RequestCallBack callBack);

        /**
         * 获取单个 项目权限分配
         * @param roleProjectId roleProjectId
         */
        void getRolerole2project(int roleProjectId, String token, BaseView view, RequestCallBack callBack);

        /**
         * 删除单个 项目权限分配
         * @param roleProjectId roleProjectId
         */
        void deleteRoleRole2project(int roleProjectId, String token, BaseView view, RequestCallBack callBack);

        /**
         * 获取 架构权限分配 列表
         */
        void getRole2org(Map<String, String> postMap, String token, BaseView view, RequestCallBack callBack);

        /**
         * 获取单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void getRolerole2org(int roleOrgId, String token, BaseView view, RequestCallBack callBack);

        /**
         * 添加单个 架构权限分配
         */
        void postRole2org(PermissionsEntity entity, String token, BaseView view, RequestCallBack callBack);

        /**
         * 修改单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void putRolerole2org(int roleOrgId, PermissionsEntity entity, String token, BaseView view, RequestCallBack callBack);

        /**
         * 删除单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void deleteRoleRole2org(int roleOrgId, String token, BaseView view, RequestCallBack callBack);
    }

    /**
     * Only org assignments offer add and modify. Project assignments can only be listed, read and
     * deleted.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取 项目权限分配 列表
         */
        void getRole2project(String token, String postJson);

        /**
         * 获取单个 项目权限分配
         * @param roleProjectId roleProjectId
         */
        void getRolerole2project(int roleProjectId, String token);

        /**
         * 删除单个 项目权限分配
         * @param roleProjectId roleProjectId
         */
        void deleteRoleRole2project(int roleProjectId, String token);

        /**
         * 获取 架构权限分配 列表
         */
        void getRole2org(String token, String postJson);

        /**
         * 获取单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void getRolerole2org(int roleOrgId, String token);

        /**
         * 添加单个 架构权限分配
         */
        void postRole2org(PermissionsEntity entity, String token);

        /**
         * 修改单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void putRolerole2org(int roleOrgId, PermissionsEntity entity, String token);

        /**
         * 删除单个 架构权限分配
         * @param roleOrgId roleOrgId
         */
        void deleteRoleRole2org(int roleOrgId, String token);
    }

    /**
     * List and single reads return PermissionsEntity values. Results of delete, add and modify are
     * typed Object only.
     */
    interface View extends BaseView {
        /**
         * 获取 项目权限分配 列表
         */
        void getRole2project(List<PermissionsEntity> list);

        /**
         * 获取单个 项目权限分配
         */
        void getRolerole2project(PermissionsEntity entity);

        /**
         * 删除单个 项目权限分配
         */
        void deleteRoleRole2project(Object object);

        /**
         * 获取 架构权限分配 列表
         */
        void getRole2org(List<PermissionsEntity> list);

        /**
         * 获取单个 架构权限分配
         */
        void getRolerole2org(PermissionsEntity entity);

        /**
         * 添加单个 架构权限分配
         */
        void postRole2org(Object object);

        /**
         * 修改单个 架构权限分配
         */
        void putRolerole2org(Object object);

        /**
         * 删除单个 架构权限分配
         */
        void deleteRoleRole2org(Object object);
    }
}
