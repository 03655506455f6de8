package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.CheckItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ChecksEntity;
import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.Map;

/**
 * Contract for the inspection screen. Model, Presenter and View use the same method name for each
 * request.
 */
public interface AnExaminationContract {
    /**
     * check_action delivers a plain Object, so the caller gets no typed result.
     */
    interface View  extends BaseView {
        /**
         * 新详情接口
         */
        void shop_details(DetailsEntity detailsEntity);
        /**
         * 获取检查项(主界面工地列表)
         * @param appEntity
         */
        void shops(CheckItemEntity appEntity);

        /**
         * 查询项目工地（（主要用于查询项目本身包含有工地）
         * @param appEntity
         */
        void appChecks(CheckItemEntity appEntity);
        /**
         * 检查项状态查询（主页工地列表图标显示）
         * @param entity
         */
        void checks(ChecksEntity entity);


        /**
         * 检查
         * @param object
         */
        void check_action(Object object);
    }

    /**
     * Every request here carries the view and callback that the IBaseModel request helpers take.
     */
    interface Model extends BaseModel{

        /**
         * shop_details takes the token and shopId directly. The other requests pass their query
         * values through a params map and a method name.
         */
        void shop_details(String token, String shopId, BaseView view, RequestCallBack callBack);
        /**
         * 获取检查项(主界面工地列表)
         * @param params
         */
        void shops(String token, Map<String, String> params, String method, BaseView view, RequestCallBack callBack);

        /**
         * 查询项目工地（（主要用于查询项目本身包含有工地）
         * @param params
         */
        void appChecks(Map<String, String>  params, String method, BaseView view, RequestCallBack callBack);
        /**
         * 检查项状态查询（主页工地列表图标显示）
         * @param params
         */
        void checks(String token, String checkItemIds, Map<String, String> params, String method, BaseView view, RequestCallBack callBack);


        /**
         * 检查
         *
         * @param token
         * @param params
         * @param status 状态
         */
        void check_action(String token, String status, Map<String, String> params, String method, BaseView view, RequestCallBack callBack);
    }

    /**
     * Paging values come in as strings because the Model's params map holds only strings.
     */
    interface Presenter extends BasePresenter <View>{

        /**
         * shop_details needs only the token and shopId. shops, appChecks and checks also take
         * paging or filter values.
         */
        void shop_details(String token, String shopId);
        /**
         *
         * 获取检查项(主界面工地列表)
         * @param token
         * @param pageIndex
         * @param pageSize
         * @param keyword
         * @param shopId
         */
        void shops(String token, String pageIndex, String pageSize, String keyword, String shopId);

        /**
         * 查询项目工地（（主要用于查询项目本身包含有工地）
         *
         * @param token
         * @param shopId
         * @param pageIndex
         * @param pageSize
         */
        void appChecks(String token, String shopId, String pageIndex, String pageSize);
        /**
         * 检查项状态查询（主页工地列表图标显示）
         * @param token
         * @param checkItemIds
         * @param pageSize
         */
        void checks(String token, String checkItemIds, String pageSize);

        /**
         * 检查
         *
         * @param token
         * @param checkItemId
         * @param status
         * @param checkInfoId
         * @param multiImageUrls
         * @param abnormalReason
         */
        void check_action(String token, String checkItemId, String status, String checkInfoId, String multiImageUrls, String abnormalReason);

    }
}
