/*
 * Sends InspectionContract requests: the check tables for an event id, check tables filtered by
 * project type and type, and creating, reading and updating one hazard-pool record. The model is
 * taken from ModelFactory in the constructor. Each method forwards its map, id or entity to the
 * model with the JWT-prefixed token and the view. The success callback passes the result to the
 * view method of the same name. dispose() here is empty and does not call into the model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.HdPoolEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionPersenter extends IBasePresenter<InspectionContract.View> implements InspectionContract.Presenter {

    private InspectionContract.Model applyForFacilitatorModel;

    public InspectionPersenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getInspection();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void getAllCheckTables(String even_id, String token) {
        // even_id is the only key. A null argument is stored as null in the map.
        Map<String, String> params = new HashMap<>();
        params.put("even_id", even_id);
        applyForFacilitatorModel.getAllCheckTables(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<AllCheckTablesEntity>>() {
            @Override
            public void successRequest(List<AllCheckTablesEntity> data) {
                mView.getAllCheckTables(data);
            }
        });
    }

    @Override
    public void getchecktables(String project_type, String type, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("project_type", project_type);
        params.put("type", type);
        // The presenter method is spelled getchecktables, while the model and view methods it
        // connects are getChecktables.
        applyForFacilitatorModel.getChecktables(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<CheckTablesEntity>>() {
            @Override
            public void successRequest(List<CheckTablesEntity> data) {
                mView.getChecktables(data);
            }
        });
    }

    @Override
    public void postHdpool(HdPoolEntity hdPoolEntity, String token) {
        // Creating and updating share the HdPoolEntity body type. The raw callback delivers the
        // response as a plain Object.
        applyForFacilitatorModel.postHdpool(hdPoolEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postHdpool(data);
            }
        });
    }

    @Override

    public void getHdpool(int id, String token) {
        // Reading a record needs only its int id. The reply is typed as GetHdPoolEntity, not the
        // HdPoolEntity used for writing.
        applyForFacilitatorModel.getHdpool(id, "JWT " + token, mView, new RetrofitRequestCallBack<GetHdPoolEntity>() {
            @Override
            public void successRequest(GetHdPoolEntity data) {
                mView.getHdpool(data);
            }
        });
    }

    @Override
    public void putHdPool(int id, HdPoolEntity hdPoolEntity, String token) {
        // The update pairs the record id with the full entity body that the caller has filled in.
        applyForFacilitatorModel.putHdPool(id, hdPoolEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putHdPool(data);
            }
        });
    }
}
