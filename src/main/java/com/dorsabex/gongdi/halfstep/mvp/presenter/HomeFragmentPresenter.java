/*
 * Issues the network calls behind HomeFragmentContract.View: inspection point lists, followed
 * points, following a point, creating and joining projects and organizations, nearby projects,
 * search, the user's profile and the update check. Each method hands its arguments to the single
 * model taken from ModelFactory, as a string map, as an entity body or as just the token. It
 * passes the view and a callback along with them. Most callbacks relay the success data to the
 * view method of the same name. Some also override onCodeError, calling the base handling first
 * and then reporting to the view.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.entity.home.TarPointEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenter extends IBasePresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    private HomeFragmentContract.Model homeFragmentModel;

    public HomeFragmentPresenter() {
        homeFragmentModel = ModelFactory.getInstance().getInspectpoints();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inspectpoints(String organ_id, String o, String keyword, String state, String page, String pagessize,Integer is_archive, String token) {
        // Builds the query map for a page of inspection points. A null or empty o or state is sent
        // as an empty string rather than left out. is_archive, by contrast, is omitted entirely
        // when null. For example, o=null, state="2" and is_archive=null give o="", state="2" and
        // no is_archive key. keyword, page and pagesize go in unchanged, null included.
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organ_id);
        if (TextUtils.isEmpty(o)) {
            params.put("o", "");
        } else {
            params.put("o", o);
        }
        if (TextUtils.isEmpty(state)) {
            params.put("state", "");
        } else {
            params.put("state", state);
        }
        if (is_archive != null) {
            params.put("is_archive", String.valueOf(is_archive));
        }
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("pagesize", pagessize);
        homeFragmentModel.inspectpoints(params, "JWT " + token, mView, new RetrofitRequestCallBack<InspectpointGetEntity>() {
            @Override
            public void successRequest(InspectpointGetEntity data) {
                mView.inspectpoints(data);
            }
        });
    }

    @Override
    public void InspectpointFollowPoints(String organ_id, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organ_id);
        homeFragmentModel.InspectpointFollowPoints(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<NspectpointFollowPointsEntity>>() {
            @Override
            public void successRequest(List<NspectpointFollowPointsEntity> data) {
                mView.InspectpointFollowPoints(data);
            }
        });
    }

    @Override
    public void InspectpointFollow(int organ_id, int id, int follow_action, String token) {
        // Following a point sends an entity body instead of a query map. The organization id,
        // point id and follow_action set below make up that body.
        TarPointEntity tarPointEntity = new TarPointEntity();
        tarPointEntity.setFollow_action(follow_action);
        tarPointEntity.setId(id);
        tarPointEntity.setOrganization_id(organ_id);
        // With the raw callback type, data is a plain Object and is passed to the view untouched.
        homeFragmentModel.InspectpointFollow(tarPointEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.InspectpointFollow(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                // After the base handling runs, showToast receives an empty string; e.getMsg() is
                // not used in this callback.
                super.onCodeError(e);
                mView.showToast("");
            }
        });

    }

    @Override
    public void postProjects(int organization_id, String name, int type, int state, double address_lng, double address_lat,String address_name, String token) {
        // The seven values for the new project, including the map position and its display name,
        // all go into one ProjectsEntity body.
        ProjectsEntity projectsEntity = new ProjectsEntity();
        projectsEntity.setAddress_lat(address_lat);
        projectsEntity.setAddress_lng(address_lng);
        projectsEntity.setName(name);
        projectsEntity.setOrganization_id(organization_id);
        projectsEntity.setState(state);
        projectsEntity.setType(type);
        projectsEntity.setAddress_name(address_name);
        homeFragmentModel.postProjects(projectsEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postProjects(data);
            }
        });
    }

    @Override
    public void getNearlyProjects(double local_lng, double local_lat, int organization_id, String token) {
        // The coordinates and organization id become strings through String.valueOf because the
        // model takes a String map. For example, local_lng 116.4 becomes "116.4" and
        // organization_id 12 becomes "12".
        Map<String, String> map = new HashMap<>();
        map.put("local_lng", String.valueOf(local_lng));
        map.put("local_lat", String.valueOf(local_lat));
        map.put("organization_id", String.valueOf(organization_id));
        homeFragmentModel.getNearlyProjects(map, "JWT " + token, mView, new RetrofitRequestCallBack<List<NearlyProjectsEntity>>() {
            @Override
            public void successRequest(List<NearlyProjectsEntity> data) {
                mView.getNearlyProjects(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                // On an error code, the view shows a dialog carrying the error's message once the
                // base handling has run.
                mView.showDialog(e.getMsg());
            }
        });
    }

    @Override
    public void postProjectsJoin(String code, String token) {
        // Joining a project sends only the code, inside an OrganizationEntity body. The success
        // callback leaves the view untouched, so only errors reach it, as a toast with the
        // message.
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setCode(code);
        homeFragmentModel.postProjectsJoin(organizationEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {

            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });

    }

    @Override
    public void postOrganizationJoin(String code, String token) {
        // This is the same request shape as postProjectsJoin, sent to the model's organization
        // join call. Again, only errors are reported to the view.
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setCode(code);
        homeFragmentModel.postOrganizationJoin(organizationEntity, "JWT " + token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {

            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void getSearch(String organization_id, String keyword, String token) {
        // The organization id and keyword go into the search map as given, null included.
        Map<String, String> params = new HashMap<>();
        params.put("organization_id", organization_id);
        params.put("keyword", keyword);
        homeFragmentModel.getSearch(params, "JWT " + token, mView, new RetrofitRequestCallBack<List<UniversalListEntity>>() {
            @Override
            public void successRequest(List<UniversalListEntity> data) {
                mView.getSearch(data);
            }
        });
    }

    //获取个人信息
    @Override
    public void getUserInfo(String token) {
        // The profile call needs only the prefixed token and builds no parameter map.
        homeFragmentModel.getUserInfo("JWT " + token, mView, new RetrofitRequestCallBack<TokenEntity>() {
            @Override
            public void successRequest(TokenEntity data) {
                mView.getUserInfo(data);
            }
        });
    }

    //  检查更新
    @Override
    public void update() {
        // The update check sends an empty map and, unlike the other calls here, no token at all.
        Map<String,String> params=new HashMap<>();
        homeFragmentModel.update(params, mView, new RetrofitRequestCallBack<UpdateEntity>() {
            @Override
            public void successRequest(UpdateEntity data) {
                mView.update(data);
            }
        });
    }
}
