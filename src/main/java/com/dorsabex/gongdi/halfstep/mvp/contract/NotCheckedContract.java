/*
 * Declares the contract for fetching third-party inspection items marked unchecked for a project:
 * the Presenter takes a project id, a page number and a token, and the View gets one
 * UncheckEntity.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.UncheckEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

public interface NotCheckedContract {
    interface Model extends BaseModel {
        /**
         * The Presenter's projectId and pageNumber are Strings, which matches the String values
         * this map holds.
         */
        void thirdPartyInspectionUncheck(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        void thirdPartyInspectionUncheck(UncheckEntity uncheckEntity);
    }

    interface Presenter extends BasePresenter<NotCheckedContract.View> {
        void thirdPartyInspectionUncheck(String projectId, String pageNumber, String token);
    }
}
