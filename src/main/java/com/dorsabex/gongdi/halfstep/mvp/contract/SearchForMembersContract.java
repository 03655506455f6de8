/*
 * Supports finding a user by phone and adding them to a project. The Presenter takes plain ids and
 * the phone. The Model takes a ProjectUsersAddUserEntity or a String map, with a token, a BaseView
 * and a RequestCallBack. The View receives the outcome.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.ProjectUsersAddUserEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  SearchForMembersContract
 * @Function : 查找要添加成员mvp协议
 */
public interface SearchForMembersContract {

    interface Model extends BaseModel {

        //添加项目用户
        void postProjectUsersAddUser(ProjectUsersAddUserEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //搜索用户
        void getSearchUser(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    /**
     * Search results arrive as a UniversalListEntity, while the add callback gets an untyped
     * Object.
     */
    interface View extends BaseView {

        //添加项目用户
        void postProjectUsersAddUser(Object o);

        //搜索用户
        void getSearchUser(UniversalListEntity universalListEntity);


    }

    /**
     * Both ids are ints here, while the Model takes them as a ProjectUsersAddUserEntity.
     */
    interface Presenter extends BasePresenter<SearchForMembersContract.View> {

        //添加项目用户
        void postProjectUsersAddUser(int project_id, int user_id, String token);

        //搜索用户
        void getSearchUser(String token, String phone);


    }
}
