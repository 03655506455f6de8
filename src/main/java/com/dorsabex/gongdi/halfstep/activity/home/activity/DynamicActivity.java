/*
 * Shows the activity feed for one check record. initView takes the check id and a fallback shop id
 * from the launch intent, plus a shop id stored in preferences. initData prefers the stored id
 * when it is present and asks the presenter for entries. The entries come back to dynamic() and
 * are shown in reverse of the order received.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.DynamicAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DynamicContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DynamicPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicActivity extends MvpBaseActivity<DynamicContract.Presenter> implements DynamicContract.View {

    @BindView(R.id.rvDynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    private List<String> list = new ArrayList<>();
    private DynamicAdapter dynamicAdapter;
    private List<DynamicEntity> dynamicEntityLists;
    private LoginEntity loginEntity;
    private String checkId;
    private String appChecksShopId;
    private String shopid;

    /**
     * Passes both ids, but appChecksShopId is used only when no shop id is stored under
     * "DETAILID".
     */
    public static void start(Context context, String checkId, String appChecksShopId) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra("checkId", checkId);
        intent.putExtra("appChecksShopId", appChecksShopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        checkId = intent.getStringExtra("checkId");
        appChecksShopId = intent.getStringExtra("appChecksShopId");
        dynamicEntityLists = new ArrayList<>();
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // A non-empty stored value here takes precedence over the appChecksShopId extra in
        // initData.
        shopid = PreferencesUtil.getObject("DETAILID", String.class);
        tvTitleName.setText("动态");
        rvDynamic.setHasFixedSize(true);
        rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        rvDynamic.setHasFixedSize(true);
        rvDynamic.setAdapter(dynamicAdapter = new DynamicAdapter(mContext, dynamicEntityLists));
    }

    @Override
    protected void initData() {
        // Emptying the backing list before the request drops entries from any earlier load on this
        // instance.
        dynamicEntityLists.clear();
        if(TextUtils.isEmpty(shopid)){
            mPresenter.dynamic(appChecksShopId, checkId, loginEntity.getAccess());
        }else{
            mPresenter.dynamic(shopid, checkId, loginEntity.getAccess());
        }
    }

    @Override
    protected DynamicContract.Presenter getPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public void dynamic(List<DynamicEntity> dynamicEntityList) {
        // The backing list receives the entries in the order received. The argument list is then
        // reversed in place, which changes the caller's list too, and that reversed list goes to
        // the adapter. For example, receiving [a, b, c] stores a, b, c and passes [c, b, a].
        dynamicEntityLists.addAll(dynamicEntityList);
        Collections.reverse(dynamicEntityList);
        dynamicAdapter.updateList(dynamicEntityList);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
