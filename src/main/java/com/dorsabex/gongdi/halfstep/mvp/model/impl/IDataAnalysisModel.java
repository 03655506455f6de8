/*
 * Sends data-analysis requests in two parallel sets, with eight methods each. The second set,
 * named with Org, calls retrofitHelper's Org endpoints. Each method forwards the query map and the
 * second String to one retrofitHelper call. It then passes the result, with the view, the callback
 * and true, to a base-class helper. Day, month and right-now series use the list helper, six
 * methods in all. Check items, weekly counts and up-to-now figures use the object helper, ten
 * methods in all. No state is kept, so the methods can be called in any order.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.DataAnalysisContract;

import java.util.Map;

public class IDataAnalysisModel extends IBaseModel implements DataAnalysisContract.Model {
    /**
     * A day series comes back as a list, so the list helper is used.
     */
    @Override
    public void getDays(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getDays(map, str), view, callBack, true);
    }

    @Override
    public void getMonths(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getMonths(map, str), view, callBack, true);
    }

    @Override
    public void getRightNows(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getMonths(map, str), view, callBack, true);
    }

    /**
     * Monthly check items are a single object, so this switches to the object helper.
     */
    @Override
    public void getMonthsCheckitems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getMonthsCheckitems(map, str), view, callBack, true);
    }

    @Override
    public void getWeeksCheckitems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getWeeksCheckitems(map, str), view, callBack, true);
    }

    /**
     * Weekly check counts come back as one object holding the counts, not a list.
     */
    @Override
    public void getWeeksCheckCounts(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getWeeksCheckCounts(map, str), view, callBack, true);
    }

    /**
     * The up-to-now summary and its check items both use the object helper.
     */
    @Override
    public void getUpToNowDataanlysis(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getUpToNowDataanlysis(map, str), view, callBack, true);
    }

    @Override
    public void getUptonowCheckItems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getUptonowCheckItems(map, str), view, callBack, true);
    }

    /**
     * The Org methods from here mirror the eight above in the same order, each calling
     * retrofitHelper's Org endpoint with the same arguments.
     */
    @Override
    public void getOrgDays(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getOrgDays(map, str), view, callBack, true);
    }

    @Override
    public void getOrgMonths(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getOrgMonths(map, str), view, callBack, true);
    }

    @Override
    public void getOrRightNows(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getOrgMonths(map, str), view, callBack, true);
    }

    /**
     * Monthly check items at Org level use the object helper, matching getMonthsCheckitems.
     */
    @Override
    public void getOrgMonthsCheckitems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgMonthsCheckitems(map, str), view, callBack, true);
    }

    @Override
    public void getOrgWeeksCheckitems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgWeeksCheckitems(map, str), view, callBack, true);
    }

    @Override
    public void getOrgWeeksCheckCounts(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgWeeksCheckCounts(map, str), view, callBack, true);
    }

    /**
     * The up-to-now summary at Org level, forwarded with the same map and string as the project
     * version.
     */
    @Override
    public void getOrgUpToNowDataanlysis(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgUpToNowDataanlysis(map, str), view, callBack, true);
    }

    /**
     * The last Org method, returning its check items as one object through the object helper.
     */
    @Override
    public void getOrgUptonowCheckItems(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getOrgUptonowCheckItems(map, str), view, callBack, true);
    }
}
