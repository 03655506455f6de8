/*
 * Looks up a user by mobile number and adds a user to a project, for the member search screen.
 * Both methods prefix the token with "JWT " and call a model that the instance initializer takes
 * from the ModelFactory singleton. Both callbacks forward the success result to the view and show
 * getMsg() as a toast on a code error, after the base handling.
 */
package com.dorsabex.gongdi.halfstep.mvp.presenter;

import com.dorsabex.gongdi.halfstep.entity.ProjectUsersAddUserEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RetrofitRequestCallBack;
import com.dorsabex.gongdi.halfstep.mvp.base.IBasePresenter;
import com.dorsabex.gongdi.halfstep.mvp.contract.SearchForMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.model.utils.ModelFactory;

import java.util.HashMap;
import java.util.Map;

public class SearchForMembersPresenter extends IBasePresenter<SearchForMembersContract.View> implements SearchForMembersContract.Presenter {

    /**
     * The model used by both requests; it is set at construction and released in dispose.
     */
    private SearchForMembersContract.Model applyForFacilitatorModel;

    {
        applyForFacilitatorModel = ModelFactory.getInstance().getSearchForMembers();
    }


    @Override
    public void dispose() {
        if (applyForFacilitatorModel != null) {
            applyForFacilitatorModel.dispose();
        }
    }

    @Override
    public void getSearchUser(String mobile, String Token) {
        // The search key is the mobile number alone, sent under "mobile".
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        applyForFacilitatorModel.getSearchUser(map, "JWT " + Token, mView, new RetrofitRequestCallBack<UniversalListEntity>() {
            @Override
            public void successRequest(UniversalListEntity object) {
                mView.getSearchUser(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });

    }

    @Override
    public void postProjectUsersAddUser(int user_id,int project_id, String Token) {
        // The presenter builds the request body from two ints itself, so callers pass the ids
        // rather than an entity.
        ProjectUsersAddUserEntity projectUsersAddUserEntity=new ProjectUsersAddUserEntity();
        projectUsersAddUserEntity.setUser_id(user_id);
        projectUsersAddUserEntity.setProject_id(project_id);
        // The raw callback delivers the add result to the view as a plain Object.
        applyForFacilitatorModel.postProjectUsersAddUser(projectUsersAddUserEntity, "JWT " + Token, mView, new RetrofitRequestCallBack() {
            @Override
            public void successRequest(Object object) {
                mView.postProjectUsersAddUser(object);
            }

            @Override
            public void onCodeError(ApiException e) {
                super.onCodeError(e);
                mView.showToast(e.getMsg());
            }
        });
    }
}
