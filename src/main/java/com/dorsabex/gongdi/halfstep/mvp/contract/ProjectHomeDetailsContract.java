/*
 * Covers the project-details screen: fetching a project, updating it, joining one, and reading and
 * saving its main information. Each operation has a Presenter entry, a Model request that also
 * takes a BaseView and a RequestCallBack, and a View callback. Only the two reads return typed
 * results, HomeProjectsEntity and ProjectMainInfoEntity.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ProjectsProjectidEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  ProjectHomeDetailsContract
 * @Function : 项目详情mvp协议
 */
public interface ProjectHomeDetailsContract {

    /**
     * Ids differ by operation. getProjects takes a String id before the token,
     * putProjectsProjectId takes an int, and getProjectMainInfo takes a String field map.
     */
    interface Model extends BaseModel {

        //获取项目详情
        void getProjects(String id, String token, BaseView baseView, RequestCallBack requestCallBack);

        //更新项目
        void putProjectsProjectId(int id, ProjectsProjectidEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //加入项目
        void postProjectsJoin(OrganizationEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取项目主要信息
        void getProjectMainInfo(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //保存项目主要信息
        void putProjectMainInfo(ProjectMainInfoEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * The three write callbacks take Object, so their payload shape is not fixed here.
     */
    interface View extends BaseView {

        //获取项目详情
        void getProjects(HomeProjectsEntity entity);

        //更新项目
        void putProjectsProjectId(Object entity);

        //加入项目
        void postProjectsJoin(Object o);

        //获取项目主要信息
        void getProjectMainInfo(ProjectMainInfoEntity entity);

        //保存项目主要信息
        void putProjectMainInfo(Object o);

    }

    /**
     * The writes take the same entity types as the Model: ProjectsProjectidEntity,
     * OrganizationEntity and ProjectMainInfoEntity. The reads take a token followed by a String
     * id.
     */
    interface Presenter extends BasePresenter<ProjectHomeDetailsContract.View> {

        //获取项目详情
        void getProjects(String token, String id);

        //更新项目
        void putProjectsProjectId(int project_id, ProjectsProjectidEntity projectsProjectidEntity, String token);

        //加入项目
        void postProjectsJoin(OrganizationEntity entity, String token);

        //获取项目主要信息
        void getProjectMainInfo(String token, String id);

        //保存项目主要信息
        void putProjectMainInfo(ProjectMainInfoEntity entity, String token);


    }


}
