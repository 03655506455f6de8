/*
 * Joins an organization or a project by code from the organization picker. Both Presenter entries
 * take a token and a code String. Both Model requests take an OrganizationEntity with the token, a
 * BaseView and a RequestCallBack. Both View callbacks take an Object.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  SelectOrganizationContract
 * @Function : 选择组织mvp协议
 */
public interface SelectOrganizationContract {
    /**
     * The same OrganizationEntity type serves both joins, so which join is made depends on the
     * method called.
     */
    interface Model extends BaseModel {

        //加入组织
        void postOrganizationJoin(OrganizationEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //加入项目
        void postProjectsJoin(OrganizationEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);
    }
    interface View extends BaseView{

        //加入组织
        void postOrganizationJoin(Object o);

        //加入项目
        void postProjectsJoin(Object o);

    }
    interface Presenter extends BasePresenter<SelectOrganizationContract.View> {

        //加入组织
        void postOrganizationJoin(String token, String code);

        //加入项目
        void postProjectsJoin(String token, String code);

    }
}
