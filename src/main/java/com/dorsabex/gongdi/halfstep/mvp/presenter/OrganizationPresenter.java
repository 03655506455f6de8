/*
 * Handles organization lists and membership changes. Each method builds a small string map or
 * PublicEntity/OrganizationEntity body and passes it to the model from ModelFactory, with a "JWT
 * "-prefixed token, the view and a callback. The callback hands the result to the view method of
 * the same name. Most write calls also show a toast when the server answers with an error code.
 * The list call takes page and page size, so repeated calls with a rising page value step through
 * the results.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.OrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class OrganizationPresenter extends IBasePresenter<OrganizationContract.View> implements  OrganizationContract.Presenter{

    /**
     * This one model is shared by every request; dispose releases it if present.
     */
    private OrganizationContract.Model applyForFacilitatorModel=  ModelFactory.getInstance().getOrganization();

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getOrganization(String page, String pagesize, String orgId, String authorization) {
        // Paging values travel as strings and are sent as given, for example page "1" and pagesize
        // "20"; nothing here checks that they parse as numbers.
        Map<String, String> params = new HashMap<>();
        params.put("page",page);
        params.put("pagesize",pagesize);
        params.put("organ_id",orgId);
        applyForFacilitatorModel.getOrganization(params,"JWT "+authorization, mView, new RetrofitRequestCallBack<organizationEnity>() {
            @Override
            public void successRequest(organizationEnity loginEntity) {
                mView.getOrganization(loginEntity);
            }
        });
    }

    @Override
    public void postOrganization(String trim, String authorization) {
        // Only the name field is set; the text in trim becomes the new organization's name.
        PublicEntity publicEntity=new PublicEntity();
        publicEntity.setName(trim);
        applyForFacilitatorModel.postOrganization(publicEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object o) {
                mView.postOrganization(o);
            }

        });
    }

    @Override
    public void postOrganizationLeave(int project, String id) {
        PublicEntity publicEntity=new PublicEntity();
        publicEntity.setOrganization_id(project);
        applyForFacilitatorModel.postOrganizationLeave(publicEntity,"JWT "+id,mView,new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object o) {
                mView.postOrganizationLeave(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void postOrganizationJoin(String code, String authorization) {
        // Joining an organization needs only the code; no other field of the entity is set.
        OrganizationEntity organizationEntity=new OrganizationEntity();
        organizationEntity.setCode(code);
        applyForFacilitatorModel.postOrganizationJoin(organizationEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postOrganizationJoin(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postProjectsJoin(String code, String authorization) {
        // Same body as postOrganizationJoin, but routed to the project join call.
        OrganizationEntity organizationEntity=new OrganizationEntity();
        organizationEntity.setCode(code);
        applyForFacilitatorModel.postProjectsJoin(organizationEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postProjectsJoin(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void putOrganization(int id, String name, String authorization) {
        // The name goes in the body, while the numeric id is passed separately, so the id, not the
        // body, picks which organization is renamed.
        PublicEntity publicEntity=new PublicEntity();
        publicEntity.setName(name);
        applyForFacilitatorModel.putOrganization(id,publicEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.putOrganization(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }
}
