/*
 * Department-selection screen that sets its layout and creates a WithinTheProjectPresenter, but
 * does nothing with any presenter result. initView and initData are empty, and every
 * WithinTheProjectContract.View callback has an empty body.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.os.Bundle;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.WithinTheProjectPresenter;

import java.util.List;

/**
 * 部门内选择
 */
public class WithinTheDepartmentSelectionActivity extends MvpBaseActivity<WithinTheProjectContract.Presenter> implements WithinTheProjectContract.View{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_within_the_department_selection;
    }

    /**
     * setContentView here runs after the base onCreate and replaces whatever content view was in
     * place with this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_within_the_department_selection);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The returned presenter is the only link to project-user and role requests; its results
     * arrive in the empty callbacks below.
     */
    @Override
    protected WithinTheProjectContract.Presenter getPresenter() {
        return new WithinTheProjectPresenter();
    }

    /**
     * Like every other contract callback in this class, this one ignores its argument, so a
     * presenter response causes no visible change on this screen.
     */
    @Override
    public void getProjectUsers(ProjectUsersEntity projectUsersEntityList) {

    }

    @Override
    public void putProjectUsers(Object object) {

    }

    @Override
    public void putMoveToDepartment(Object object) {

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void putRoleSetProjectUserRole(Object object) {

    }

    @Override
    public void postAllocationProjects(Object object) {

    }


}
