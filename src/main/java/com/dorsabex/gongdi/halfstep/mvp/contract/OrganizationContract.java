/*
 * Defines the organization feature as three matched interfaces. A Presenter takes the screen's
 * plain inputs. A Model sends each request with a token, a BaseView and a RequestCallBack. The
 * View receives the outcome. All six operations keep the same method name in every layer, so
 * changing one operation means editing its method in each interface and in every implementation.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  OrganizationContract
 * @Function : 组织mvp协议类
 */

public interface OrganizationContract {

    /**
     * Only the organization list arrives typed, as an organizationEnity. The five write operations
     * hand over an Object, so the contract fixes no shape for their payloads.
     */
    interface View extends BaseView {

        //获取组织列表
        void getOrganization(organizationEnity organizationEnity);

        //创建组织
        void postOrganization(Object o);

        //更新组织
        void putOrganization(Object o);

        //加入组织
        void postOrganizationJoin(Object o);

        //退出组织
        void postOrganizationLeave(Object o);

        //加入项目
        void postProjectsJoin(Object o);

    }

    /**
     * Entries take raw values. The list query's organization_id, page and project_enabled are all
     * Strings, while update and leave name the organization by an int.
     */
    interface Presenter extends BasePresenter<OrganizationContract.View> {

        //获取组织列表
        void getOrganization(String token, String organization_id, String page, String project_enabled);

        //创建组织
        void postOrganization(String organization, String name);

        //更新组织
        void putOrganization(int organizationId, String name, String token);

        //加入组织
        void postOrganizationJoin(String token, String code);

        //退出组织
        void postOrganizationLeave(int id, String token);

        //加入项目
        void postProjectsJoin(String token, String code);

    }

    /**
     * Each request takes either a String map or a prepared entity, plus the token, the BaseView
     * and a RequestCallBack. Joining an organization and joining a project both use
     * OrganizationEntity.
     */
    interface Model extends BaseModel {

        //获取组织列表
        void getOrganization(Map<String, String> params, String token, BaseView baseView, RequestCallBack requestCallBack);

        //创建组织
        void postOrganization(PublicEntity publicEntity, String token, BaseView publicEntity1, RequestCallBack requestCallBack);

        //更新组织
        void putOrganization(int organization_id, PublicEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //加入组织
        void postOrganizationJoin(OrganizationEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //退出组织
        void postOrganizationLeave(PublicEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //加入项目
        void postProjectsJoin(OrganizationEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);




    }
}
