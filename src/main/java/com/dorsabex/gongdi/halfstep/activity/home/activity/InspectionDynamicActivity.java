/*
 * Shows a list of dynamic entries for the record whose id arrives in the launching intent.
 * initView reads that id and the saved login, then attaches an adapter over path_res to the
 * RecyclerView. initData passes the id and access token to the presenter. The result comes back
 * through mergedAbnormalHdDynamic, which appends it newest-first and refreshes the list. initData
 * depends on the id and loginEntity that initView sets. The other contract callbacks are left
 * empty.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.InspectionDynamicAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectEventDetailsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InspectionDynamicActivity extends MvpBaseActivity<ProjectEventDetailsContract.Presenter> implements ProjectEventDetailsContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDynamic)
    RecyclerView rvDynamic;

    private String id;
    private LoginEntity loginEntity;

    private List<DynamicEntity> path_res = new ArrayList<>();
    private InspectionDynamicAdapter inspectionDynamicAdapter;

    /**
     * Callers pass the record id, stored under the "id" extra that initView reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InspectionDynamicActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_dynamic;
    }

    @Override
    protected void initView() {
        tvTitle.setText("动态");
        id = getIntent().getStringExtra("id");
        // The stored "LOGIN" object supplies the access token that initData sends with the
        // request.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps path_res itself, so appending to that list and notifying is enough to
        // refresh the view.
        inspectionDynamicAdapter = new InspectionDynamicAdapter(path_res);
        rvDynamic.setAdapter(inspectionDynamicAdapter);
    }

    @Override
    protected void initData() {
        // The response arrives asynchronously in mergedAbnormalHdDynamic, not as a return value.
        mPresenter.mergedAbnormalHdDynamic(id,loginEntity.getAccess());
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // Only the back button is bound here, so any other id falls through silently.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected ProjectEventDetailsContract.Presenter getPresenter() {
        return new ProjectEventDetailsPresenter();
    }

    /**
     * Empty body that exists only to satisfy the shared contract; this screen only uses the
     * dynamic list.
     */
    @Override
    public void mergedAbnormalHdId(DangersisEntity dangersisEntity) {

    }

    @Override
    public void mergedAbnormalHdDynamic(List<DynamicEntity> dynamicEntityList) {
        // Show the newest entries first
        Collections.reverse(dynamicEntityList);
        // Reversing mutates the presenter's list in place: [A, B, C] becomes [C, B, A]. Entries
        // are appended rather than replacing path_res, so a repeated response would add a second
        // copy after the first.
        path_res.addAll(dynamicEntityList);
        inspectionDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void posthiddenDangers(Object object) {

    }

    @Override
    public void postHiddenDangersAudit(Object object) {

    }
}
