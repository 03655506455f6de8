/*
 * Lists the organizations the logged-in user belongs to, loaded page by page through the presenter
 * with the access token read from the "LOGIN" preference, and lets the user rename, leave or enter
 * one. Each page result arrives in getOrganization, which appends to one list shared with the
 * adapter. The pull-down, leave, rename and create-result paths each reset page to 1 and clear
 * that list before requesting again. Tapping a row's home area writes a new login and organization
 * token into preferences, opens HomeActivity and finishes; the back icon stores both entries empty
 * and opens the login screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.EditDialog;
import com.dorsabex.gongdi.halfstep.adapter.OrganizationAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.OrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.OrganizationPresenter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.viewreplacer.CommonListReplacer;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/*
 *选择企业页面
 */
public class OrganizationActivity extends MvpBaseActivity<OrganizationContract.Presenter> implements OrganizationContract.View, PullToRefreshView.OnRefreshListener {


    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;
    @BindView(R.id.rvOrganization)
    RecyclerView rvOrganization;

    /**
     * 1-based index of the last page requested; onLoadMore raises it and every reload path sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * Total page count from the last response, compared with page in onLoadMore to decide whether
     * another request is sent.
     */
    private int pages;
    /**
     * Starts at 50 and is replaced by each response's max page size; it is both the size sent with
     * requests and the threshold for detecting the last page.
     */
    private int pagesize = 50;
    private OrganizationAdapter organizationAdapter;
    /**
     * Accumulates rows across pages; the adapter is built on it, and the home-row case reads rows
     * from it by position.
     */
    private List<organizationEnity.lists> organizationEnityList;
    protected CommonListReplacer mGroupListReplacer;
    private LoginEntity loginEntity;
    public ListDataSave dataSave;
    /**
     * Each tap on a row's home area or on the back icon appends one empty string here and saves
     * the whole list under "home", so it grows by one per tap while this screen lives.
     */
    private List<String> homeList = new ArrayList<>();
    private EditDialog editDialog;//编辑对话框


    public static void start(Context context) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected void initView() {
        organizationEnityList = new ArrayList<>();
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        dataSave = new ListDataSave(mContext, "home");
        organizationAdapter = new OrganizationAdapter(this, organizationEnityList);
        organizationAdapter.openLoadAnimation(1);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setHasFixedSize(true);
        rvOrganization.setAdapter(organizationAdapter);
        // Tapping the empty layout requests the current page again; unlike the other reload paths
        // it does not clear the list first.
        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {
                //空布局点击事件
                mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());

            }
        });
        // Both directions start enabled; getOrganization turns pull-up off once a page comes back
        // short.
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        pullToRefreshView.setListener(this);
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with 50 rows and an empty string as the third argument.
        mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());
        organizationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvEdit:
                        //编辑
                        editDialog = new EditDialog(OrganizationActivity.this, organizationAdapter.getData().get(position).getName());
                        editDialog.setUniversalListener(new UniversalListener() {
                            @Override
                            public void onUniversalBtnClick(int positions, int id, String name, String type) {
                                // position here is the tapped row index captured from
                                // onItemChildClick, not the listener's positions argument.
                                mPresenter.putOrganization(organizationAdapter.getData().get(position).getId(), name, loginEntity.getAccess());
                                editDialog.dismiss();

                            }

                            @Override
                            public void onUniversalTwoBtnClick(int position, int id, String type) {
                                editDialog.dismiss();
                            }
                        });
                        editDialog.show();
                        break;
                    case R.id.tvDelete:
                        //删除
                        mPresenter.postOrganizationLeave(organizationAdapter.getData().get(position).getId(), loginEntity.getAccess());
                        break;
                    case R.id.llHome:
                        //首页
                        // 清除登录信息
                        PreferencesUtil.saveObject("orgamization", new TokenEntity());
                        homeList.add("");
                        dataSave.setDataList("home", homeList);
                        // The new login takes organization, name and code from the tapped row, and
                        // keeps id, access, file path and username from the current login.
                        LoginEntity loginEntitys = new LoginEntity();
                        //企业id
                        loginEntitys.setOrganization(organizationEnityList.get(position).getId());
                        //个人id
                        loginEntitys.setId(loginEntity.getId());
                        loginEntitys.setName(organizationEnityList.get(position).getName());
                        //邀请码
                        loginEntitys.setCode(organizationEnityList.get(position).getCode());
                        loginEntitys.setAccess(loginEntity.getAccess());
                        loginEntitys.setFile_path(loginEntity.getFile_path());
                        loginEntitys.setUsername(loginEntity.getUsername());
                        PreferencesUtil.saveObject("LOGIN", loginEntitys);

                        // Replaces the empty token saved above with the tapped row's code, name
                        // and id plus the current file path.
                        TokenEntity tokenEntity = new TokenEntity();
                        tokenEntity.setCode(organizationEnityList.get(position).getCode());
                        tokenEntity.setName(organizationEnityList.get(position).getName());
                        tokenEntity.setId(Integer.valueOf(organizationEnityList.get(position).getId()));
                        tokenEntity.setFile_path(loginEntity.getFile_path());
                        PreferencesUtil.saveObject("orgamization", tokenEntity);
                        // Both preference entries are written before HomeActivity opens, and
                        // finish removes this screen from the back stack.
                        HomeActivity.start(mContext);
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    protected OrganizationContract.Presenter getPresenter() {
        return new OrganizationPresenter();

    }

    /**
     * Called with each page result; the refresh or load-more spinner is stopped first, whatever
     * the outcome.
     */
    @Override
    public void getOrganization(organizationEnity organizationEnity) {
        if (pullToRefreshView != null) {
            pullToRefreshView.onFinishLoading();
        }
        // Because && binds tighter than ||, rows are shown when the page has any or whenever page
        // is not 1; only an empty or null first page shows the empty view. Example: page 3
        // returning zero rows still takes the first branch.
        if (organizationEnity.getLists() != null && organizationEnity.getLists().size() != 0 || page != 1) {
            pages = organizationEnity.getPages();
            // Later requests and the short-page check below use the server's max page size from
            // here on.
            pagesize = organizationEnity.getMaxpagesize();
            organizationEnityList.addAll(organizationEnity.getLists());
            organizationAdapter.setNewData(organizationEnityList);
            organizationAdapter.notifyDataSetChanged();
            // A page shorter than pagesize is taken as the last one: with pagesize 50, a page of
            // 12 rows turns pull-up off, while exactly 50 rows keeps it on.
            if (organizationEnity.getLists() != null && organizationEnity.getLists().size() < pagesize) {
                pullToRefreshView.setPullUpEnable(false);
            } else {
                pullToRefreshView.setPullUpEnable(true);
            }
            mGroupListReplacer.showOriginalLayout();
        } else {
            mGroupListReplacer.showEmptyView();//空布局
        }
    }

    @Override
    public void postOrganization(Object bussinessEntity) {

    }

    @Override
    public void postOrganizationLeave(Object bussinessEntity) {
        // Cleared first because getOrganization appends. The request starts again from page 1.
        page = 1;
        organizationEnityList.clear();
        mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());
    }

    @Override
    public void postOrganizationJoin(Object bussinessEntity) {

    }

    @Override
    public void postProjectsJoin(Object bussinessEntity) {

    }

    /**
     * After a rename the list is reloaded from the first page the same way as after leaving.
     */
    @Override
    public void putOrganization(Object bussinessEntity) {
        page = 1;
        organizationEnityList.clear();
        mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());
    }

    @OnClick({R.id.tvJoinTheOrganization, R.id.ivLeft, R.id.tvSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJoinTheOrganization:
                //选择企业
                SelectOrganizationActivity.start(mContext);
                break;
            case R.id.ivLeft:
                // 清除登录信息
                PreferencesUtil.saveObject("LOGIN", new LoginEntity());
                PreferencesUtil.saveObject("orgamization", new TokenEntity());
                homeList.add("");
                dataSave.setDataList("home", homeList);
                // This activity is not finished here, so it stays beneath the login screen.
                LoginActivity.start(mContext);
                break;
            case R.id.tvSwitch:
                //创建企业
                startActivityForResult(new Intent(mContext, CreateAnOrganizationActivity.class), 1);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared before the request so the response replaces the rows rather than
        // extending them.
        page = 1;
        organizationEnityList.clear();
        mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());

    }

    @Override
    public void onLoadMore() {
        // page goes up only when a request is sent; otherwise loading is finished at once.
        if (page < pages) {
            page++;
            mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());
        } else if (pullToRefreshView != null) {
            pullToRefreshView.onFinishLoading();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the create screen triggers a reload; any other result, including
        // a cancelled one, leaves the list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            page = 1;
            organizationEnityList.clear();
            mPresenter.getOrganization(String.valueOf(page), String.valueOf(pagesize), "", loginEntity.getAccess());

        }
    }
}
