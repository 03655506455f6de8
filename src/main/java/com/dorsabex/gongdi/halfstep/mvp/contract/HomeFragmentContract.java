/*
 * Declares the contract for nearby projects and joining them, inspection points and following
 * them, adding a point, organization joins, a search, user details and an update check. Model
 * methods return void and report through a RequestCallBack, and the View has a result method of
 * the same name for each. Not every Model method takes a token: update takes none, while getSearch
 * takes a key, InspectpointFollowPoints a projectId and InspectpointFollow an id in the place
 * other methods use for the token.
 */
package com.dorsabex.gongdi.halfstep.mvp.contract;

import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.entity.home.TarPointEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseModel;
import com.dorsabex.gongdi.halfstep.mvp.base.BasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface HomeFragmentContract {


    interface Model extends BaseModel {
        //        附近项目
        void getNearlyProjects(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        附近项目加入
        void postProjectsJoin(OrganizationEntity organizationId, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        检查点
        void inspectpoints(Map<String, String> map, String token, BaseView baseView, RequestCallBack requestCallBack);

        //        关注的检查点
        void InspectpointFollowPoints(Map<String, String> map, String projectId, BaseView baseView, RequestCallBack requestCallBack);

        //        添加检查点
        void postProjects(ProjectsEntity entity, String token, BaseView baseView, RequestCallBack requestCallBack);

        void update(Map<String, String> map, BaseView baseView, RequestCallBack requestCallBack);

        //        企业加入
        void postOrganizationJoin(OrganizationEntity organizationId, String token, BaseView baseView, RequestCallBack requestCallBack);

        void getSearch(Map<String, String> map, String key, BaseView baseView, RequestCallBack requestCallBack);

        //        用户详情
        void getUserInfo(String token, BaseView baseView, RequestCallBack requestCallBack);

        //        检查点关注和取消关注
        void InspectpointFollow(TarPointEntity tarPointEntity, String id, BaseView baseView, RequestCallBack requestCallBack);

    }

    /**
     * Declared before View yet typed on it; Java resolves nested member types regardless of their
     * order in the file, so BasePresenter<View> here means HomeFragmentContract.View.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Location arrives as double longitude and latitude plus an int radius, while the Model's
         * getNearlyProjects takes only a string map, so these numbers have to become text entries.
         */
        void getNearlyProjects(double longitude, double latitude, int radius, String token);

        void postProjectsJoin(String id, String token);

        /**
         * Mostly String query values plus a boxed Integer key, which a caller may pass as null;
         * the Model receives only a string map and the token.
         */
        void inspectpoints(String id, String page, String pageNumber, String type, String orgType, String latitude, Integer key, String token);

        void InspectpointFollowPoints(String projectId, String token);

        /**
         * Carries two coordinate pairs, an int longitude/latitude and a double
         * pointLongitude/pointLatitude, along with type, title and content; the Model receives all
         * of them only as one ProjectsEntity.
         */
        void postProjects(int pointType, String title, int longitude, int latitude, double pointLongitude, double pointLatitude, String content, String token);

        /**
         * Takes no arguments, and the Model's update needs no token, so the update check can run
         * before any token exists.
         */
        void update();

        void postOrganizationJoin(String organizationId, String token);

        void getSearch(String phone, String clientId, String token);

        void getUserInfo(String token);

        /**
         * Takes no token; pointId, projectId and orgType meet a TarPointEntity on the Model side,
         * and the String id is passed beside it.
         */
        void InspectpointFollow(int pointId, int projectId, int orgType, String id);
    }


    interface View extends BaseView {

        void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntity);

        void postProjectsJoin(Object o);

        void inspectpoints(InspectpointGetEntity inspectpointGetEntity);

        /**
         * Followed points arrive as a list, whereas inspectpoints delivers a single
         * InspectpointGetEntity.
         */
        void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntity);

        void postProjects(Object o);

        void update(UpdateEntity updateEntity);

        void postOrganizationJoin(Object o);

        void getSearch(List<UniversalListEntity> universalListEntities);

        /**
         * User details come back as a TokenEntity, the same type LoginContract uses for its user
         * info.
         */
        void getUserInfo(TokenEntity tokenEntity);


        void InspectpointFollow(Object o);
    }
}
