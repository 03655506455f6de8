/*
 * Sends registration and phone-login requests and hands the resulting User back to the view.
 * getRegist packs seventeen profile and address fields into one HashMap, while getLogin sends only
 * the phone number. Neither call sends a token. Both pass the map and the view to a model from
 * ModelFactory, with a callback that hands over the User on success.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entitys.User;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.ContactAddressContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class ContactAddressPresenter extends IBasePresenter<ContactAddressContract.View> implements ContactAddressContract.Presenter {

    /**
     * Set once in the constructor and disposed in dispose when it is not null.
     */
    private ContactAddressContract.Model applyForFacilitatorModel;

    public ContactAddressPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getContactAddressContract();
    }

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getRegist(String userName, String nickName, String gender, String workProvince, String workCity,
                          String workDistrict, String workPark, String workBuilding, String workFloor,
                          String workHouseNo, String province, String city, String district, String quarter,
                          String building, String floor, String houseNo) {
        // Keys match the parameter names. The work-address fields start with "work", which keeps
        // them apart from the plain province, city and district keys. Null arguments are stored as
        // null values.
        Map<String, String> strings = new HashMap();
        strings.put("userName", userName);
        strings.put("nickName", nickName);
        strings.put("gender", gender);
        strings.put("workProvince", workProvince);
        strings.put("workCity", workCity);
        strings.put("workDistrict", workDistrict);
        strings.put("workPark", workPark);
        strings.put("workBuilding", workBuilding);
        strings.put("workFloor", workFloor);
        strings.put("workHouseNo", workHouseNo);
        strings.put("province", province);
        strings.put("city", city);
        strings.put("district", district);
        strings.put("quarter", quarter);
        strings.put("building", building);
        strings.put("floor", floor);
        strings.put("houseNo", houseNo);
        applyForFacilitatorModel.getRegist(strings, mView, new RetrofitRequestCallBack<User>() {
            @Override
            public void successRequest(User beans) {
                mView.getRegist(beans);

            }
        });
    }

    @Override
    public void getLogin(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The phone number is the only value sent; on success the view gets a User, as it does
        // after registration.
        applyForFacilitatorModel.getLogin(map, mView, new RetrofitRequestCallBack<User>() {
            @Override
            public void successRequest(User beans) {
                mView.getLogin(beans);
            }
        });
    }

}
