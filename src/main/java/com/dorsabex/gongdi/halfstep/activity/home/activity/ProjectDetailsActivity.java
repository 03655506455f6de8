/*
 * Shows one project's details and lets the user join it. initView reads the string extra "id" and
 * the saved login and sets up a two-column photo grid over photoList. initData requests the
 * project by that id, and the getProjects callback fills the text views, maps the numeric state to
 * a label, adds the image URLs to the grid and keeps the project code. Submit posts a join request
 * carrying that code. On success the postProjectsJoin callback opens JoinTheProjectActivity, and
 * when that returns result 1 this screen also returns result 1 and closes.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AddEventPhotoAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrganizationEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectHomeDetailsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsActivity extends MvpBaseActivity<ProjectHomeDetailsContract.Presenter> implements ProjectHomeDetailsContract.View {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddreddName)
    TextView tvAddreddName;
    @BindView(R.id.tvProjectManager)
    TextView tvProjectManager;
    @BindView(R.id.tvprojectPermitNO)
    TextView tvprojectPermitNO;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String id;
    private LoginEntity loginEntity;
    /**
     * Project code from the latest getProjects response. It stays null until that response
     * arrives, so a submit tapped earlier sends a null code.
     */
    private String code;
    /**
     * Shared with addPhotoAdapter, which is built over it, so adding to this list and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<FileBean> photoList = new ArrayList<>();

    AddEventPhotoAdapter addPhotoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Two columns per row, so for example five photos take three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvPhoto.setLayoutManager(gridLayoutManager);
        addPhotoAdapter = new AddEventPhotoAdapter(photoList);
        rvPhoto.setAdapter(addPhotoAdapter);
        tvTitle.setText("项目详情");
    }

    @Override
    protected void initData() {
        // Needs id and loginEntity from initView. The result comes back through getProjects.
        mPresenter.getProjects(id, loginEntity.getAccess());
    }


    @Override
    protected ProjectHomeDetailsContract.Presenter getPresenter() {
        return new ProjectHomeDetailsPresenter();
    }

    @Override
    public void getProjects(HomeProjectsEntity homeProjectsEntity) {
        code = homeProjectsEntity.getCode();
        tvName.setText(homeProjectsEntity.getName());
        tvAddreddName.setText(homeProjectsEntity.getAddress_name());
        tvProjectManager.setText(homeProjectsEntity.getCreate_user_name());
        tvprojectPermitNO.setText(homeProjectsEntity.getProjectPermitNO());

        // States 1 to 6 each map to one label. Any other value leaves tvState showing whatever
        // text it had before.
        if (1 == homeProjectsEntity.getState()) {
            tvState.setText("未开工");
        } else if (2 == homeProjectsEntity.getState()) {
            tvState.setText("在建");
        } else if (3 == homeProjectsEntity.getState()) {
            tvState.setText("停工");
        } else if (4 == homeProjectsEntity.getState()) {
            tvState.setText("中止");
        } else if (5 == homeProjectsEntity.getState()) {
            tvState.setText("完工");
        } else if (6 == homeProjectsEntity.getState()) {
            tvState.setText("竣工");
        }

        // A null or empty image list adds nothing. Each image is added with setAdd(false) and its
        // value turned into a string for the URL. photoList is not cleared first, so the new rows
        // are added after those already shown.
        if (null != homeProjectsEntity.getImages() && homeProjectsEntity.getImages().size() > 0) {
            for (int i = 0; i < homeProjectsEntity.getImages().size(); i++) {
                FileBean fileBean = new FileBean();
                fileBean.setUrl(String.valueOf(homeProjectsEntity.getImages().get(i)));
                fileBean.setAdd(false);
                photoList.add(fileBean);

                FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
                filemanagerEntity.setPath((String) homeProjectsEntity.getImages().get(i));
            }
        }


        // One full redraw after the loop, instead of one per added photo.
        addPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity) {

    }

    @Override
    public void postProjectsJoin(Object object) {
        // Request code 1 is the one onActivityResult checks to pass the join outcome on.
        Intent intent = new Intent(mContext, JoinTheProjectActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void putProjectMainInfo(Object object) {

    }

    @Override
    public void putProjectsProjectId(Object object) {

    }

    @OnClick({R.id.tvSubmit, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The join request is identified only by the code kept from getProjects.
                OrganizationEntity organizationEntity = new OrganizationEntity();
                organizationEntity.setCode(code);
                mPresenter.postProjectsJoin(organizationEntity, loginEntity.getAccess());
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 is handled. This screen then reports result 1, with no
        // data, to whoever started it and closes.
        if (requestCode == 1 && resultCode == 1) {//加入项目
            setResult(1);
            finish();
        }
    }
}
