/*
 * Fetches two paged to-do lists for an organization, the inspection list and the hidden-danger
 * list, through a model from the ModelFactory singleton. Both methods build the same three-entry
 * query map and prefix the url argument with "JWT ". They then hand the typed result,
 * UpcomingEntity or hiddendangersEntity, to the view method of the same name. Errors go only
 * through the base callback handling, and dispose releases the model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.UpcomingEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.UpcomingContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class UpcomingPersenter extends IBasePresenter<UpcomingContract.View> implements UpcomingContract.Presenter {
    private UpcomingContract.Model applyForFacilitatorModel = ModelFactory.getInstance().upcoming();
    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    /**
     * 巡检
     * @param organ_id
     * @param page
     * @param pagesize
     * @param url
     */
    @Override
    public void getTodoListCheckInfo(String organ_id, String page, String pagesize, String url) {
        Map<String, String> params = new HashMap<>();
        // The organ_id argument is sent under the key "org_id", not under its own name.
        params.put("org_id", organ_id);
        // page and pagesize stay strings and are not checked, so page "2" with pagesize "10"
        // yields the map org_id, page "2", pagesize "10" exactly as passed.
        params.put("page", page);
        params.put("pagesize", pagesize);
        applyForFacilitatorModel.getTodoListCheckInfo(params, "JWT " + url,mView, new RetrofitRequestCallBack<UpcomingEntity>() {
            @Override
            public void successRequest(UpcomingEntity upcomingEntity) {
                mView.getTodoListCheckInfo(upcomingEntity);
            }
        });
    }

    /**
     * 隐患
     * @param organ_id
     * @param page
     * @param pagesize
     * @param url
     */
    @Override
    public void getTodoListHd(String organ_id, String page, String pagesize, String url) {
        Map<String, String> params = new HashMap<>();
        // Built the same way as in getTodoListCheckInfo, again with organ_id sent under "org_id".
        params.put("org_id", organ_id);
        params.put("page", page);
        params.put("pagesize", pagesize);
        applyForFacilitatorModel.getTodoListHd(params,"JWT "+url, mView, new RetrofitRequestCallBack<hiddendangersEntity>() {
            @Override
            public void successRequest(hiddendangersEntity checksgetEntity) {
                mView.getTodoListHd(checksgetEntity);
            }
        });
    }


}
