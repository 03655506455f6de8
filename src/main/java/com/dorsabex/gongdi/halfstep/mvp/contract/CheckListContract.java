package com.dorsabex.gongdi.halfstep.mvp.contract;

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
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the project staff, hidden danger and check detail requests.
 */
public interface CheckListContract {
    /**
     * Most requests take a params map and then the method name. checkInfoId takes the method first
     * and then the id, so argument order differs here. postCheckInfo and postHdPoolBatchDelete
     * send an entity body instead of a map. putProjectOutsysUsers sends both a map and an entity.
     */
    interface Model extends BaseModel {
        /**
         * 获取项目人员列表
         *
         * @param baseView
         * @param requestCallBack
         */
        void getprojectOutsysUsers(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 修改项目人员信息 新增
         *
         * @param baseView
         * @param requestCallBack
         */
        void putProjectOutsysUsers(Map<String, String> map, ProjectOutSysUsersEntity usersEntity, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 检查人员
         *
         * @param baseView
         * @param requestCallBack
         */
        void getProjectUsers(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);


        /**
         * 整改 type状态
         *
         * @param baseView
         * @param requestCallBack
         */
        void mergedAbnormalHd(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 隐患数量查询
         *
         * @param baseView
         * @param requestCallBack
         */
        void getHiddenDangersHdStateCount(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 隐患详情
         *
         * @param baseView
         * @param requestCallBack
         */
        void getHdPool(Map<String, String> map, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 隐患 修改
         *
         * @param baseView
         * @param requestCallBack
         */
        void postCheckInfo(CheckInfoEntity checkInfoEntity, String method, BaseView baseView, RequestCallBack requestCallBack);

        /**
         * 隐患删除
         *
         * @param baseView
         * @param requestCallBack
         */
        void postHdPoolBatchDelete(BatchDeleteEntity batchDeleteEntity, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 检查信息详情
         *
         * @param baseView
         * @param requestCallBack
         */
        void checkInfo(Map<String, String> params, String method, BaseView baseView, RequestCallBack requestCallBack);
        /**
         * 检查详情id
         *
         * @param baseView
         * @param requestCallBack
         */
        void checkInfoId(String method, String checkInfoId, BaseView baseView, RequestCallBack requestCallBack);
    }

    /**
     * Results of putProjectOutsysUsers, postCheckInfo and postHdPoolBatchDelete are typed Object
     * only. getprojectOutsysUsers delivers ProjectOutSysUsersItemEntity items, not the
     * ProjectOutSysUsersEntity that is sent on update. getHiddenDangersHdStateCount and getHdPool
     * deliver lists. mergedAbnormalHd, checkInfo and checkInfoId deliver single entities.
     */
    interface View extends BaseView {
        /**
         * 获取项目人员列表
         *
         * @param usersEntities
         */
        void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> usersEntities);

        /**
         * 修改项目人员信息
         *
         * @param usersEntities
         */
        void putProjectOutsysUsers(Object usersEntities);
        /**
         * 检查人员
         *
         * @param usersEntities
         */
        void getProjectUsers(List<ProjectUsersEntity> usersEntities);


        /**
         * 整改 type状态
         *
         * @param hiddendangersEntities
         */
        void mergedAbnormalHd(hiddendangersEntity hiddendangersEntities);
        /**
         * 隐患数量查询
         *
         * @param hdStateCountEntities
         */
        void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntities);


        /**
         * 隐患详情查询
         *
         * @param hdpoolProjectIdEntities
         */
        void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities);



        /**
         * 隐患修改
         *
         * @param usersEntities
         */
        void postCheckInfo(Object usersEntities);

        /**
         * 隐患删除
         *
         * @param usersEntities
         */
        void postHdPoolBatchDelete(Object usersEntities);

        /**
         * 检查信息详情
         *
         * @param checksgetEntityList
         */
        void checkInfo(ChecksgetEntity checksgetEntityList);
        /**
         * 检查信息详情id
         *
         * @param noticeNewEntities
         */
        void checkInfoId(NoticeNewEntity noticeNewEntities);
    }

    /**
     * Presenter arguments are all strings except the entity bodies. mergedAbnormalHd takes a
     * method name, checkId and pageIndex in addition to its documented parameters.
     * putProjectOutsysUsers also takes pageIndex. checkInfo takes filter values plus pageIndex and
     * pageSize. checkInfoId keeps the Model's order, with method first and then checkInfoId.
     */
    interface Presenter extends BasePresenter<CheckListContract.View> {
        /**
         * 获取项目人员列表
         *
         * @param loginUid 用户id
         * @param projectId       项目id
         */
        void getprojectOutsysUsers(String loginUid, String projectId);
        /**
         * 修改项目人员信息
         *
         * @param token
         * @param entities
         */
        void putProjectOutsysUsers(String token, ProjectOutSysUsersEntity entities, String pageIndex);
        /**
         * 检查人员
         *
         * @param loginUid 用户名
         * @param projectId       项目id
         */
        void getProjectUsers(String loginUid, String projectId, String pageIndex, String pageSize);


        /**
         * 整改 type状态
         *
         * @param loginUid 用户id
         * @param type     状态
         * @param hdId     整改项id
         */
        void mergedAbnormalHd(String loginUid, String type, String hdId, String content, String imgUrl,String method,String checkId,String pageIndex);
        /**
         * 隐患数量查询
         *
         * @param loginUid   用户id
         * @param projectId  整改项目
         * @param startDate  开始时间
         * @param endDate    结束时间
         */
        void getHiddenDangersHdStateCount(String loginUid, String projectId, String startDate, String endDate, String regionId);

        /**
         * 隐患详情查询
         *
         * @param loginUid     用户id
         * @param projectId    整改项目
         * @param hdId         整改id
         */
        void getHdPool(String loginUid, String projectId, String hdId);
        /**
         * 隐患修改
         *
         * @param entity
         * @param loginUid       用户id
         */
        void postCheckInfo(CheckInfoEntity entity, String loginUid);

        /**
         * 隐患删除
         *
         * @param delEntity
         * @param loginUid       用户id
         */
        void postHdPoolBatchDelete(BatchDeleteEntity delEntity, String loginUid);
        /**
         *  检查详情
         *
         * @param loginUid       用户id
         * @param checkInfoId
         */
        void checkInfo(String loginUid, String checkInfoId, String areaSName, String checkTypeName, String districtQu, String workAreaId, String pageIndex, String pageSize);

        /**
         *  检查详情id
         *
         */
        void checkInfoId(String method, String checkInfoId);
    }
}
