/*
 * Turns each statistics query from the view into a request on one data-analysis model and sends
 * the successful reply back to the view method of the same name. Project-scoped queries build a
 * fresh String map keyed by project_id. The organization-scoped twins use organization_id as the
 * key. The two weekly-count queries also add start_day and end_day. The token goes out as "JWT "
 * plus the token, together with mView and a callback that overrides only successRequest, so other
 * outcomes are left to RetrofitRequestCallBack's own handling. dispose hands teardown to the
 * model.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.CheckEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckitemsEntity;
import com.dorsabex.gongdi.halfstep.entity.DayEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.DataAnalysisContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据分析模块
 */

public class DataAnalysisPresenter extends IBasePresenter<DataAnalysisContract.View> implements DataAnalysisContract.Presenter{
    /**
     * The one model behind all sixteen query methods and dispose, taken from the ModelFactory
     * singleton when the presenter is constructed.
     */
    private DataAnalysisContract.Model applyForFacilitatorModel = ModelFactory.getInstance().getDataAnalySis();

    @Override
    public void dispose() {
        // Skips teardown when the factory supplied no model, so dispose itself does not throw
        // NullPointerException.
        if (applyForFacilitatorModel != null)
            applyForFacilitatorModel.dispose();
    }

    @Override
    public void getDays(String project_id,String userToken) {
        // A fresh map per call keeps one request's parameters out of another; the id goes in as
        // given, and HashMap stores a null id as a null value rather than rejecting it.
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // The token is sent as the string "JWT " followed by the token, so a null token becomes
        // "JWT null"; mView is handed to the model along with the callback.
        applyForFacilitatorModel.getDays(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                // The list reaches the view unchanged, with no filtering or sorting in the
                // presenter.
                mView.getDays(object);
            }
        });
    }

    @Override
    public void getMonths(String project_id,String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // Same request shape as getDays, with only the model call and the view method different;
        // the reply is again a list of DayEntity.
        applyForFacilitatorModel.getMonths(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                mView.getMonths(object);
            }
        });
    }

    @Override
    public void getRightNows(String project_id,String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // Current figures also come back as a DayEntity list, so the callback type matches
        // getDays.
        applyForFacilitatorModel.getRightNows(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                mView.getRightNows(object);
            }
        });
    }

    @Override
    public void getMonthsCheckitems(String project_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // Check-item queries return a single CheckitemsEntity rather than a list, so the callback
        // is typed to that entity.
        applyForFacilitatorModel.getMonthsCheckitems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getMonthsCheckitems(object);
            }
        });
    }

    @Override
    public void getWeeksCheckitems(String project_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        applyForFacilitatorModel.getWeeksCheckitems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getWeeksCheckitems(object);
            }
        });
    }

    @Override
    public void getWeeksCheckCounts(String project_id, String start_day, String end_day, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // The day range is forwarded as raw strings with no parsing or order check, so a start_day
        // after end_day, or an unexpected format, reaches the model untouched.
        params.put("start_day", start_day);
        params.put("end_day", end_day);
        // Weekly counts arrive as a CheckEntity, the same reply type the up-to-now analysis uses.
        applyForFacilitatorModel.getWeeksCheckCounts(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckEntity>() {
            @Override
            public void successRequest(CheckEntity object) {
                mView.getWeeksCheckCounts(object);
            }
        });
    }

    @Override
    public void getUpToNowDataanlysis(String project_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        // The overall analysis to date is requested with only the project id and no day range.
        applyForFacilitatorModel.getUpToNowDataanlysis(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckEntity>() {
            @Override
            public void successRequest(CheckEntity object) {
                mView.getUpToNowDataanlysis(object);
            }
        });
    }

    @Override
    public void getUptonowCheckItems(String project_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("project_id", project_id);
        applyForFacilitatorModel.getUptonowCheckItems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getUptonowCheckItems(object);
            }
        });
    }

    @Override
    public void getOrgDays(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        // Organization counterpart of getDays: the only change is the key organization_id in place
        // of project_id, and the reply goes to getOrgDays.
        params.put("organization_id", organization_id);
        applyForFacilitatorModel.getOrgDays(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                mView.getOrgDays(object);
            }
        });
    }

    @Override
    public void getOrgMonths(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        applyForFacilitatorModel.getOrgMonths(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                mView.getOrgMonths(object);
            }
        });
    }

    @Override
    public void getOrRightNows(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        // Mirrors getRightNows for an organization id and forwards to the view's getOrRightNows.
        applyForFacilitatorModel.getOrRightNows(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<List<DayEntity>>() {
            @Override
            public void successRequest(List<DayEntity> object) {
                mView.getOrRightNows(object);
            }
        });
    }

    @Override
    public void getOrgMonthsCheckitems(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        applyForFacilitatorModel.getOrgMonthsCheckitems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getOrgMonthsCheckitems(object);
            }
        });
    }

    @Override
    public void getOrgWeeksCheckitems(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        applyForFacilitatorModel.getOrgWeeksCheckitems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getOrgWeeksCheckitems(object);
            }
        });
    }

    @Override
    public void getOrgWeeksCheckCounts(String organization_id, String start_day, String end_day, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        // As in the project version, the range strings go in unchecked alongside organization_id.
        params.put("start_day", start_day);
        params.put("end_day", end_day);
        applyForFacilitatorModel.getOrgWeeksCheckCounts(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckEntity>() {
            @Override
            public void successRequest(CheckEntity object) {
                mView.getOrgWeeksCheckCounts(object);
            }
        });
    }

    @Override
    public void getOrgUpToNowDataanlysis(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        applyForFacilitatorModel.getOrgUpToNowDataanlysis(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckEntity>() {
            @Override
            public void successRequest(CheckEntity object) {
                mView.getOrgUpToNowDataanlysis(object);
            }
        });
    }

    @Override
    public void getOrgUptonowCheckItems(String organization_id, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        // Last of the organization queries; like the others, it reports only success to the view.
        applyForFacilitatorModel.getOrgUptonowCheckItems(params,"JWT " + userToken, mView, new RetrofitRequestCallBack<CheckitemsEntity>() {
            @Override
            public void successRequest(CheckitemsEntity object) {
                mView.getOrgUptonowCheckItems(object);
            }
        });
    }
}
