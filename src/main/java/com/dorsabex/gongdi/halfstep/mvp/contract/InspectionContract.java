/*
 * Declares the contract for check tables and a project's hidden-danger base record. Check tables
 * are read two ways, selected tables and all tables, and each way reaches the View as a list of
 * its own entity type. The hidden-danger record is read by project id, created with post and
 * changed with put. Model methods return void and report through the RequestCallBack to a
 * same-named View method.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.HdPoolEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface InspectionContract {
    interface Model extends BaseModel {

        //查询Chcktables 勾选 不根据分页
        void getChecktables(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * Same map and token shape as getChecktables, but the result arrives as
         * AllCheckTablesEntity items rather than CheckTablesEntity.
         */
        void getAllCheckTables(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        void getHdpool(int projectId, String token, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * put names the existing record by its int id and sends an HdPoolEntity, whereas
         * postHdpool sends only the entity.
         */
        void putHdPool(int id, HdPoolEntity hdPoolEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        void postHdpool(HdPoolEntity hdPoolEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {

        void getChecktables(List<CheckTablesEntity> tidyLinkManMoUdledList);

        void getAllCheckTables(List<AllCheckTablesEntity> tidyLinkManMoUdledList);

        /**
         * The read delivers one GetHdPoolEntity, a different type from the HdPoolEntity used for
         * writes.
         */
        void getHdpool(GetHdPoolEntity getHdPoolEntityList);

        void putHdPool(Object tidyLinkManMoUdledList);

        void postHdpool(Object tidyLinkManMoUdledList);

    }

    interface Presenter extends BasePresenter<InspectionContract.View> {
        /**
         * Spelled getchecktables with a lowercase c, unlike the Model and View methods, so a
         * search for getChecktables misses it; checkTableIds is a single String.
         */
        void getchecktables(String checkTableIds, String pId, String token);

        void getAllCheckTables(String even_id, String token);

        //        获取安全隐患基本信息
        void getHdpool(int projectId, String token);

        //        更新安全隐患基本信息
        void putHdPool(int id, HdPoolEntity hdPoolEntity, String token);

        //        添加安全隐患基本信息(创建)
        void postHdpool(HdPoolEntity hdPoolEntity, String token);

    }
}
