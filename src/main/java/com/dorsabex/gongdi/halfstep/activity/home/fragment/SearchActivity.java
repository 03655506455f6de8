/*
 * Searches the user's organization through HomeFragmentPresenter.inspectpoints and shows the
 * results as a paged pull-to-refresh list in SearchAdapter. Tapping an item opens
 * ProjectHomeDetailsActivity for it. Every request sends the same organization, access, archive
 * flag and page size, and differs only in keyword and page. The shared page field tells the
 * inspectpoints callback whether to replace or append, and pages, which that callback sets, limits
 * load-more. initView must run first because it loads loginEntity, which every request
 * dereferences.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectHomeDetailsActivity;
import com.dorsabex.gongdi.halfstep.adapter.home.SearchAdapter;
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

import java.util.List;

public class SearchActivity  extends MvpBaseActivity<HomeFragmentContract.Presenter> implements HomeFragmentContract.View, PullToRefreshView.OnRefreshListener{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvDanger)
    RecyclerView rvDanger;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Swaps the pull-to-refresh area for an empty view and back; its click action re-sends the
     * request without a keyword.
     */
    protected CommonListReplacer mGroupListReplacer;

    SearchAdapter searchAdapter;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;

    /**
     * 1-based number of the page last requested; every new search or refresh resets it to 1.
     */
    private int page = 1;
    private int  pagesize = 30;//一页多少
    /**
     * Total page count from the last response; it is 0 until one arrives, so a load-more before
     * then only ends the pull animation.
     */
    private int pages;
    private LoginEntity loginEntity;
    private int is_archive ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        tvTitle.setText("搜索项目");
        // Archive filter passed unchanged to every request; it is 0 when the launching intent does
        // not set it.
        is_archive = getIntent().getIntExtra("is_archive",0);
        // Supplies the organization and access values sent with every request.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        searchAdapter = new SearchAdapter();
        rvDanger.setLayoutManager(new LinearLayoutManager(this));
        rvDanger.setAdapter(searchAdapter);


        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {

                // The retry keeps the current page but sends an empty keyword, while the other
                // requests send the typed text.
                mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()),"", "", "", String.valueOf(page),String.valueOf(pagesize),is_archive,loginEntity.getAccess());

            }
        });

        // 下拉刷新，上拉加载
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        pullToRefreshView.setListener(this);

    }

    @Override
    protected void initData() {
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current data, so the name and id come from
                // the tapped item, and the id is sent as a string.
                ProjectHomeDetailsActivity.start(mContext,searchAdapter.getData().get(position).getName(),String.valueOf(searchAdapter.getData().get(position).getId()));
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()),"", etSearch.getText().toString(), "", String.valueOf(page),String.valueOf(pagesize),is_archive,loginEntity.getAccess());
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }

    /**
     * The contract's other callbacks are empty because this activity sends only inspectpoints
     * requests.
     */
    @Override
    public void update(UpdateEntity result) {

    }

    @Override
    public void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntityList) {

    }

    @Override
    public void postProjectsJoin(Object suc) {

    }

    @Override
    public void postOrganizationJoin(Object suc) {

    }


    @Override
    public void postProjects(Object suc) {

    }

    @Override
    public void getUserInfo(TokenEntity result) {

    }

    @Override
    public void getSearch(List<UniversalListEntity> suc) {

    }

    @Override
    public void inspectpoints(InspectpointGetEntity result) {

        // Ends the pull animation whether the request came from a refresh, a load-more or a
        // search.
        if(pullToRefreshView != null){
            pullToRefreshView.onFinishLoading();
        }
        // An empty result hides the list and shows llNoData. On page 1 the replacer's empty view
        // is also shown and the method stops; an empty later page falls through to the code below.
        if(result.getLists() == null || result.getLists().size() == 0){
            pullToRefreshView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            if (page == 1){
                mGroupListReplacer.showEmptyView();
                return;
            }
        }

        // Stored for onLoadMore, which stops requesting once page reaches this count.
        pages = result.getPages();

        if (result != null && result.getLists() != null && result.getLists().size() > 0) {

            pullToRefreshView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // The first page replaces the shown items; later pages are appended.
            if (page == 1){
                searchAdapter.setNewData(result.getLists());
            }else {
                searchAdapter.addData(result.getLists());
            }
            searchAdapter.notifyDataSetChanged();

        }

        // A short page means no more data. With pagesize 30, a page of 12 items turns pull-up off,
        // while a full page of 30 keeps it on until onLoadMore reaches the pages limit.
        if(result.getLists() != null && result.getLists().size() < pagesize){
            pullToRefreshView.setPullUpEnable(false);
        }else {
            pullToRefreshView.setPullUpEnable(true);
        }

        // Restores the list if an earlier call left the replacer's empty view showing.
        mGroupListReplacer.showOriginalLayout();

    }

    @Override
    public void InspectpointFollow(Object suc) {

    }

    @Override
    public void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntityList) {

    }

    @Override
    public void onRefresh() {

        // A refresh repeats the current search from its first page with the typed keyword, and the
        // response replaces the list.
        page = 1;
        mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()),"", etSearch.getText().toString(), "", String.valueOf(page),String.valueOf(pagesize),is_archive,loginEntity.getAccess());
    }

    @Override
    public void onLoadMore() {

        // The check happens before the increment. With pages = 3 and page at 3, no request is
        // sent and the pull animation is ended here.
        if (page < pages){
            // Incrementing before the call makes the request fetch the next page and makes the
            // callback append instead of replace.
            page ++;
            mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()),"", etSearch.getText().toString(), "", String.valueOf(page),String.valueOf(pagesize),is_archive,loginEntity.getAccess());
        }else {
            pullToRefreshView.onFinishLoading();
        }

    }

    @OnClick({R.id.ivBack, R.id.ibSearch, R.id.tvClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ibSearch:
                // Requests the first page, together with the typed keyword.
                page = 1;
                mPresenter.inspectpoints(String.valueOf(loginEntity.getOrganization()),"", etSearch.getText().toString(), "", String.valueOf(page),String.valueOf(pagesize),is_archive,loginEntity.getAccess());
                break;
            case R.id.tvClose:
                finish();
                break;
        }
    }


}
