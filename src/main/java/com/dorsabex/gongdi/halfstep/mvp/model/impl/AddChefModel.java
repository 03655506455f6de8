/*
 * Sends two requests through the inherited retrofitHelper: a city list query, handled by the
 * list-shaped Flowable helper, and an insert, handled by the Observable object helper. Both pass
 * the view, the callback and true to the base-class helper.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.AddChefContract;

import java.util.Map;

public class AddChefModel extends IBaseModel implements AddChefContract.Model {

    @Override
    public void citylist(Map<String, String> map, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.citylist(map), view, callBack, true);
    }

    /**
     * Unlike citylist, this request goes through the Observable helper, so its stream type differs
     * from the Flowable used above.
     */
    @Override
    public void inster(Map<String, String> map, BaseView view, RequestCallBack callBack) {
        setObservableObjectRequestConfig(retrofitHelper.cooker_insert(map), view, callBack, true);
    }
}
