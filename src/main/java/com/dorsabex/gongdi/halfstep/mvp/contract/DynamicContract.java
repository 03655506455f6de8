/*
 * Declares a contract that fetches a list of DynamicEntity items by id and page: the Presenter
 * takes an id, a page and a token, and the View receives the resulting list.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface DynamicContract {
    interface Model extends BaseModel {
        /**
         * Takes id and page as separate arguments besides the query map; the Presenter's dynamic
         * supplies no map, so this contract does not fix what the map holds.
         */
        void dynamic(String id, String page, Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        void dynamic(List<DynamicEntity> dynamicEntities);
    }

    interface Presenter extends BasePresenter<DynamicContract.View> {
        void dynamic(String id, String page, String token);
    }
}
