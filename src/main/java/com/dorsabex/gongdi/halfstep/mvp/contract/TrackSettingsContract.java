/*
 * Reads and saves member route settings for the footprint screen. The save takes a
 * UserLotionEntity and the read returns a List<UserLotionEntity>, so one type covers both
 * directions. The Model adds a token, a BaseView and a RequestCallBack to each.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  TrackSettingsContract
 * @Function : 足迹设置mvp协议
 */
public interface TrackSettingsContract {

    interface Model extends BaseModel {

        //查看成员路线
        void postTeammanagerUserLotion(UserLotionEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        //获取成员路线
        void getTeammanagerUserLotion(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {
        //查看成员路线
        void postTeammanagerUserLotion(Object o);

        //获取成员路线
        void getTeammanagerUserLotion(List<UserLotionEntity> entity);

    }

    /**
     * The read is keyed by project_user_id, which reaches the Model through a String field map.
     */
    interface Presenter extends BasePresenter<TrackSettingsContract.View> {

        //获取成员路线
        void getTeammanagerUserLotion(String token, String project_user_id);

        //查看成员路线
        void postTeammanagerUserLotion(UserLotionEntity entity, String token);


    }
}
