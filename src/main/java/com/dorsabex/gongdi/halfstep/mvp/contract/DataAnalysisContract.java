package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.CheckEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckitemsEntity;
import com.dorsabex.gongdi.halfstep.entity.DayEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the statistics screens. Most requests come in pairs: a project form keyed by item
 * or check item id, and an Org form keyed by orgId.
 */
public interface DataAnalysisContract {
    /**
     * Every request takes its values as a string map plus the method name. Only the method name
     * and the map contents tell the project and org forms apart.
     */
    interface Model extends BaseModel {
        /**
         * 查询项目检查项每天的数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getDays(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询项目实时幅度完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getRightNows(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询机构实时幅度完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrRightNows(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询项目检查项每月的数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getMonths(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询机构检查项每天的数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgDays(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询机构检查项每月的数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgMonths(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 查询项目 截至今日累计计划和完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getUpToNowDataanlysis(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询项目检查项每周的数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getWeeksCheckCounts(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询项目 截至今日检查项完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getUptonowCheckItems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询项目检查项每周的详情数据天
         *
         * @param baseView
         * @param requestCallBack
         */
        void getWeeksCheckitems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询项目检查项每月的详情数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getMonthsCheckitems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询组织检查项每周的完成数据
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgWeeksCheckCounts(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询组织 截至今日赶超完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgUpToNowDataanlysis(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询组织 截至今日检查项完成率
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgUptonowCheckItems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询组织每周检查项的详情
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgWeeksCheckitems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 查询组织每月组织检查项的详情
         *
         * @param baseView
         * @param requestCallBack
         */
        void getOrgMonthsCheckitems(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * Result types by group. Days, months and rightNows deliver a List of DayEntity, for both
     * project and org. UpToNowDataanlysis and WeeksCheckCounts deliver a CheckEntity.
     * UptonowCheckItems, WeeksCheckitems and MonthsCheckitems deliver a CheckitemsEntity. A
     * handler written for one group cannot take another group's result.
     */
    interface View extends BaseView {
        /**
         * 查询项目检查项每天的数据
         *
         * @param dayEntities
         */
        void getDays(List<DayEntity> dayEntities);

        /**
         * 查询项目实时符合
         *
         * @param dayEntities
         */
        void getRightNows(List<DayEntity> dayEntities);

        /**
         * 查询机构实时符合
         *
         * @param dayEntities
         */
        void getOrRightNows(List<DayEntity> dayEntities);

        /**
         * 查询项目检查项每月的数据
         *
         * @param dayEntities
         */
        void getMonths(List<DayEntity> dayEntities);

        /**
         * 查询机构检查项每天的数据
         *
         * @param dayEntities
         */
        void getOrgDays(List<DayEntity> dayEntities);

        /**
         * 查询机构检查项每月的数据
         *
         * @param dayEntities
         */
        void getOrgMonths(List<DayEntity> dayEntities);
        /**
         * 查询项目 截至今日累计计划和完成率
         *
         * @param checkEntity
         */
        void getUpToNowDataanlysis(CheckEntity checkEntity);
        /**
         * 查询项目检查项每周的数据
         *
         * @param checkEntity
         */
        void getWeeksCheckCounts(CheckEntity checkEntity);
        /**
         * 查询项目 截至今日检查项完成率
         *
         * @param checkitemsEntity
         */
        void getUptonowCheckItems(CheckitemsEntity checkitemsEntity);
        /**
         * 查询项目检查项每周的详情数据
         *
         * @param checkitemsEntity
         */
        void getWeeksCheckitems(CheckitemsEntity checkitemsEntity);
        /**
         * 查询项目检查项每月的详情数据
         *
         * @param checkitemsEntity
         */
        void getMonthsCheckitems(CheckitemsEntity checkitemsEntity);
        /**
         * 查询组织检查项每周的完成数据
         *
         * @param checkEntity
         */
        void getOrgWeeksCheckCounts(CheckEntity checkEntity);
        /**
         * 查询组织 截至今日赶超完成率
         *
         * @param checkEntity
         */
        void getOrgUpToNowDataanlysis(CheckEntity checkEntity);
        /**
         * 查询组织 截至今日检查项完成率
         *
         * @param checkitemsEntity
         */
        void getOrgUptonowCheckItems(CheckitemsEntity checkitemsEntity);
        /**
         * 查询组织每周检查项的详情
         *
         * @param checkitemsEntity
         */
        void getOrgWeeksCheckitems(CheckitemsEntity checkitemsEntity);
        /**
         * 查询组织每月组织检查项的详情
         *
         * @param checkitemsEntity
         */
        void getOrgMonthsCheckitems(CheckitemsEntity checkitemsEntity);
    }

    /**
     * Project calls differ in which id they take. getDays, getWeeksCheckCounts, getWeeksCheckitems
     * and getMonthsCheckitems take checkItemId. getRightNows, getMonths, getUpToNowDataanlysis and
     * getUptonowCheckItems take itemId. Org calls always take orgId. Only getWeeksCheckCounts and
     * getOrgWeeksCheckCounts take startTime and endTime, and they take them as strings. Every
     * other call sends only a token and one id. Keep the argument order when adding a call,
     * because all of them are strings and the compiler cannot catch a swap.
     */
    interface Presenter extends BasePresenter<DataAnalysisContract.View> {
        /**
         * 工地每天的数据
         *
         * @param token
         * @param checkItemId 检查项id
         */
        void getDays(String token, String checkItemId);

        /**
         * 项目实时对比
         *
         * @param token
         * @param itemId 项目id
         */
        void getRightNows(String token, String itemId);

        /**
         * 机构实时对比
         *
         * @param token
         * @param orgId 机构id
         */
        void getOrRightNows(String token, String orgId);

        /**
         * 查询项目检查项每月的数据
         *
         * @param token
         * @param itemId 项目id
         */
        void getMonths(String token, String itemId);

        /**
         * 查询机构检查项每天的数据
         *
         * @param token
         * @param orgId 机构id
         */
        void getOrgDays(String token, String orgId);

        /**
         * 查询机构检查项每月的数据
         *
         * @param token
         * @param orgId 机构id
         */
        void getOrgMonths(String token, String orgId);
        /**
         * 查询项目 截至今日累计计划和完成率
         *
         * @param token
         * @param itemId
         */
        void getUpToNowDataanlysis(String token, String itemId);
        /**
         * 查询项目检查项每周的数据
         *
         * @param token
         * @param checkItemId 检查项id
         *  @param startTime   开始时间
         *  @param endTime     结束时间
         */
        void getWeeksCheckCounts(String token, String checkItemId, String startTime, String endTime);
        /**
         * 查询项目 截至今日检查项完成率
         *
         * @param token
         * @param itemId
         */
        void getUptonowCheckItems(String token, String itemId);
        /**
         * 查询项目检查项每周的详情数据
         *
         * @param token
         * @param checkItemId
         */
        void getWeeksCheckitems(String token, String checkItemId);
        /**
         * 查询项目检查项每月的详情数据
         *
         * @param token
         * @param checkItemId
         */
        void getMonthsCheckitems(String token, String checkItemId);
        /**
         * 查询组织检查项每周的完成数据
         *
         * @param token     用户token
         * @param orgId     机构
         * @param startTime 开始时间
         * @param endTime   结束时间
         */
        void getOrgWeeksCheckCounts(String token, String orgId, String startTime, String endTime);
        /**
         * 查询组织 截至今日赶超完成率
         *
         * @param token
         * @param orgId 机构
         */
        void getOrgUpToNowDataanlysis(String token, String orgId);
        /**
         * 查询组织 截至今日检查项完成率
         *
         * @param token
         * @param orgId
         */
        void getOrgUptonowCheckItems(String token, String orgId);
        /**
         * 查询组织每周检查项的详情
         *
         * @param token
         * @param orgId
         */
        void getOrgWeeksCheckitems(String token, String orgId);
        /**
         * 查询组织每月组织检查项的详情
         *
         * @param token
         * @param orgId
         */
        void getOrgMonthsCheckitems(String token, String orgId);
    }
}
