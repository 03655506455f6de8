/*
 * Sends two join requests, one for a project and one for an organization, each built by wrapping a
 * code in a new OrganizationEntity. Both requests share one model, which the ModelFactory
 * singleton supplies when the presenter is constructed, and dispose releases it. Each method hands
 * the model the view and a callback. The callback passes the success payload unchanged to the view
 * method of the same name. On a code error it runs the base handling, then shows the server
 * message as a toast.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.SelectOrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

public class SelectOrganizationPresenter extends IBasePresenter<SelectOrganizationContract.View> implements SelectOrganizationContract.Presenter {
    /**
     * Obtained once at construction, so it is null only if the factory returned null, which is the
     * case dispose checks for.
     */
    private SelectOrganizationContract.Model applyForFacilitatorModel = ModelFactory.getInstance().getSelectorganization();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void postProjectsJoin(String code, String url) {
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setCode(code);
        // The url argument gets the "JWT " prefix here, so callers pass the bare value: "abc"
        // reaches the model as "JWT abc", and an already prefixed value would be doubled.
        applyForFacilitatorModel.postProjectsJoin(organizationEntity,"JWT "+url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postProjectsJoin(data);
            }
            @Override
            public void onCodeError(ApiException e) {
                // super runs first so the base error handling still happens before the toast.
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postOrganizationJoin(String code, String url) {
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setCode(code);
        applyForFacilitatorModel.postOrganizationJoin(organizationEntity,"JWT "+url, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postOrganizationJoin(data);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }
}
