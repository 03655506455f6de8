/*
 * Drives the check-list screens. It requests paged check records, merged abnormal hidden dangers,
 * one check record by id, the hidden-danger pool and project users. It also creates a check
 * record, replaces and reads a project's outside-system users, deletes from the pool in a batch
 * and reads hidden-danger state counts. Every method follows one pattern. It puts its query values
 * in a HashMap under keys that match the parameter names and puts "JWT " in front of the token.
 * Then it calls the model with the view and a callback whose successRequest hands the payload to
 * the view method of the same name. No callback here overrides the error paths, so those are left
 * to the callback's own handling. The model is fetched once from ModelFactory and released in
 * dispose.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.CheckInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.BatchDeleteEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckListPersenter extends IBasePresenter<CheckListContract.View> implements CheckListContract.Presenter {


    /**
     * Assigned in the constructor from ModelFactory's getChecklist() and shared by every request
     * method.
     */
    private CheckListContract.Model applyForFacilitatorModel;

    public CheckListPersenter() {
        applyForFacilitatorModel = ModelFactory.getInstance().getChecklist();
    }

    @Override
    public void dispose() {
        // Guarded so that dispose does nothing when no model was obtained.
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void checkInfo(String organization_id, String check_type, String project_id,
                          String state, String user_id, String page, String pagesize, String token) {
        // All seven filters go into the map even when null, since HashMap accepts null values.
        // page and pagesize stay strings, as the caller passed them.
        Map<String, String> map = new HashMap<>();
        map.put("organization_id",organization_id);
        map.put("check_type",check_type);
        map.put("project_id",project_id);
        map.put("state",state);
        map.put("user_id",user_id);
        map.put("page",page);
        map.put("pagesize",pagesize);
        // The token is sent as "JWT " + token; a null token becomes "JWT null" through string
        // concatenation.
        applyForFacilitatorModel.checkInfo(map,"JWT " + token, mView, new RetrofitRequestCallBack<ChecksgetEntity>() {
            @Override
            public void successRequest(ChecksgetEntity checksgetEntity) {
                mView.checkInfo(checksgetEntity);
            }
        });

    }

    @Override
    public void mergedAbnormalHd(String project_id, String checkinfo_id, String check_type, String user_id, String state,
                                 String page, String pagesize, String token) {
        // Uses the same paging keys as checkInfo, but adds checkinfo_id and has no
        // organization_id.
        Map<String, String> map = new HashMap<>();
        map.put("project_id",project_id);
        map.put("checkinfo_id",checkinfo_id);
        map.put("check_type",check_type);
        map.put("user_id",user_id);
        map.put("state",state);
        map.put("page",page);
        map.put("pagesize",pagesize);

        applyForFacilitatorModel.mergedAbnormalHd(map,"JWT " + token,mView, new RetrofitRequestCallBack<hiddendangersEntity>() {
            @Override
            public void successRequest(hiddendangersEntity hiddendangersEntity) {
                mView.mergedAbnormalHd(hiddendangersEntity);
            }
        });

    }

    @Override
    public void checkInfoId(String id, String token) {
        // Only the id and the authorization value are needed, so no map is built.
        applyForFacilitatorModel.checkInfoId(id, "JWT " + token, mView, new RetrofitRequestCallBack<NoticeNewEntity>() {

            @Override
            public void successRequest(NoticeNewEntity noticeNewEntity) {
                mView.checkInfoId(noticeNewEntity);
            }
        });
    }

    @Override
    public void getHdPool(String project_id, String check_type, String token) {
        // The pool is filtered by project and check type only, and the result is a list rather
        // than a paged entity.
        Map<String,String> map = new HashMap<>();
        map.put("project_id",project_id);
        map.put("check_type",check_type);
        applyForFacilitatorModel.getHdPool(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<HdpoolProjectIdEntity>>() {
            @Override
            public void successRequest(List<HdpoolProjectIdEntity> data) {
                mView.getHdPool(data);
            }
        });
    }

    @Override
    public void getProjectUsers(String project_id, String department_id, String keyword, String token) {
        // keyword is sent in the same map as the project and department ids; a null keyword is
        // stored as a null value.
        Map<String ,String > map = new HashMap<>();
        map.put("project_id",project_id);
        map.put("department_id",department_id);
        map.put("keyword",keyword);
        applyForFacilitatorModel.getProjectUsers(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<ProjectUsersEntity>>() {
            @Override
            public void successRequest(List<ProjectUsersEntity> data) {
               mView.getProjectUsers(data);
            }
        });

    }

    @Override
    public void postCheckInfo(CheckInfoEntity checkInfoEntity, String token) {
        // The callback is a raw RetrofitRequestCallBack, so successRequest receives the result as
        // a plain Object.
        applyForFacilitatorModel.postCheckInfo(checkInfoEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {

            @Override
            public void successRequest(Object data) {
                mView.postCheckInfo(data);
            }
        });
    }

    @Override
    public void putProjectOutsysUsers(String project_id, ProjectOutSysUsersEntity projectOutSysUsersEntity, String token) {
        // The project id goes in the query map, while the new user data travels as the
        // ProjectOutSysUsersEntity body.
        Map<String,String> map = new HashMap<>();
        map.put("project_id",project_id);
        applyForFacilitatorModel.putProjectOutsysUsers(map,projectOutSysUsersEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putProjectOutsysUsers(data);
            }
        });
    }

    @Override
    public void getprojectOutsysUsers(String project_id, String token) {
        Map<String,String> map = new HashMap<>();
        map.put("project_id",project_id);
        // Only project_id is sent; on success the view receives a list of
        // ProjectOutSysUsersItemEntity.
        applyForFacilitatorModel.getprojectOutsysUsers(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<ProjectOutSysUsersItemEntity>>()  {
            @Override
            public void successRequest(List<ProjectOutSysUsersItemEntity> data) {
                mView.getprojectOutsysUsers(data);
            }
        });
    }

    @Override
    public void postHdPoolBatchDelete(BatchDeleteEntity batchDeleteEntity, String token) {
        // The BatchDeleteEntity is passed whole as the request body, and no map is built.
        applyForFacilitatorModel.postHdPoolBatchDelete(batchDeleteEntity, "JWT " + token, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.postHdPoolBatchDelete(data);
            }
        });
    }

    @Override
    public void getHiddenDangersHdStateCount(String project_id, String checkinfo_id, String check_type, String is_my, String token) {
        // is_my is passed as a string value alongside the other filters. The result is a list of
        // HdStateCountEntity rather than a paged entity.
        Map<String, String> map = new HashMap<>();
        map.put("project_id",project_id);
        map.put("checkinfo_id",checkinfo_id);
        map.put("check_type",check_type);
        map.put("is_my",is_my);
        applyForFacilitatorModel.getHiddenDangersHdStateCount(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<HdStateCountEntity>>() {
            @Override
            public void successRequest(List<HdStateCountEntity> data) {
                mView.getHiddenDangersHdStateCount(data);
            }
        });
    }
}
