/*
 * Lays out the report feature: adding a shop report with files, listing and counting reports, and
 * three detail lookups. Presenter entries take project ids and form values, Model requests add a
 * token, a BaseView and a RequestCallBack, and View callbacks receive typed results.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeListEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopsEntity;
import com.dorsabex.gongdi.halfstep.entity.ShopstotalEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.io.File;
import java.util.Map;

/**
 * @PackageName :  com.dorsabex.gongdi.halfstep.mvp.contract
 * @FileName :  RegisteredContract
 * @Function : 报备mvp协议
 */
public interface RegisteredContract {

    interface Model extends BaseModel {


        /**
         * The body map holds Object values, unlike the String maps elsewhere, so it can carry the
         * Presenter's File arguments alongside its strings.
         */
        void shops(Map<String, Object> body, String token, BaseView baseView, RequestCallBack requestCallBack);

        //列表
        void list(Map<String, String> fields, String token, BaseView baseView, RequestCallBack requestCallBack);

        //列表统计
        void shopstotal(String token, BaseView baseView, RequestCallBack requestCallBack);

        //详情
        void shop_detail(String token, String projectId, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * Keyed by a String id rather than a projectId. Its View callback receives the same
         * DetailsEntity as shop_detail.
         */
        void shop_details(String token, String id, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * Takes a String map and, like list, returns a HomeListEntity.
         */
        void shopsDeta(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

    }

    interface View extends BaseView {

        //添加
        void shops(ShopsEntity shopsEntity);

        //列表
        void list(HomeListEntity homeListEntity);

        //列表统计
        void shopstotal(ShopstotalEntity homeListEntity);

        //详情
        void shop_detail(DetailsEntity detailsEntity);

        void shop_details(DetailsEntity homeListEntity);

        void shopsDeta(HomeListEntity homeListEntity);
    }

    /**
     * Among these entries only list takes a token, while every Model method needs one.
     */
    interface Presenter extends BasePresenter<View> {

        //添加
        void shops(File file, File nameList, File fromPerson1, File fromPerson2, String projectId, String shopType, String shopName, String lat, String lng, String tmp1, String tmp2, String tmp3, String tmp4, String tmp5);

        //列表
        void list(String projectId, String token, String number, String project_name, String allSearch);

        //列表统计
        void shopstotal(String projectId);

        //详情
        void shop_detail(String projectId, String id);

        void shop_details(String projectId, String id);

        /**
         * shop_details and shopsDeta both take a projectId and an id here. Their Model
         * counterparts take an id alone and a map, respectively.
         */
        void shopsDeta(String projectId, String id);
    }
}
