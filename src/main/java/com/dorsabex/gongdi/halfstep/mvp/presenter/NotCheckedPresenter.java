/*
 * Requests the unchecked third-party inspection data for one organization and month, then hands
 * the decoded UncheckEntity to the view.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.UncheckEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.NotCheckedContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class NotCheckedPresenter extends IBasePresenter<NotCheckedContract.View> implements NotCheckedContract.Presenter {
    /**
     * Taken from ModelFactory when the presenter is constructed; the single request goes through
     * it.
     */
    private NotCheckedContract.Model homeFragmentModel = ModelFactory.getInstance().NotCheckedContract();

    @Override
    public void dispose() {
    }

    @Override
    public void thirdPartyInspectionUncheck(String organ_id, String month_str , String authorization) {
        // The organization id is sent under the key o_id, not organ_id. month_str is passed
        // through in whatever format the caller supplies.
        Map<String, String> params = new HashMap<>();
        params.put("o_id",organ_id);
        params.put("month_str",month_str);
        // The raw token gets "JWT " prepended before it reaches the model.
        homeFragmentModel.thirdPartyInspectionUncheck(params,"JWT "+authorization, mView, new RetrofitRequestCallBack<UncheckEntity>() {
            @Override
            public void successRequest(UncheckEntity homeLabelEntity) {
                mView.thirdPartyInspectionUncheck(homeLabelEntity);
            }
        });
    }
}
