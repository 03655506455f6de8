/*
 * Sends the fields of a chef sign-up form, and a request for the city list, to a model that the
 * constructor gets from ModelFactory. Each request method builds a string map of parameters and
 * calls the model with that map and the view. It also passes an anonymous RetrofitRequestCallBack
 * whose successRequest hands the payload to the view method of the same name. Both requests go
 * through one model field, which dispose releases.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.AddChefContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddChefPresenter extends IBasePresenter<AddChefContract.View> implements AddChefContract.Presenter {

    /**
     * Set once in the constructor; both request methods and dispose go through it.
     */
    private AddChefContract.Model applyForFacilitatorModel;

    public AddChefPresenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getApplyForFacilitatorModel();
    }

    @Override
    public void dispose() {
        // The null check lets dispose run even when the factory gave back no model.
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void citylist() {
        // The city list request takes no parameters, so an empty map is sent.
        Map<String, String> strings = new HashMap();
        applyForFacilitatorModel.citylist(strings, mView, new RetrofitRequestCallBack<List<AreaCityListEntity>>() {
            @Override
            public void successRequest(List<AreaCityListEntity> data) {
                mView.citylist(data);
            }
        });
    }

    @Override
    public void inster(String userName, String nickName, String avatar, String phone, String features, String style,
                       String country, String province, String city, String district, String quarter, String building,
                       String floor, String houseNo, String targetDistrict, String targetPark, String targetBuilding,
                       String targetFloor, String targetHouseNo) {
        // Each argument is stored under a key spelled like its parameter name, for example avatar
        // under "avatar". Null arguments are kept as null values, because HashMap accepts them.
        Map<String, String> map = new HashMap();
        map.put("userName", userName);
        map.put("nickName", nickName);
        map.put("avatar", avatar);
        map.put("phone", phone);
        map.put("features", features);
        map.put("style", style);
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("quarter", quarter);
        map.put("building", building);
        map.put("floor", floor);
        map.put("houseNo", houseNo);
        map.put("targetDistrict", targetDistrict);
        map.put("targetPark", targetPark);
        map.put("targetBuilding", targetBuilding);
        map.put("targetFloor", targetFloor);
        map.put("targetHouseNo", targetHouseNo);
        // Only successRequest is overridden, so any other outcome is left to the callback's own
        // handling.
        applyForFacilitatorModel.inster(map, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object object) {
                mView.inster(object);
            }
        });
    }

}
