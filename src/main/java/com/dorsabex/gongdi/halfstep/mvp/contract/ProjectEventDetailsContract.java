/*
 * Describes the event-details flow for one merged record: loading it by id, loading its ledger and
 * dynamics, and two writes of a PostHiddenDangersEntity. Presenter calls carry the token and the
 * id or entity, Model calls add a BaseView and a RequestCallBack, and View methods receive the
 * results.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.PostHiddenDangersEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  ProjectEventDetailsContract
 * @Function : 事件详情mvp协议
 */
public interface ProjectEventDetailsContract {
    interface Model extends BaseModel {


        /**
         * Takes the id before the token, the reverse of the Presenter's mergedAbnormalHdId(token,
         * id).
         */
        void mergedAbnormalHdId(String id, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取台账与动态
        void mergedAbnormalHdDynamic(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //隐患
        void posthiddenDangers(PostHiddenDangersEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //隐患修改
        void postHiddenDangersAudit(PostHiddenDangersEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {


        /**
         * Receives the single record as a DangersisEntity, whereas the dynamics call below
         * delivers a List<DynamicEntity>.
         */
        void mergedAbnormalHdId(DangersisEntity dangersisEntity);

        //获取台账与动态
        void mergedAbnormalHdDynamic(List<DynamicEntity> dynamicEntityList);

        //隐患
        void posthiddenDangers(Object o);

        //隐患修改
        void postHiddenDangersAudit(Object o);


    }

    interface Presenter extends BasePresenter<ProjectEventDetailsContract.View> {

        /**
         * Takes only a token and a String id. The Model's dynamics request takes a field map
         * instead of an id, and the two writes below take the same PostHiddenDangersEntity type
         * the Model uses.
         */
        void mergedAbnormalHdId(String token, String id);

        //获取台账与动态
        void mergedAbnormalHdDynamic(String token, String id);

        //隐患
        void posthiddenDangers(PostHiddenDangersEntity entity, String token);

        //隐患修改
        void postHiddenDangersAudit(PostHiddenDangersEntity object, String token);
    }
}
