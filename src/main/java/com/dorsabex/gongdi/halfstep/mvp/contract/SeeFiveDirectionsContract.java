/*
 * Handles viewing and submitting a project's five responsible parties. The read goes through a
 * String map and returns a List<FiveInfoDataEntity> to the View. The write goes through a
 * FiveInfoEntity and returns an Object.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.FiveInfoDataEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  SeeFiveDirectionsContract
 * @Function : 查看五方责任人mvp协议
 */
public interface SeeFiveDirectionsContract {

    interface Model extends BaseModel {

        //查看五方责任人
        void getFiveInfo(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //提交五方责任人
        void postFiveInfo(FiveInfoEntity fiveInfoEntity, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        //查看五方责任人
        void getFiveInfo(List<FiveInfoDataEntity> fiveInfoDataEntityList);

        //提交五方责任人
        void postFiveInfo(Object o);
    }

    /**
     * postFiveInfo takes a list of the nested FiveInfoEntity.fiveInfo type plus a projectId. The
     * Model takes a whole FiveInfoEntity, so the list and id have to be wrapped into one entity
     * before the request.
     */
    interface Presenter extends BasePresenter<SeeFiveDirectionsContract.View> {

        //查看五方责任人
        void getFiveInfo(String token, String project_id);

        //提交五方责任人
        void postFiveInfo(String token, List<FiveInfoEntity.fiveInfo> fiveInfoEntity, String projectId);
    }
}
