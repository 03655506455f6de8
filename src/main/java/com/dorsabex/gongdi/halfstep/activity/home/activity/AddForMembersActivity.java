/*
 * Shows the user found for a mobile number and adds that user to a project. initData starts a
 * presenter search by mobile, and getSearchUser fills in the name and mobile and records the
 * user's ID. Tapping submit sends that ID with the project ID to the add-user call, and the screen
 * closes once the response arrives.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.SearchForMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SearchForMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

public class AddForMembersActivity extends MvpBaseActivity<SearchForMembersContract.Presenter> implements SearchForMembersContract.View {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    /**
     * Mobile number to search for and the project to add to, both read from the intent that
     * start() builds.
     */
    private String mobile;
    private String projectId;
    private LoginEntity loginEntity;
    /**
     * Holds 0 until getSearchUser runs, so a submit before the search returns sends 0.
     */
    private int userId;


    public static void start(Context context, String mobile, String projectId) {
        Intent intent = new Intent(context, AddForMembersActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_for_members;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        projectId = intent.getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
    }

    @Override
    protected void initData() {


        // initView must run first, because the access token comes from the login entity it loads.
        mPresenter.getSearchUser(mobile, loginEntity.getAccess());
    }

    @Override
    protected SearchForMembersContract.Presenter getPresenter() {
        return new SearchForMembersPresenter();
    }

    @Override
    public void getSearchUser(UniversalListEntity universalListEntity) {
        tvName.setText(universalListEntity.getName());
        tvMobile.setText(universalListEntity.getMobile());
        userId = universalListEntity.getId();
    }

    @Override
    public void postProjectUsersAddUser(Object response) {
        finish();
    }


    @OnClick({R.id.tvSubmit, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Integer.parseInt throws NumberFormatException if projectId is null or not
                // numeric.
                mPresenter.postProjectUsersAddUser(userId, Integer.parseInt(projectId), loginEntity.getAccess());
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
