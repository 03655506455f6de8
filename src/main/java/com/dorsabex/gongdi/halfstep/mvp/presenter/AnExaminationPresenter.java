/*
 * Turns inspection actions on the screen into model calls: a shop's check list, a check action,
 * the checks of one shop, shop details and the app-wide check list. Each method puts its query
 * values in a HashMap and builds the authorization value by putting "JWT " in front of the token.
 * It then passes both, with the view, to the model together with a callback that forwards the
 * typed success payload to the view method of the same name. Only shop_details also reacts to code
 * errors, by showing the exception message. The model comes from ModelFactory once and is released
 * in dispose.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.CheckItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ChecksEntity;
import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.AnExaminationContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class AnExaminationPresenter extends IBasePresenter<AnExaminationContract.View> implements AnExaminationContract.Presenter {
    private AnExaminationContract.Model applyForFacilitatorModel;

    public AnExaminationPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getAnExaminationContract();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void shops(String id, String state, String page, String pagesize, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("state",state);
        map.put("page",page);
        map.put("pagesize",pagesize);
        applyForFacilitatorModel.shops(id,map,"JWT "+token, mView, new RetrofitRequestCallBack<CheckItemEntity>() {
            @Override
            public void successRequest(CheckItemEntity object) {
                mView.shops(object);
            }
        });
    }

    @Override
    public void check_action(String shopid, String checkid, String check_action_flag, String multiple_id, String remarks, String token) {
        // remarks and multiple_id are added even when null, since HashMap keeps null values.
        Map<String, String> map = new HashMap<>();
        map.put("check_action_flag",check_action_flag);
        map.put("multiple_id",multiple_id);
        map.put("remarks",remarks);
        applyForFacilitatorModel.check_action(shopid,checkid,map,"JWT "+token, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object object) {
                mView.check_action(object);
            }
        });

    }

    @Override
    public void checks(String shopid, String checkid, String token) {
        // No query values are needed here, so an empty map is passed along with the two ids.
        Map<String, String> map = new HashMap<>();
        applyForFacilitatorModel.checks(shopid,checkid,map,"JWT "+token, mView, new RetrofitRequestCallBack<ChecksEntity>() {
            @Override
            public void successRequest(ChecksEntity object) {
                mView.checks(object);
            }
        });

    }

    @Override
    public void shop_details(String id, String token) {
        applyForFacilitatorModel.shop_details(id,"JWT "+token,mView, new RetrofitRequestCallBack<DetailsEntity>() {
            @Override
            public void successRequest(DetailsEntity object) {
                mView.shop_details(object);
            }
            // Calls super first so the base error handling still runs, then shows e.getMessage()
            // as a toast.
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void appChecks(String state, String page, String pageSize, String token) {
        Map<String, String> map = new HashMap<>();
        // The camel-case pageSize argument is stored under the lower-case key "pagesize", the same
        // key that shops uses.
        map.put("state",state);
        map.put("page",page);
        map.put("pagesize",pageSize);
        applyForFacilitatorModel.appChecks(map,"JWT "+token,mView, new RetrofitRequestCallBack<CheckItemEntity>() {
            @Override
            public void successRequest(CheckItemEntity object) {
                mView.appChecks(object);
            }
        });
    }
}
