/*
 * Loads and submits hidden-danger records for a project event. The two reads take a record id: one
 * passes it directly and gets a single DangersisEntity, the other sends it in a map and gets a
 * list of DynamicEntity entries. The two writes send a caller-built PostHiddenDangersEntity. Each
 * call prefixes the token with "JWT " and hands the view and a callback to the model from
 * ModelFactory. The writes also show the server's message on an error code.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.PostHiddenDangersEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectEventDetailsPresenter extends IBasePresenter<ProjectEventDetailsContract.View> implements ProjectEventDetailsContract.Presenter {
    /**
     * Shared by all four requests; dispose releases it when it is not null.
     */
    private ProjectEventDetailsContract.Model applyForFacilitatorModel=  ModelFactory.getInstance().getProjectEventDetails();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }
    @Override
    public void mergedAbnormalHdId(String id, String authorization) {
        // The id is passed as a plain argument, not in a map; the reply is one DangersisEntity.
        applyForFacilitatorModel.mergedAbnormalHdId(id,"JWT "+authorization,mView,new RetrofitRequestCallBack<DangersisEntity>() {

            @Override
            public void successRequest(DangersisEntity dangersisEntity) {
                mView.mergedAbnormalHdId(dangersisEntity);
            }

        });
    }

    @Override
    public void mergedAbnormalHdDynamic(String id, String authorization) {
        Map<String, String> params = new HashMap<>();
        // The same kind of id goes under the key hd_id in a map here. Swapping the two calls'
        // argument forms would send the id in the wrong place.
        params.put("hd_id",id);
        applyForFacilitatorModel.mergedAbnormalHdDynamic(params,"JWT "+authorization,mView,new RetrofitRequestCallBack<List<DynamicEntity>>() {

            @Override
            public void successRequest(List<DynamicEntity> dynamicEntityList) {
                mView.mergedAbnormalHdDynamic(dynamicEntityList);
            }

        });
    }

    @Override
    public void posthiddenDangers(PostHiddenDangersEntity postHiddenDangersEntity, String authorization) {
        // The callback is raw, so the submission result arrives as an Object and goes to the view
        // uncast.
        applyForFacilitatorModel.posthiddenDangers(postHiddenDangersEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.posthiddenDangers(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void postHiddenDangersAudit(PostHiddenDangersEntity postHiddenDangersEntity, String authorization) {
        // Takes the same entity type as posthiddenDangers but goes to the audit call; the caller
        // chooses between the two by which method it invokes.
        applyForFacilitatorModel.postHiddenDangersAudit(postHiddenDangersEntity,"JWT "+authorization,mView,new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object o) {
                mView.postHiddenDangersAudit(o);
            }
            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

}
