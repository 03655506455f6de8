/*
 * Declares list, create, rename and delete operations for check tables; the View gets a list of
 * GetChecktablesEntity for the read and an untyped Object for each write.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.PostChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface InspectionSpecificationContract {
    interface Model extends BaseModel {

        void getChecktables(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        void postChecktables(PostChecktablesEntity postChecktablesEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * Changes go out as a UniversalListEntity body addressed by the int checktablesId.
         */
        void putChecktables(int checktablesId, UniversalListEntity universalListEntity, String token, BaseView baseView, RequestCallBack requestCallBack);

        void deleteChecktables(int checktablesId, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {

        void getChecktables(List<GetChecktablesEntity> getChecktablesEntity);

        void postChecktables(Object o);

        void putChecktables(Object o);

        void deleteChecktables(Object o);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The token is the second argument here, not the last as in most Presenter methods, and
         * page, Size and status are all Strings.
         */
        void getChecktables(String page, String token,String Size, String status);

        void postChecktables(PostChecktablesEntity postChecktablesEntity, String token);

        /**
         * Takes only a title, so a change made through this Presenter can carry just the new title
         * into the Model's UniversalListEntity.
         */
        void putChecktables(int checktablesId, String title, String token);

        void deleteChecktables(int checktablesId, String token);
    }
}
