/*
 * Requests a list of DynamicEntity records for a shop id and a check id and hands the list to the
 * view. The constructor takes its model from the shared ModelFactory instance. dynamic() sends the
 * request through that model together with the view and a callback. dispose() forwards to the
 * model when one was obtained.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.DynamicContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description :动态
 */

public class DynamicPresenter  extends IBasePresenter<DynamicContract.View> implements DynamicContract.Presenter {

    private DynamicContract.Model applyForFacilitatorModel;

    public DynamicPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getDynamicContract();
    }

    @Override
    public void dispose() {
        // The null check lets dispose() run even if the factory gave back no model; without it
        // that case would throw.
        if (applyForFacilitatorModel!=null){
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void dynamic(String shopId, String checkId, String token) {
        // The map stays empty because shopId and checkId are passed to the model as separate
        // arguments, so no extra key-value pairs go with the request.
        Map<String,String>params=new HashMap<>();
        // The token gets the "JWT " prefix here, so a token abc is sent as "JWT abc". Only a
        // successful reply reaches the view, through successRequest.
        applyForFacilitatorModel.dynamic(shopId, checkId, params, "JWT "+token, mView, new RetrofitRequestCallBack<List<DynamicEntity>>() {
            @Override
            public void successRequest(List<DynamicEntity> dynamicEntities) {
                mView.dynamic(dynamicEntities);
            }
        });

    }
}
