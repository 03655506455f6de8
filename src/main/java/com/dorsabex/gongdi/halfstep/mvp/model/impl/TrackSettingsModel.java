/*
 * Reads and saves user-lotion data for the track-settings screen. getTeammanagerUserLotion sends a
 * query map and token through the list variant of the inherited helper, while
 * postTeammanagerUserLotion sends a UserLotionEntity through the object variant.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.impl;

import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;
import com.dorsabex.gongdi.halfstep.mvp.base.IBaseModel;
import com.dorsabex.gongdi.halfstep.mvp.contract.TrackSettingsContract;

import java.util.Map;

public class TrackSettingsModel extends IBaseModel implements TrackSettingsContract.Model {

    @Override
    public void getTeammanagerUserLotion(Map<String, String> map, String token, BaseView view, RequestCallBack callBack) {
        setFlowAbleListRequestConfig(retrofitHelper.getTeammanagerUserLotion(map,token) ,view,callBack,true);
    }

    @Override
    public void postTeammanagerUserLotion(UserLotionEntity request, String token, BaseView view, RequestCallBack callBack) {
        // Both methods pass the token string straight to retrofitHelper, and neither keeps it in a
        // field.
        setFlowAbleObjectRequestConfig(retrofitHelper.postTeammanagerUserLotion(request, token), view, callBack, true);
    }
}
