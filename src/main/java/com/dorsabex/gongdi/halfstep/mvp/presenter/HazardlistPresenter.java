/*
 * Fetches one page of merged abnormal hazard records for an organization and inspection point, and
 * passes the single result object to the view. The model comes from ModelFactory at construction.
 * mergedAbnormalHd() packs its string arguments into a map and sends it with the JWT-prefixed
 * token and the view. dispose() forwards to the model if it exists.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.HazardlistContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class HazardlistPresenter extends IBasePresenter<HazardlistContract.View> implements HazardlistContract.Presenter {
    private HazardlistContract.Model applyForFacilitatorModel;

    public HazardlistPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getHazardlist();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }

    }

    @Override
    public void mergedAbnormalHd(String organization_id, String inspection_point_id, String state, String checkinfo_id, String page, String pagesize, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        // String.valueOf on a String returns it unchanged, except that a null becomes the text
        // "null". The other five keys store a null value as null. For example, a null
        // inspection_point_id is sent as "null" while a null state stays null. Page and pagesize
        // arrive already as strings and go in as given.
        params.put("inspection_point_id", String.valueOf(inspection_point_id));
        params.put("state", state);
        params.put("checkinfo_id", checkinfo_id);
        params.put("page", page);
        params.put("pagesize", pagesize);
        applyForFacilitatorModel.mergedAbnormalHd(params, "JWT " + token, mView, new RetrofitRequestCallBack<hiddendangersEntity>() {
            @Override
            public void successRequest(hiddendangersEntity data) {
                mView.mergedAbnormalHd(data);
            }
        });
    }
}
