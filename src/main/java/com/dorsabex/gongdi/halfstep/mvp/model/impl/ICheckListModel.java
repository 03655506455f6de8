/*
 * Sends the requests for check records and the hidden-danger pool: checks, merged abnormal
 * entries, the pool and its state counts, project users, outside users and batch deletion. Each
 * method builds one retrofitHelper call and passes it, with the view, the callback and true, to a
 * base-class helper. Pool entries, project users, outside users and state counts come back through
 * the list helper. The rest are single objects. No state is kept between calls.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.CheckInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.post.BatchDeleteEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;

import java.util.Map;

public class ICheckListModel extends IBaseModel implements CheckListContract.Model {


    /**
     * The second String, named str, is forwarded as getCheckInfo's second argument, where the
     * other methods pass the token.
     */
    @Override
    public void checkInfo(Map<String, String> map, String str, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getCheckInfo(map, str), view, callBack, true);
    }

    @Override
    public void mergedAbnormalHd(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getMergedAbnormalHd(map, token), view, callBack, true);
    }

    /**
     * Fetches one check by the string id, unlike checkInfo, which queries with a map.
     */
    @Override
    public void checkInfoId(String str, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.getCheckInfoId(str, token), view, callBack, true);
    }

    /**
     * The pool comes back as a list, so this uses the list helper rather than the object helper.
     */
    @Override
    public void getHdPool(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getHdPool(map, token), view, callBack, true);
    }

    @Override
    public void getProjectUsers(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getProjectUsers(map, token), view, callBack, true);
    }

    @Override
    public void postCheckInfo(CheckInfoEntity checkInfoEntity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postCheckInfo(checkInfoEntity, token), view, callBack, true);
    }

    /**
     * Sends both a query map and the ProjectOutSysUsersEntity body, in that order, ahead of the
     * token.
     */
    @Override
    public void putProjectOutsysUsers(Map<String, String> map, ProjectOutSysUsersEntity entity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.putProjectOutsysUsers(map,entity,token),view,callBack,true);
    }

    /**
     * Takes no token; the second argument, case_id, is forwarded unchanged as retrofitHelper's
     * second argument.
     */
    @Override
    public void getprojectOutsysUsers(Map<String, String> map, String case_id, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getprojectOutsysUsers(map,case_id),view,callBack,true);
    }

    /**
     * Deletes pool entries in one request, using the ids carried by the BatchDeleteEntity.
     */
    @Override
    public void postHdPoolBatchDelete(BatchDeleteEntity batchDeleteEntity, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleObjectRequestConfig(retrofitHelper.postHdPoolBatchDelete(batchDeleteEntity,token),view,callBack,true);
    }

    /**
     * The state counts are returned as a list, so this uses the list helper.
     */
    @Override
    public void getHiddenDangersHdStateCount(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getHiddenDangersHdStateCount(map,token),view,callBack,true);
    }

}
