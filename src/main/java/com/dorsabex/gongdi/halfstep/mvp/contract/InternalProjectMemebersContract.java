/*
 * Declares the contract for a project's offline member list, its departments and a member change
 * sent as a ToggleOfflineEntity. The Presenter passes ids as Strings, the Model takes string maps
 * for the two reads, and the View gets typed lists for reads and an Object for the write.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface InternalProjectMemebersContract {
    interface Model extends BaseModel {
        void getProjectUsersOffline(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
        void getprojectDepartments(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * The write uses the same ToggleOfflineEntity in the Model and in the Presenter, so no
         * conversion step is declared.
         */
        void postProjectUsers(ToggleOfflineEntity toggleOfflineEntity, String token, BaseView baseView, RequestCallBack requestCallBack);
    }

    interface View extends BaseView {
        void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList);
        /**
         * Departments arrive as OrgDepartmentsEntity items, the same type DepartmentContract
         * delivers for its department lists.
         */
        void getprojectDepartments(List<OrgDepartmentsEntity> UniversalListEntityList);
        void postProjectUsers(Object o);

    }

    interface Presenter extends BasePresenter<InternalProjectMemebersContract.View> {
        void getProjectUsersOffline(String id, String token);
        void  getprojectDepartments(String id, String token);
        void postProjectUsers(ToggleOfflineEntity toggleOfflineEntity, String token);

    }
}
