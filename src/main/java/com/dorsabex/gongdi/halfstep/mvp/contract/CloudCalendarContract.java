/*
 * Cloud calendar roles. The presenter is called with a token and ids or date parts. Its model
 * counterparts take a parameter map plus a method string, the view and a callback instead. The
 * view receives a single day-count entity or a list of calendar entities.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.YunCalendarDayCountEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 云日历
 */
public interface CloudCalendarContract {
    interface Model extends BaseModel {
        /**
         * 一个项目 每月的 检查项 和 隐患
         */
        void getYunCalendarDayCount(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 项目 每月的 检查项 和 隐患
         */
        void getYunCalendar(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {

        /**
         * Receives the result of the model request of the same name as one entity.
         */
        void getYunCalendarDayCount(YunCalendarDayCountEntity entity);

        void getYunCalendar(List<YunCalendarEntity> entityList);
    }

    interface Presenter extends BasePresenter<CloudCalendarContract.View> {

        /**
         * Year and month are passed separately as strings.
         */
        void getYunCalendarDayCount(String token, String itemId, String year, String month);

        /**
         * The month is given as a single position string here, unlike the year and month pair
         * above.
         */
        void getYunCalendar(String token, String projectId, String monthPos);
    }

}
