/*
 * Requests calendar data for a project: the entries of one day and the day counts for a month.
 * Both methods put their query values in an android.util.ArrayMap and put "JWT " in front of the
 * token. They then pass these to the model with the view and a callback that forwards the success
 * payload to the matching view method. The model is obtained from ModelFactory in the constructor
 * and released in dispose.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import android.util.ArrayMap;

import com.dorsabex.gongdi.halfstep.entity.YunCalendarDayCountEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.CloudCalendarContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.List;
import java.util.Map;

public class CloudCalendarPresenter extends IBasePresenter<CloudCalendarContract.View> implements CloudCalendarContract.Presenter {
    private CloudCalendarContract.Model applyForFacilitatorModel;

    public CloudCalendarPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getCloudCalendar();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }


    @Override
    public void getYunCalendar(String project_id, String day_str, String token) {
        // day_str is passed on exactly as given; no date is parsed or checked here.
        Map<String, String> map = new ArrayMap<>();
        map.put("project_id", project_id);
        map.put("day_str", day_str);
        applyForFacilitatorModel.getYunCalendar(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<YunCalendarEntity>>() {
            @Override
            public void successRequest(List<YunCalendarEntity> data) {
                mView.getYunCalendar(data);

            }
        });
    }

    @Override
    public void getYunCalendarDayCount(String project_id, String year, String month, String token) {
        // Year and month are separate string values, and the response is a single
        // YunCalendarDayCountEntity rather than a list.
        Map<String, String> map = new ArrayMap<>();
        map.put("project_id", project_id);
        map.put("year", year);
        map.put("month", month);
        applyForFacilitatorModel.getYunCalendarDayCount(map, "JWT " + token, mView, new RetrofitRequestCallBack<YunCalendarDayCountEntity>() {
            @Override
            public void successRequest(YunCalendarDayCountEntity data) {
                mView.getYunCalendarDayCount(data);
            }
        });
    }
}
