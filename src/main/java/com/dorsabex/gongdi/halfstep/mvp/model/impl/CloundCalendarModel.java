/*
 * Fetches calendar data in two shapes, both built from the same query map and token. The calendar
 * entries come back through the list helper, and the per-day count comes back through the object
 * helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.CloudCalendarContract;

import java.util.Map;

public class CloundCalendarModel extends IBaseModel implements CloudCalendarContract.Model{



    @Override
    public void getYunCalendar(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getYunCalendar(map,token),view,callBack,true);
    }

    /**
     * The per-day count is a single object, not a list, so it uses the object helper even though
     * its arguments match getYunCalendar.
     */
    @Override
    public void getYunCalendarDayCount(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getYunCalendarDayCount(map,token),view,callBack,true);
    }
}
