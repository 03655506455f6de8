/*
 * Saves and loads a project's set of "five" information entries. postFiveInfo wraps the project id
 * and the entry list in a FiveInfoEntity body, while getFiveInfo sends the id as a query map. Both
 * prefix the token with "JWT " and use a model that the instance initializer takes from the
 * factory's postSeeFiveDirections method; each result goes to the view method of the same name.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import android.util.Log;

import com.dorsabex.gongdi.halfstep.entity.FiveInfoDataEntity;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.SeeFiveDirectionsContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeeFiveDirectionsPresenter extends IBasePresenter<SeeFiveDirectionsContract.View> implements SeeFiveDirectionsContract.Presenter {

    private SeeFiveDirectionsContract.Model applyForFacilitatorModel;

    {
        applyForFacilitatorModel =ModelFactory.getInstance().postSeeFiveDirections();
    }


    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void postFiveInfo(String project_id, List<FiveInfoEntity.fiveInfo> fiveInfos, String Token) {
        FiveInfoEntity fiveInfoEntity=new FiveInfoEntity();
        // Integer.parseInt turns "25" into 25, but a non-numeric id throws NumberFormatException
        // here, before any request is made.
        fiveInfoEntity.setProject_id(Integer.parseInt(project_id));
        fiveInfoEntity.setFiveInfo(fiveInfos);
        // fiveInfos.size() is evaluated here, so the list is read before the request is sent.
        Log.i("JFLJDKF","FJDKLJK17   "+fiveInfos.size());
        applyForFacilitatorModel.postFiveInfo(fiveInfoEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.postFiveInfo(object);
            }
        });
    }

    @Override
    public void getFiveInfo(String project_id, String Token) {
        Map<String,String> map=new HashMap<>();
        map.put("project_id",project_id);
        // The load side keeps the id as a string, and the entries come back as FiveInfoDataEntity
        // objects rather than the nested type that is posted.
        applyForFacilitatorModel.getFiveInfo(map, "JWT " + Token, mView, new RetrofitRequestCallBack<List<FiveInfoDataEntity>>() {
            @Override
            public void successRequest(List<FiveInfoDataEntity> object) {
                mView.getFiveInfo(object);
            }
        });
    }
}
