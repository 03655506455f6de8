/*
 * Fetches two kinds of to-do reminders: one delivered as a hiddendangersEntity, and the check
 * reminders as an UpcomingEntity. Both Model requests take a String field map, a token, a BaseView
 * and a RequestCallBack.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.UpcomingEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  UpcomingContract
 * @Function : 待办mvp协议
 */
public interface UpcomingContract {

    interface Model extends BaseModel {
        //获取待办事项提醒
        void getTodoListHd(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //检查提醒
        void getTodoListCheckInfo(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {
        //获取待办事项提醒
        void getTodoListHd(hiddendangersEntity hiddendangersEntity);

        //检查提醒
        void getTodoListCheckInfo(UpcomingEntity upcomingEntity);

    }

    /**
     * Both entries take the same four Strings: token, project_user_id, project_id and token2. The
     * Model accepts one token and a map, so the other values must travel in the map.
     */
    interface Presenter extends BasePresenter<UpcomingContract.View> {

        //获取待办事项提醒
        void getTodoListHd(String token, String project_user_id, String project_id, String token2);

        //检查提醒
        void getTodoListCheckInfo(String token, String project_user_id, String project_id, String token2);


    }

}
