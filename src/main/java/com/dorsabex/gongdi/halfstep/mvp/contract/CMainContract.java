/*
 * Model, view and presenter roles for fetching header names and the matching mode. The presenter
 * takes only a login user id. Model calls instead take a parameter map plus the view and callback,
 * and the view receives the results as lists of Cooker and macEntity.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.macEntity;
import com.dorsabex.gongdi.halfstep.entitys.Cooker;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface CMainContract {
    /**
     * Each call gets the BaseView and a RequestCallBack alongside the map, matching the IBaseModel
     * request helpers' parameters.
     */
    interface Model extends BaseModel {
        /**
         * 获取名称
         *
         * @param baseView
         * @param requestCallBack
         */
        void getHeaderlist(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 匹配模式
         *
         * @param baseView
         * @param requestCallBack
         */
        void matching(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        /**
         * 获取名称
         *
         * @param Entity
         */
        void getHeaderlist(List<Cooker> Entity);

        /**
         * 匹配模式
         *
         * @param macEntities
         */
        void matching(List<macEntity> macEntities);
    }

    /**
     * Typed on CMainContract.View, so an IBasePresenter subclass holds this view as mView.
     */
    interface Presenter extends BasePresenter<CMainContract.View> {
        /**
         * 获取名称
         *
         * @param loginUid 用户id
         */
        void getHeaderlist(String loginUid);

        /**
         * @param loginUid 用户id
         */
        void matching(String loginUid);

    }

}
