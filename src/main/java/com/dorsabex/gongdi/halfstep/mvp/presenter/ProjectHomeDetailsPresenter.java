/*
 * Fetches, joins and updates project data for the project home details screen, using a
 * project-home model that the instance initializer takes from the ModelFactory singleton. Each
 * presenter method prefixes the raw token with "JWT " and passes the model the request data, the
 * base view mView and an anonymous RetrofitRequestCallBack. On success each callback forwards the
 * result to the view method of the same name. Only the join request also shows the server's error
 * message as a toast.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ProjectsProjectidEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class ProjectHomeDetailsPresenter extends IBasePresenter<ProjectHomeDetailsContract.View> implements ProjectHomeDetailsContract.Presenter {

    /**
     * The model that runs every request in this presenter; the initializer block below sets it
     * before any constructor body runs.
     */
    private ProjectHomeDetailsContract.Model applyForFacilitatorModel;
    {
        applyForFacilitatorModel =ModelFactory.getInstance().getProjectHome();
    }
    @Override
    public void dispose() {

    }

    @Override
    public void getProjects(String projectid, String Token) {
        // The model receives the credential in scheme form, so a token "abc" is sent as "JWT abc";
        // the view is passed along with the callback.
        applyForFacilitatorModel.getProjects(projectid, "JWT " + Token, mView, new RetrofitRequestCallBack<HomeProjectsEntity>() {
            @Override
            public void successRequest(HomeProjectsEntity homeProjectsEntity) {
                mView.getProjects(homeProjectsEntity);
            }
        });
    }

    @Override
    public void postProjectsJoin(OrganizationEntity organizationEntity, String Token) {
        // The callback here is a raw type, so the join result reaches the view as a plain Object.
        applyForFacilitatorModel.postProjectsJoin(organizationEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.postProjectsJoin(data);
            }

            @Override
            public void onCodeError(ApiException e) {
                // The base error handling runs first; the toast below then shows the
                // ApiException's getMsg() text.
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }

    @Override
    public void getProjectMainInfo(String project_id, String Token) {
        // The model gets the project id as a single query entry keyed "project_id".
        Map<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        applyForFacilitatorModel.getProjectMainInfo(map, "JWT " + Token, mView, new RetrofitRequestCallBack<ProjectMainInfoEntity>() {
            @Override
            public void successRequest(ProjectMainInfoEntity object) {
                mView.getProjectMainInfo(object);
            }
        });

    }

    @Override
    public void putProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity, String Token) {
        // Sends the whole edited entity; the response is forwarded to the view untyped.
        applyForFacilitatorModel.putProjectMainInfo(projectMainInfoEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putProjectMainInfo(data);
            }
        });
    }

    @Override
    public void putProjectsProjectId(int project_id, ProjectsProjectidEntity projectsProjectidEntity, String Token) {
        // The numeric id travels separately from the entity holding the new values, and both go to
        // the model together.
        applyForFacilitatorModel.putProjectsProjectId(project_id, projectsProjectidEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object data) {
                mView.putProjectsProjectId(data);
            }
        });
    }
}
