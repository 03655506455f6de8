/*
 * Lists roles for either one project or the logged-in user's organization, chosen by the typeState
 * extra. A value of 1 loads project roles by projectId, 2 loads organization roles, and any other
 * value loads nothing at start. Adding or editing opens another screen with request code 1, and
 * onActivityResult reloads the matching list only when that screen returns result code 1. Deleting
 * a row calls the presenter, and the delete callback then reloads the list. Both list callbacks
 * replace the adapter data with the reply.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AuthorityAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.AuthorityPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorityActivity extends MvpBaseActivity<AuthorityContract.Presenter> implements AuthorityContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rvAuthority)
    RecyclerView rvAuthority;
    /**
     * Created empty; rows come only from the getRole2project and getRole2org callbacks.
     */
    AuthorityAdapter authorityAdaoter;
    private String projectId;
    /**
     * 1 selects project roles and 2 organization roles; read from the intent, with 0 when the
     * extra is absent.
     */
    private int typeState;
    private LoginEntity loginEntity;
    private List<String> stringList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authority;
    }

    @Override
    protected void initView() {
        ivAdd.setVisibility(View.VISIBLE);
        tvTitle.setText("权限名称");
        projectId = getIntent().getStringExtra("projectId");
        typeState = getIntent().getIntExtra("typeState", 0);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        authorityAdaoter = new AuthorityAdapter();
        rvAuthority.setLayoutManager(new LinearLayoutManager(AuthorityActivity.this));
        rvAuthority.setAdapter(authorityAdaoter);
    }

    @Override
    protected void initData() {
        if (typeState == 1) {
            mPresenter.getRole2project(projectId, loginEntity.getAccess());
        } else if (typeState == 2) {
            mPresenter.getRole2org(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());

        }
        // Registered after the first load request is sent; each branch reads the role id from the
        // adapter row at position.
        authorityAdaoter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Delete branches only on typeState == 1, so any other value, including 0,
                        // deletes an organization role.
                        if (typeState == 1) {
                            mPresenter.deleteRoleRole2project(authorityAdaoter.getData().get(position).getId(), loginEntity.getAccess());
                        } else {
                            mPresenter.deleteRoleRole2org(authorityAdaoter.getData().get(position).getId(), loginEntity.getAccess());
                        }
                        break;
                    case R.id.ivEdit:
                        if (typeState == 1) {
                            // Project roles are edited in ProjectAuthorityEditActivity with the
                            // project and role ids. Organization roles reuse AddAuthorityActivity
                            // with type 2 and the role id, while adding one uses type 1.
                            startActivityForResult(new Intent(mContext, ProjectAuthorityEditActivity.class).putExtra("typeState", typeState).putExtra("projectId", projectId).putExtra("role_id", authorityAdaoter.getData().get(position).getId()), 1);

                        } else if (typeState == 2) {
                            startActivityForResult(new Intent(mContext, AddAuthorityActivity.class).putExtra("type", 2).putExtra("id", authorityAdaoter.getData().get(position).getId()), 1);

                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Leaving with result code 1 matches the code this screen itself waits for, so a
                // caller using the same check reloads.
                setResult(1);
                finish();
                break;
            case R.id.ivAdd:
                if (typeState == 1) {
                    startActivityForResult(new Intent(mContext, ProjectAuthorityActivity.class).putExtra("typeState", typeState).putExtra("projectId", projectId), 1);
                } else if (typeState == 2) {
                    startActivityForResult(new Intent(mContext, AddAuthorityActivity.class).putExtra("type", 1), 1);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1, so a child screen that closes without setting result 1 leaves the
        // list as it was.
        if (requestCode == 1 && resultCode == 1) {
            if (typeState == 1) {
                mPresenter.getRole2project(projectId, loginEntity.getAccess());
            } else if (typeState == 2) {
                mPresenter.getRole2org(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
            }
        }

    }



    @Override
    protected AuthorityContract.Presenter getPresenter() {
        return new AuthorityPersenter();
    }

    @Override
    public void postRole2org(Object object) {

    }

    @Override
    public void getRolerole2org(PermissionsEntity permissionsEntityList) {

    }



    @Override
    public void deleteRoleRole2org(Object object) {
        // The deleted role is not removed locally; the whole organization list is fetched again.
        mPresenter.getRole2org(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
    }

    @Override
    public void putRolerole2org(Object object) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {
        // The reply list replaces the adapter data as a whole.
        authorityAdaoter.setNewData(permissionsEntityList);
        authorityAdaoter.notifyDataSetChanged();
    }

    @Override
    public void getRolerole2project(PermissionsEntity permissionsEntityList) {

    }



    @Override
    public void deleteRoleRole2project(Object object) {
        // Same approach for projects: the project role list is fetched again after a delete.
        mPresenter.getRole2project(projectId, loginEntity.getAccess());

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {
        authorityAdaoter.setNewData(permissionsEntityList);
        authorityAdaoter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stringList.add("");
    }
}
