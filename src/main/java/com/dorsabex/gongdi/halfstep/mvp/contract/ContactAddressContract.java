/*
 * Declares the MVP roles for phone registration and login. The Presenter takes the raw fields as
 * strings. The Model takes a parameter map, the view and a RequestCallBack for each request. The
 * View receives a User from either call.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entitys.User;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * Registration and login by phone. Neither call takes a token.
 */
public interface ContactAddressContract {
    interface Model extends BaseModel {
        void getRegist(Map<String, String> map, BaseView view, RequestCallBack callBack);

        void getLogin(Map<String, String> map, BaseView view, RequestCallBack callBack);
    }

    interface View extends BaseView {
        void getRegist(User user);

        void getLogin(User user);
    }

    interface Presenter extends BasePresenter<ContactAddressContract.View> {
        /**
         * Seventeen positional String parameters: gender, the work-place address parts, then the
         * home address parts. Because all of them are String, two swapped arguments still compile,
         * so callers must keep this exact order.
         */
        void getRegist(String userName, String nickName, String gender, String workProvince, String workCity,
                       String workDistrict, String workPark, String workBuilding, String workFloor,
                       String workHouseNo, String province, String city, String district, String quarter,
                       String building, String floor, String houseNo);

        /**
         * Login needs only the phone, while registration needs the full profile.
         */
        void getLogin(String phone);
    }
}
