/*
 * Reads and updates UserLotionEntity records for a project through a model from the ModelFactory
 * singleton. The get request sends the project id as a map entry and delivers a list of
 * UserLotionEntity to the view. The post request sends the given entity and delivers an untyped
 * result. Both prefix the url argument with "JWT " and leave errors to the base callback handling.
 * dispose releases the model when it is non-null.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.TrackSettingsContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackSettingsPresenter extends IBasePresenter<TrackSettingsContract.View> implements TrackSettingsContract.Presenter {

    private TrackSettingsContract.Model applyForFacilitatorModel = ModelFactory.getInstance().trackSettings();

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void getTeammanagerUserLotion(String project_id, String url) {
        Map<String,String> map = new HashMap<>();
        // The id travels as a string under the key "project_id", so a project 12 is passed as "12"
        // exactly as the caller formatted it.
        map.put("project_id",project_id);
        applyForFacilitatorModel.getTeammanagerUserLotion(map,"JWT "+url, mView, new RetrofitRequestCallBack<List<UserLotionEntity>>() {
            @Override
            public void successRequest(List<UserLotionEntity> userLotionEntity) {
                mView.getTeammanagerUserLotion(userLotionEntity);
            }
        });
    }

    @Override
    public void postTeammanagerUserLotion(UserLotionEntity userLotionEntity, String url) {
        // The entity is handed to the model as given; no fields are set or checked here.
        applyForFacilitatorModel.postTeammanagerUserLotion(userLotionEntity, "JWT "+url, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.postTeammanagerUserLotion(data);
            }
        });
    }
}
