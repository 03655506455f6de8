/*
 * Shows a paged, pull-to-refresh list of inspection points fetched through the home presenter with
 * the fixed argument 2, the same value this screen sends to the search screen as "is_archive".
 * onResume, the pull-down refresh and the list replacer's retry action each reset page to 1 and
 * clear inspectPointList before requesting, while onLoadMore asks for the next page without
 * clearing. Each reply arrives in inspectpoints. It appends copied rows to inspectPointList, hands
 * that same list to the adapter, and uses the reply's page count and maximum page size to decide
 * whether pulling up may load more. Tapping a row opens the project details for that row's name
 * and id.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.SearchActivity;
import com.dorsabex.gongdi.halfstep.adapter.home.ArchivedActivityAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.HomeFragmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.viewreplacer.CommonListReplacer;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已归档项目
 */
public class ArchivedActivity extends MvpBaseActivity<HomeFragmentContract.Presenter> implements HomeFragmentContract.View, PullToRefreshView.OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDanger)
    RecyclerView rvDanger;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;
    /**
     * Backing list the adapter is built on and reset to after each reply, so clearing it or
     * appending to it is how pages are replaced or added.
     */
    private List<InspectpointGetEntity.lists> inspectPointList = new ArrayList<>();
    private ArchivedActivityAdapter archivedActivityAdapter;
    private LoginEntity loginEntity;
    /**
     * 1-based number of the page last requested; only onLoadMore raises it above 1.
     */
    private int page = 1;
    /**
     * pages is the total page count from the last reply. pagesize starts at 30 and is overwritten
     * by the reply's maximum page size, which later requests send and which decides whether
     * pull-up stays enabled.
     */
    private int pages,pagesize = 30;
    /**
     * Swaps the pull-to-refresh view for an empty view or back to the list; its retry action
     * reloads page 1.
     */
    protected CommonListReplacer mGroupListReplacer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archived;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before the request, so the reply replaces the rows instead of
        // appending to them. page starts again from 1.
        page = 1;
        inspectPointList.clear();
        if (loginEntity!=null){

            mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "","","",String.valueOf(page),String.valueOf(pagesize), 2,loginEntity.getAccess());

        }
    }

    @Override
    protected void initView() {
        // The stored login supplies the organization and access values sent with every request
        // from this screen.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tvTitle.setText("已归档项目");
        archivedActivityAdapter = new ArchivedActivityAdapter(inspectPointList);
        rvDanger.setLayoutManager(new LinearLayoutManager(ArchivedActivity.this));
        rvDanger.setAdapter(archivedActivityAdapter);
        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {
                // The retry reloads only when an organization is stored; otherwise the tap does
                // nothing.
                if (loginEntity.getOrganization() != null) {
                    page = 1;
                    inspectPointList.clear();
                    mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "","","",String.valueOf(page),String.valueOf(pagesize), 2,loginEntity.getAccess());
                }
            }
        });
        archivedActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is inspectPointList, so position indexes
                // the copied rows.
                ProjectHomeDetailsActivity.start(mContext,archivedActivityAdapter.getData().get(position).getName(),String.valueOf(archivedActivityAdapter.getData().get(position).getId()));
            }
        });
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        pullToRefreshView.setListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void inspectpoints(InspectpointGetEntity result) {
        if (pullToRefreshView!=null){

            pullToRefreshView.onFinishLoading();
        }
        // A missing or empty list shows the no-data layout, and on page 1 the replacer's empty
        // view is shown and handling stops. On a later page execution continues below, so the list
        // is shown again with the rows already loaded.
        if (result.getLists() == null || result.getLists().size() == 0) {
            pullToRefreshView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            if (page==1){

                mGroupListReplacer.showEmptyView();
                return;
            }
        }
        pullToRefreshView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        // Both values are taken from the reply before rows are copied, so the pull-up check below
        // compares against the server's page size.
        pages = result.getPages();
        pagesize=result.getMaxpagesize();

        if (result != null && result.getLists() != null && result.getLists().size() > 0) {
            for (int i = 0; i < result.getLists().size(); i++) {
                // Each row is copied field by field into a new object with chart set to false,
                // instead of the reply's objects being added directly.
                InspectpointGetEntity.lists lists = new InspectpointGetEntity.lists();
                lists.setId(result.getLists().get(i).getId());
                lists.setName(result.getLists().get(i).getName());
                lists.setCheckpointcategory(result.getLists().get(i).getCheckpointcategory());
                lists.setScore(result.getLists().get(i).getScore());
                lists.setState(result.getLists().get(i).getState());
                lists.setAddress_lat(result.getLists().get(i).getAddress_lat());
                lists.setAddress_lng(result.getLists().get(i).getAddress_lng());
                lists.setAddress_name(result.getLists().get(i).getAddress_name());
                lists.setQr_code(result.getLists().get(i).getQr_code());
                lists.setCheck_num(result.getLists().get(i).getCheck_num());
                lists.setHd_num(result.getLists().get(i).getHd_num());
                lists.setChart(false);
                inspectPointList.add(lists);
            }
            // setNewData receives the list the adapter already holds; the following notify redraws
            // every row.
            archivedActivityAdapter.setNewData(inspectPointList);
            archivedActivityAdapter.notifyDataSetChanged();
        }


        // A short page means nothing more to load. With a page size of 30, a reply of 12 rows
        // turns pull-up off, while a full 30 rows leaves it on.
        if (result.getLists() != null && result.getLists().size() < pagesize) {
            pullToRefreshView.setPullUpEnable(false);

        } else {

            pullToRefreshView.setPullUpEnable(true);
        }
        mGroupListReplacer.showOriginalLayout();


    }

    @Override
    public void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntityList) {

    }

    @Override
    public void InspectpointFollow(Object object) {

    }

    @Override
    public void postProjects(Object object) {

    }

    @Override
    public void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntityList) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override
    public void getSearch(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }

    @OnClick({R.id.ivBack, R.id.tvSeach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSeach:
                // The search screen gets is_archive set to 2, the same value this screen passes to
                // the presenter.
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("is_archive", 2));
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        inspectPointList.clear();
        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "","","",String.valueOf(page),String.valueOf(pagesize), 2,loginEntity.getAccess());
    }

    @Override
    public void onLoadMore() {
        // The check happens before the increment. On the last page no request is sent and the
        // pull animation is ended here.
        if (page<pages){
            // Example: with pages 3, successive pulls from page 1 request page 2 and then page 3;
            // at page 3 the else branch runs.
            page = page + 1;
            mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()), "","","",String.valueOf(page),String.valueOf(pagesize), 2,loginEntity.getAccess());
        }else {
            pullToRefreshView.onFinishLoading();
        }
    }
}
