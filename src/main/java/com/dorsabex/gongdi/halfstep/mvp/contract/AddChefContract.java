/*
 * Declares the three MVP roles of the add-chef screen. The Presenter's methods take the raw inputs
 * as strings. The Model's methods take a parameter map, the view and a RequestCallBack, and carry
 * out the city-list and submit requests. The View's methods receive either the list of
 * AreaCityListEntity or the submit result.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Add-chef form: the city list and the form submission. Neither call takes a token.
 */
public interface AddChefContract {
    interface Model extends BaseModel {
        void citylist(Map<String, String> map, BaseView view, RequestCallBack callBack);

        void inster(Map<String, String> map, BaseView view, RequestCallBack callBack);
    }

    interface View extends BaseView {
        void citylist(List<AreaCityListEntity> data);

        void inster(Object object);
    }

    interface Presenter extends BasePresenter<AddChefContract.View> {
        void citylist();

        /**
         * Nineteen positional String parameters: the person, the current address and the target
         * address parts. All share one type, so callers must keep this exact order; two swapped
         * fields still compile.
         */
        void inster(String userName, String nickName, String avatar, String phone, String features, String style,
                    String country, String province, String city, String district, String quarter, String building,
                    String floor, String houseNo, String targetDistrict, String targetPark, String targetBuilding,
                    String targetFloor, String targetHouseNo);
    }
}
