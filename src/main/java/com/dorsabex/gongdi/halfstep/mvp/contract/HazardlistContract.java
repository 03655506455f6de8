/*
 * Declares the contract for fetching merged abnormal hidden-danger records: six filter strings and
 * a token go to the Presenter, the Model takes a string map, and the View gets one
 * hiddendangersEntity.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

public interface HazardlistContract {
    interface Model extends BaseModel {
        void mergedAbnormalHd( Map<String,String> map,String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity);
    }

    interface Presenter extends BasePresenter<HazardlistContract.View> {
        /**
         * All six filters, page size and page number included, are Strings, so numeric values have
         * to be formatted as text by the caller; the token comes last.
         */
        void mergedAbnormalHd(String pageSize, String pageNumber, String submitOrgId, String limitPicture, String teamOrgId, String dangerSource,String token);
    }
}
