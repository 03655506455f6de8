/*
 * Manages roles within a project: creating, listing, fetching one, deleting and updating, all
 * through a model from the ModelFactory singleton. Listing filters by a project string sent as a
 * map entry under "project". Fetch, delete and update address a single role by an int, and update
 * also sends the new PermissionsEntity. Each method prefixes the url argument with "JWT " and
 * hands the result to the view method of the same name, leaving errors to the base handling.
 * dispose releases the model when it is non-null.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectAuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithinTheProjectAuthorityPresenter extends IBasePresenter<WithinTheProjectAuthorityContract.View> implements WithinTheProjectAuthorityContract.Presenter {
    private WithinTheProjectAuthorityContract.Model applyForFacilitatorModel = ModelFactory.getInstance().withintheprojectauthority();

    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void postRole2project(PermissionsEntity permissionsEntity, String url) {
          // The entity goes to the model as given, and the result comes back untyped as Object.
          applyForFacilitatorModel.postRole2project(permissionsEntity,"JWT "+url, mView, new RetrofitRequestCallBack<Object>() {
              @Override
              public void successRequest(Object data) {
                  mView.postRole2project(data);
              }
          });
    }

    @Override
    public void getRole2project(String project, String url) {
        Map<String,String>map = new HashMap<>();
        // Here the project is a string query value, while the single-role calls below take an int.
        map.put("project",project);
        applyForFacilitatorModel.getRole2project(map,"JWT "+url, mView, new RetrofitRequestCallBack<List<PermissionsEntity>>() {
            @Override
            public void successRequest(List<PermissionsEntity> permissionsEntity) {
                mView.getRole2project(permissionsEntity);
            }
        });
    }

    @Override
    public void getRolerole2project(int project, String url) {
        // The int named project is passed straight through to the model.
        applyForFacilitatorModel.getRolerole2project(project,"JWT "+url, mView, new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity permissionsEntity) {
                mView.getRolerole2project(permissionsEntity);
            }
        });
    }

    @Override
    public void deleteRoleRole2project(int project, String url) {
        // The delete result is typed as a PermissionsEntity and reaches the view as such.
        applyForFacilitatorModel.deleteRoleRole2project(project,"JWT "+url, mView, new RetrofitRequestCallBack<PermissionsEntity>() {
            @Override
            public void successRequest(PermissionsEntity permissionsEntity) {
                mView.deleteRoleRole2project(permissionsEntity);
            }
        });
    }

    @Override
    public void putRolerole2project(int id, PermissionsEntity permissionsEntity, String url) {
        // id picks the role, and permissionsEntity carries the values sent with it.
        applyForFacilitatorModel.putRolerole2project(id,permissionsEntity,"JWT "+url, mView, new RetrofitRequestCallBack<Object>() {
            @Override
            public void successRequest(Object data) {
                mView.putRolerole2project(data);
            }
        });
    }

}
