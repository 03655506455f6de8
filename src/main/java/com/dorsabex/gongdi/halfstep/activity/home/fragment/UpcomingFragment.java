/*
 * Shows two paged lists that take turns on screen: the hidden-danger list (listsAdd in
 * rvListHiddenDanger inside pullToRefreshView) and the check-info list (lists in rvUpComin inside
 * pullToRefreshViewTwo). initView wires the adapters and both pull views, and initData starts an
 * OkUtils auth request and asks the presenter for the first hidden-danger page. The presenter
 * answers through getTodoListHd or getTodoListCheckInfo, which append the page to the matching
 * list. The isBtn flag picks which list refresh, load-more and tvSwitch act on, and the single
 * page counter is shared by both lists and reset on each switch. The auth reply sets role_id and
 * dataList, which decide whether pullToRefreshView is shown and whether the switch works.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HazardlistActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectEventDetailsActivity;
import com.dorsabex.gongdi.halfstep.adapter.HazardlistAdapter;
import com.dorsabex.gongdi.halfstep.adapter.UpcominListAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.fragment.MvpBaseFragment;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.UpcomingEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;
import com.dorsabex.gongdi.halfstep.mvp.contract.UpcomingContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.UpcomingPersenter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.viewreplacer.CommonListReplacer;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpcomingFragment extends MvpBaseFragment<UpcomingContract.Presenter> implements UpcomingContract.View, PullToRefreshView.OnRefreshListener {
    @BindView(R.id.rvUpComin)
    RecyclerView rvUpComin;
    @BindView(R.id.rvListHiddenDanger)
    RecyclerView rvListHiddenDanger;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;
    @BindView(R.id.pullToRefreshViewTwo)
    PullToRefreshView pullToRefreshViewTwo;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    protected CommonListReplacer mGroupListReplacer;
    protected CommonListReplacer mGroupListReplacer2;

    private UpcominListAdapter adapter;
    private HazardlistAdapter hazardlistAdapter;
    /**
     * Page count of the hidden-danger list from its last response; onLoadMore only requests
     * another page while page is below it.
     */
    private int pages;  //总共页数
    /**
     * Page count of the check-info list from its last response, used the same way by onLoadMore.
     */
    private int pagess;  //总共页数
    private List<UpcomingEntity.lists> lists = new ArrayList<>();
    private List<hiddendangersEntity.lists> listsAdd = new ArrayList<>();
    /**
     * Page to request next, shared by both lists; onRefresh and change reset it to 1.
     */
    private int page = 1;
    /**
     * Holds the page number reported by the latest response of either list.
     */
    int pageHttp = 1;
    /**
     * Starts at 30 and is replaced by each response's max page size, so later requests and the
     * last-page test use the server's value.
     */
    private int pagesize = 30;
    private ListDataSave dataHome;
    /**
     * Sent as the "check_type" extra when a hidden-danger item is opened.
     */
    private int check_type = 4;

    /**
     * Filled from the auth reply and searched for the literal "2-407" to decide whether role "3"
     * may see and switch the lists.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Stays null until an auth reply with code 200 arrives, then holds "0", "1" or "3"; while
     * null, neither the runnable nor tvSwitch does anything.
     */
    private String role_id;//可供切换的切换身份
    /**
     * False while the hidden-danger list is active, true while the check-info list is active.
     */
    private boolean isBtn = false;  //判断是否点击切换
    Handler handler = new Handler();
    /**
     * Posted 200 ms after the auth reply is parsed. It shows the hidden-danger pull view only for
     * role "0", or for role "3" when dataList holds "2-407".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if ("0".equals(role_id)) {
                pullToRefreshView.setVisibility(View.VISIBLE);
            } else if ("3".equals(role_id)) {

                for (int i = 0; i < dataList.size(); i++) {
                    if ("2-407".equals(dataList.get(i))) {
                        pullToRefreshView.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    };
    /**
     * Gathers the parsed auth entries, each without its first character, before they are copied
     * into dataList.
     */
    private List<String> listitem = new ArrayList<>();
    private LoginEntity loginEntity;

    /**
     * Builds the fragment with an empty argument bundle, because the screen needs no arguments.
     */
    public static UpcomingFragment newInstance() {
        Bundle args = new Bundle();
        UpcomingFragment fragment = new UpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upcoming;
    }

    @Override
    protected void initView() {
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        adapter = new UpcominListAdapter();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvUpComin.setLayoutManager(new LinearLayoutManager(mContext));
        rvUpComin.setAdapter(adapter);

        hazardlistAdapter = new HazardlistAdapter(mContext);
        hazardlistAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvListHiddenDanger.setLayoutManager(new LinearLayoutManager(mContext));
        rvListHiddenDanger.setAdapter(hazardlistAdapter);
        //下拉刷新,上拉加载设置
        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            // Retry from the replacer's error view re-requests the hidden-danger list at the
            // current page and page size.
            @Override
            public void onClick() {
                // 重新加载网络
                mPresenter.getTodoListHd(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
            }
        });
        mGroupListReplacer2 = new CommonListReplacer(mContext, pullToRefreshViewTwo, new RxBindingViewClickHelper.Action() {
            // Retry for the check-info list, again at the current page and page size.
            @Override
            public void onClick() {
                // 重新加载网络
                mPresenter.getTodoListCheckInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
            }
        });
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        pullToRefreshView.setListener(this);
        pullToRefreshViewTwo.setPullUpEnable(true);
        pullToRefreshViewTwo.setPullDownEnable(true);
        pullToRefreshViewTwo.setListener(this);
    }

    @Override
    protected void initData() {
        //请求
        Myauthorg();

        mPresenter.getTodoListHd(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
        //跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                int state;
                // The item's boolean state becomes 0 or 1 for HazardlistActivity, which also
                // receives the fixed value "2" with the item's ids and types.
                if (!adapter.getData().get(position).isState()) {
                    state = 0;
                } else {
                    state = 1;
                }
                HazardlistActivity.start(mContext, adapter.getData().get(position).getInspection_point(), state, adapter.getData().get(position).getId(), String.valueOf(adapter.getData().get(position).getProject_id())
                        , adapter.getData().get(position).getCheck_type(), "2", adapter.getData().get(position).getType());
            }
        });


        hazardlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen for a result with request code 1, passing the item's id
                // and serial number as strings.
                startActivityForResult(new Intent(mContext, ProjectEventDetailsActivity.class).
                        putExtra("id", String.valueOf(hazardlistAdapter.getData().get(position).getId())).putExtra("name", String.valueOf(hazardlistAdapter.getData().get(position).getSer_num())).
                        putExtra("state", "1")
                        .putExtra("typeState", hazardlistAdapter.getData().get(position).getState()).putExtra("check_type", check_type)
                        .putExtra("state_type", "2"), 1);
            }
        });
    }

    /**
     * OkHttp runs both callbacks on a background thread. A failure posts an empty runnable only
     * while the fragment is attached to an activity, so nothing on screen changes. A success reads
     * the body and hands it to getMyauthorg on that same thread.
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 请求失败时不做处理
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String data = response.body().string();
                getMyauthorg(data);
            }
        });


    }

    /**
     * Parses the auth reply with Gson and sets role_id from the first character of the data's
     * string form: "0" gives role "0", "n" gives role "1", anything else gives role "3". For role
     * "3" the string loses its last character, is split on commas, and each piece loses its first
     * character. For example, "[ab, cd]" becomes "[ab, cd", splits into "[ab" and " cd", and is
     * stored as "ab" and "cd".
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA1:  " + data);
        Gson gson = new Gson();
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        Log.i("JGIRJIJGIR", "AJFLKDJKFA2:  " + authEntity.getData());
        Log.i("JGIRJIJGIR", "AJFLKDJKFA6666:  " + authEntity.getCode());
        // A code other than 200 leaves role_id and dataList unchanged, but the runnable is still
        // posted below.
        if (authEntity.getCode() == 200) {
            String dates = String.valueOf(authEntity.getData());
            String substring2 = dates.substring(0, dates.length() - 1);
            Log.i("JGIRJIJGIR", "ddddddddd:  " + dates);
            String substring = dates.substring(0, 1);
            if ("0".equals(substring)) {

                role_id = "0";
            } else if ("n".equals(substring)) {

                // This branch parses nothing and copies listitem as it stands.
                dataList.addAll(listitem);
                role_id = "1";
            } else {
                ArrayList list = new ArrayList();
                String[] split = substring2.split(",");
                for (int i4 = 0; i4 < split.length; i4++) {
                    list.add(split[i4]);
                    Log.i("JGIRJIJGIR", "JGLRJKLGJKRGJKRG:  " + split[i4]);
                    String s = String.valueOf(split[i4]);
                    String substring1 = s.substring(1, s.length());
                    listitem.add(substring1);
                    Log.i("JGIRJIJGIR", "FEFEFEFJGLRJKLGJKRGJKRG:  " + split[i4]);
                }
                dataList.addAll(listitem);
                role_id = "3";
            }
        }
        // The handler runs the visibility change on the thread whose looper it was created with,
        // not on the OkHttp thread that runs this method.
        handler.postDelayed(runnable, 200);
    }


    @Override
    protected UpcomingContract.Presenter getPresenter() {
        return new UpcomingPersenter();
    }


    @Override
    public void getTodoListCheckInfo(UpcomingEntity upcomingEntity) {
        if (pullToRefreshViewTwo != null) {
            pullToRefreshViewTwo.onFinishLoading();
        }

        if (upcomingEntity.getLists() == null || upcomingEntity.getLists().size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvUpComin.setVisibility(View.GONE);
            if (page == 1) {
                mGroupListReplacer2.showEmptyView();
                return;
            }
        }
        pagess = upcomingEntity.getPages();
        pageHttp = upcomingEntity.getPage();
        pagesize = upcomingEntity.getMaxpagesize();
        llNoData.setVisibility(View.GONE);
        rvUpComin.setVisibility(View.VISIBLE);

        if (upcomingEntity != null && upcomingEntity.getLists() != null && upcomingEntity.getLists().size() > 0) {
            // Pages accumulate in lists until onRefresh or change clears it, and the whole list is
            // handed to the adapter again.
            lists.addAll(upcomingEntity.getLists());
            adapter.setNewData(lists);
            adapter.notifyDataSetChanged();
        }

        //判断是否是最后一页
        if (upcomingEntity.getLists() != null && upcomingEntity.getLists().size() < pagesize) {
            pullToRefreshViewTwo.setPullUpEnable(false);
        } else {
            pullToRefreshViewTwo.setPullUpEnable(true);
        }
        mGroupListReplacer2.showOriginalLayout();


    }

    @Override
    public void getTodoListHd(hiddendangersEntity hiddendangersEntity1) {
        if (pullToRefreshView != null) {
            pullToRefreshView.onFinishLoading();
        }

        if (hiddendangersEntity1.getLists() == null || hiddendangersEntity1.getLists().size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvListHiddenDanger.setVisibility(View.GONE);
            if (page == 1) {
                mGroupListReplacer.showEmptyView();
                return;
            }
        }
        pages = hiddendangersEntity1.getPages();
        pageHttp = hiddendangersEntity1.getPage();
        pagesize = hiddendangersEntity1.getMaxpagesize();
        llNoData.setVisibility(View.GONE);
        rvListHiddenDanger.setVisibility(View.VISIBLE);

        if (hiddendangersEntity1 != null && hiddendangersEntity1.getLists() != null && hiddendangersEntity1.getLists().size() > 0) {
            listsAdd.addAll(hiddendangersEntity1.getLists());
            hazardlistAdapter.setNewData(listsAdd);
            hazardlistAdapter.notifyDataSetChanged();
        }


        //判断是否是最后一页
        if (hiddendangersEntity1.getLists() != null && hiddendangersEntity1.getLists().size() < pagesize) {
            pullToRefreshView.setPullUpEnable(false);
        } else {
            pullToRefreshView.setPullUpEnable(true);
        }
        mGroupListReplacer.showOriginalLayout();


    }


    @Override
    public void onRefresh() {
        //request
        page = 1;

        if (!isBtn) {
            listsAdd.clear();
            mPresenter.getTodoListHd(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());

        } else {
            lists.clear();
            mPresenter.getTodoListCheckInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());

        }

    }

    @Override
    public void onLoadMore() {
        // A request goes out only while page is below the last response's page count. For
        // example, with pages 3 and page at 3, nothing is sent and the pull animation is ended.
        if (!isBtn) {
            if (page < pages) {
                page++;
                mPresenter.getTodoListHd(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
            } else {
                pullToRefreshView.onFinishLoading();
            }
        } else {
            if (page < pagess) {
                page++;
                mPresenter.getTodoListCheckInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
            } else {
                pullToRefreshViewTwo.onFinishLoading();
            }
        }


    }


    @OnClick(R.id.tvSwitch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSwitch:
                if ("0".equals(role_id)) {
                    if (tvSwitch.isSelected()) {
                        change(0);
                        tvSwitch.setSelected(false);
                        tvSwitch.setText("我的隐患");
                    } else {
                        change(1);
                        tvSwitch.setSelected(true);
                        tvSwitch.setText("我参与的");
                    }
                } else if ("3".equals(role_id)) {

                    for (int i = 0; i < dataList.size(); i++) {
                        if ("2-407".equals(dataList.get(i))) {
                            if (tvSwitch.isSelected()) {
                                change(0);
                                tvSwitch.setSelected(false);
                                tvSwitch.setText("我的隐患");
                            } else {
                                change(1);
                                tvSwitch.setSelected(true);
                                tvSwitch.setText("我参与的");
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Case 0 activates the hidden-danger list and case 1 the check-info list; any other value does
     * nothing. Each case resets page, sets isBtn, clears the list it will show, returns the hidden
     * list's replacer to its original layout, swaps the visible pull view and requests page 1.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                page = 1;
                isBtn = false;
                listsAdd.clear();
                mGroupListReplacer2.showOriginalLayout();
                pullToRefreshViewTwo.setVisibility(View.GONE);
                pullToRefreshView.setVisibility(View.VISIBLE);
                mPresenter.getTodoListHd(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
                break;
            case 1:
                page = 1;
                isBtn = true;
                lists.clear();
                mGroupListReplacer.showOriginalLayout();
                pullToRefreshViewTwo.setVisibility(View.VISIBLE);
                pullToRefreshView.setVisibility(View.GONE);
                mPresenter.getTodoListCheckInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
                break;
        }
    }
}
