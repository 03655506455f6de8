/*
 * Looks up data by work-location code and by MAC address. Each lookup sends a one-entry string map
 * to the model from ModelFactory and hands the decoded list to the view through the view method of
 * the same name. Neither request carries a token, unlike most other presenters here.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.macEntity;
import com.dorsabex.gongdi.halfstep.entitys.Cooker;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.CMainContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PMainPresenter extends IBasePresenter<CMainContract.View> implements CMainContract.Presenter{
    /**
     * The model is fetched once per presenter; both lookups share it.
     */
    private CMainContract.Model  applyForFacilitatorModel=  ModelFactory.getInstance().getCMainContract();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getHeaderlist(String workLocCode) {
        Map<String, String> params = new HashMap<>();
        // The work-location code is the only key sent.
        params.put("workLocCode",workLocCode);
        applyForFacilitatorModel.getHeaderlist(params, mView, new RetrofitRequestCallBack<List<Cooker>>() {
            @Override
            public void successRequest(List<Cooker> cooker) {
                mView.getHeaderlist(cooker);
            }

        });
    }

    @Override
    public void matching(String mac) {
        Map<String, String> params = new HashMap<>();
        // The MAC string is sent as given, with no format check or case change here.
        params.put("mac",mac);
        applyForFacilitatorModel.matching(params, mView, new RetrofitRequestCallBack<List<macEntity>>() {
            @Override
            public void successRequest(List<macEntity> Listmac) {
                mView.matching(Listmac);
            }

        });
    }

}
