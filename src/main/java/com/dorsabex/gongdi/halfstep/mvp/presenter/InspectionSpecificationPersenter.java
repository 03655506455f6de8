/*
 * Manages check-table entries: creating one from a PostChecktablesEntity, listing entries by
 * project type, type and parent id, deleting by id and renaming by id. Each call goes through the
 * model that ModelFactory's postInspectionSpecifica() returns, with the JWT-prefixed token and the
 * view. Success results go to the view method of the same name. Only deletion overrides error
 * handling, showing the error message as a toast after the base handling. dispose() forwards to
 * the model when it is not null.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.PostChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionSpecificationContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionSpecificationPersenter extends IBasePresenter<InspectionSpecificationContract.View> implements InspectionSpecificationContract.Presenter {
    private InspectionSpecificationContract.Model applyForFacilitatorModel;

    public InspectionSpecificationPersenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().postInspectionSpecifica();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void postChecktables(PostChecktablesEntity postChecktablesEntity, String token) {
        applyForFacilitatorModel.postChecktables(postChecktablesEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postChecktables(data);
            }
        });
    }

    @Override
    public void getChecktables(String project_type, String type, String parent_id, String token) {
        // parent_id is sent alongside project_type and type, and all three go in as given, null
        // included. The reply arrives as a typed list of GetChecktablesEntity.
        Map<String, String> map = new HashMap<>();
        map.put("project_type", project_type);
        map.put("type", type);
        map.put("parent_id", parent_id);
        applyForFacilitatorModel.getChecktables(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<GetChecktablesEntity>>() {
            @Override
            public void successRequest(List<GetChecktablesEntity> data) {
                mView.getChecktables(data);
            }
        });
    }

    @Override
    public void deleteChecktables(int id, String token) {
        // The id is passed straight to the model; no map is built for a delete. A failure code
        // shows its message to the user instead of passing silently.
        applyForFacilitatorModel.deleteChecktables(id, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.deleteChecktables(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void putChecktables(int id, String name, String token) {
        // The rename reuses UniversalListEntity as the request body, with only setName called on
        // it. The id travels separately as the first argument.
        UniversalListEntity universalListEntity = new UniversalListEntity();
        universalListEntity.setName(name);
        applyForFacilitatorModel.putChecktables(id, universalListEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putChecktables(data);
            }
        });
    }
}
