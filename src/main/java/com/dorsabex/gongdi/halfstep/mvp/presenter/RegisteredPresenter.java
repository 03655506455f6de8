/*
 * Drives the shop registration screens: a paged and filtered list, shop creation with four image
 * files, two detail lookups and a total count. Each method builds its parameters, prefixes the
 * token with "JWT ", and calls a model that the instance initializer takes from the ModelFactory
 * singleton. Success results go to the view through anonymous RetrofitRequestCallBack instances.
 * The presenter's shopsDeta and shop_detail call the model and view methods with each other's
 * names, so a change to one pairing must keep that crossing.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeListEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopsEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopstotalEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.RegisteredContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RegisteredPresenter extends IBasePresenter<RegisteredContract.View> implements RegisteredContract.Presenter {

    /**
     * Set once per instance from the factory and released in dispose.
     */
    private RegisteredContract.Model applyForFacilitatorModel;

    {
        applyForFacilitatorModel = ModelFactory.getInstance().getRegisteredContract();
    }


    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void list(String page, String pagesize, String keyword, String state, String Token) {
        // The keyword, page and pagesize entries are always present. The state entry is added only
        // when TextUtils.isEmpty is false, so both null and "" leave the state filter out.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        if (!TextUtils.isEmpty(state))
            map.put("state", state);
        map.put("page", page);
        map.put("pagesize", pagesize);
        applyForFacilitatorModel.list(map, "JWT " + Token, mView, new RetrofitRequestCallBack<HomeListEntity>() {
            @Override
            public void successRequest(HomeListEntity object) {
                mView.list(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                // Unlike the project presenters, this toast uses getMessage() rather than
                // getMsg().
                mView.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void shops(File shop_pic, File oper_pic, File hygiene_pic, File business_pic, String name, String names, String address, String operator, String phone, String c_time, String range, String operat, String remarks, String Token) {
        // The map is String-to-Object because it mixes the four File images with the text fields.
        // The model receives the keys exactly as they are written here.
        Map<String, Object> map = new HashMap<>();
        map.put("shop_pic", shop_pic);
        map.put("oper_pic", oper_pic);
        map.put("hygiene_pic", hygiene_pic);
        map.put("business_pic", business_pic);
        map.put("name", name);
        map.put("names", names);
        map.put("address", address);
        map.put("operator", operator);
        map.put("phone", phone);
        map.put("c_time", c_time);
        map.put("range", range);
        map.put("operat", operat);
        map.put("remarks", remarks);
        applyForFacilitatorModel.shops(map, "JWT " + Token, mView, new RetrofitRequestCallBack<ShopsEntity>() {
            @Override
            public void successRequest(ShopsEntity object) {
                mView.shops(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void shopsDeta(String shop_id, String Token) {
        // This presenter method calls the model's shop_detail with the raw id and no map, then
        // passes the result to the view's shop_detail.
        applyForFacilitatorModel.shop_detail(shop_id, "JWT " + Token, mView, new RetrofitRequestCallBack<DetailsEntity>() {
            @Override
            public void successRequest(DetailsEntity object) {
                mView.shop_detail(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                // Only the base error handling runs here; no toast is shown.
                super.onCodeError(e);
            }
        });
    }

    @Override
    public void shop_details(String id, String Token) {
        // The id is passed to the model as a bare string, as in shopsDeta, with results delivered
        // to the view's shop_details.
        applyForFacilitatorModel.shop_details(id, "JWT " + Token, mView, new RetrofitRequestCallBack<DetailsEntity>() {
            @Override
            public void successRequest(DetailsEntity object) {
                mView.shop_details(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
            }
        });
    }

    @Override
    public void shopstotal(String Token) {
        // Only the token is needed; the totals are not scoped by any id.
        applyForFacilitatorModel.shopstotal("JWT " + Token, mView, new RetrofitRequestCallBack<ShopstotalEntity>() {
            @Override
            public void successRequest(ShopstotalEntity object) {
                mView.shopstotal(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);

            }
        });
    }

    @Override
    public void shop_detail(String id, String Token) {
        // Wraps the id in a map keyed "id" and calls the model's shopsDeta. The result is a
        // HomeListEntity, the same type list returns, and it goes to the view's shopsDeta.
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        applyForFacilitatorModel.shopsDeta(map, "JWT " + Token, mView, new RetrofitRequestCallBack<HomeListEntity>() {
            @Override
            public void successRequest(HomeListEntity object) {
                mView.shopsDeta(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);

            }
        });
    }
}
