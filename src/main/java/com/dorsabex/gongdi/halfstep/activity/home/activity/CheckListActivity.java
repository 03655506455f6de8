/*
 * Shows a project's inspection records as two paged lists: checks in one list, and hidden-danger
 * events in another with per-state tab counts. It runs in an all mode or a personal mode, chosen
 * by the state_type extra ("0" or "1"). Requests go out through the presenter, and results come
 * back through the CheckListContract.View callbacks, which fill the adapters and toggle the empty
 * views. A separate OkHttp permission lookup fills dates, and a delayed runnable on the activity's
 * handler then shows or hides the add and pool buttons. Paging state lives in fields that the tab
 * clicks, the dialog choices, the refresh handlers and the load-more handlers all reset or advance
 * before calling initCheckInfo or hiddenDanger.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.AnExaminationDialog;
import com.dorsabex.gongdi.halfstep.activity.dialog.ListPopu;
import com.dorsabex.gongdi.halfstep.adapter.CheckListAdapter;
import com.dorsabex.gongdi.halfstep.adapter.HazardlistAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.AddCheckReqV2;
import com.dorsabex.gongdi.halfstep.entity.home.AddEntity;
import com.dorsabex.gongdi.halfstep.entity.home.CheckListReq;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.SpEventBean;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;
import com.dorsabex.gongdi.halfstep.interfaces.AnexaminationListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.viewreplacer.CommonListReplacer;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CheckListActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View, PullToRefreshView.OnRefreshListener {
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;
    @BindView(R.id.lineCompleted)
    View lineCompleted;
    @BindView(R.id.rlCompleted)
    RelativeLayout rlCompleted;
    @BindView(R.id.tvCompletedCount)
    TextView tvCompletedCount;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.lineFinish)
    View lineFinish;
    @BindView(R.id.rlFinish)
    RelativeLayout rlFinish;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNotChecked)
    TextView tvNotChecked;
    @BindView(R.id.tvTacceptance)
    TextView tvTacceptance;
    @BindView(R.id.tvTacceptanceCount)
    TextView tvTacceptanceCount;
    @BindView(R.id.lineacceptance)
    View lineacceptance;
    @BindView(R.id.rlToacceptance)
    RelativeLayout rlToacceptance;
    @BindView(R.id.tvToBeRectified)
    TextView tvToBeRectified;
    @BindView(R.id.tvToBeRectifiedCount)
    TextView tvToBeRectifiedCount;
    @BindView(R.id.lineToBeRectified)
    View lineToBeRectified;
    @BindView(R.id.rlToBeRectified)
    RelativeLayout rlToBeRectified;
    @BindView(R.id.tvToBeReviewed)
    TextView tvToBeReviewed;
    @BindView(R.id.tvToBeReviewedCount)
    TextView tvToBeReviewedCount;
    @BindView(R.id.rlToBeReviewed)
    RelativeLayout rlToBeReviewed;
    @BindView(R.id.lineToBeReviewed)
    View lineToBeReviewed;
    @BindView(R.id.rlPool)
    RelativeLayout rlPool;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.lineWait)
    View lineWait;
    @BindView(R.id.tvEventNum)
    TextView tvEventNum;
    @BindView(R.id.rlWait)
    RelativeLayout rlWait;
    @BindView(R.id.pullToRefreshViewTwo)
    PullToRefreshView pullToRefreshViewTwo;
    @BindView(R.id.rvListHiddenDanger)
    RecyclerView rvListHiddenDanger;
    @BindView(R.id.llHiddenDanger)
    LinearLayout llHiddenDanger;
    @BindView(R.id.llanExamination)
    LinearLayout llanExamination;
    int pageNo = 1;
    int pageHttp = 1;
    /**
     * Sent as the page size for both lists. After each non-empty check-list page it is replaced by
     * the server's maxpagesize, and both list callbacks compare a page's length with it to decide
     * whether pull-up stays enabled.
     */
    int pageSize = 30;

    int pageNoTwo = 1;
    int pageHttpTwo = 1;
    int pageSizeTwo = 30;
    List<SpEventBean> spEvents = new ArrayList<>();


    private String projectId;
    private String id;
    /**
     * Check category, 1, 2 or 3. It picks the title, the permission code matched in runnable, and
     * the value sent with every request.
     */
    private int check_type;
    private String projectName;
    /**
     * "0" is the all mode: no title switching, and a matched permission hides add and pool. "1" is
     * the personal mode: the title opens the switch dialog, the pool count is fetched, and a
     * matched permission shows add and pool.
     */
    private String state_type;
    private CheckListAdapter adapter;
    private HazardlistAdapter hazardlistAdapter;
    private List<ChecksgetEntity.lists> checksEntityList = new ArrayList<>();
    private LoginEntity loginEntity;
    private AnExaminationDialog anExaminationDialog;
    private ListPopu listPopu;

    private List<String> list = new ArrayList<>();


    private List<AddEntity> listAdd = new ArrayList<>();
    /**
     * Carried from the start extras into the activities this screen opens; it is not read here
     * otherwise.
     */
    private int types;


    protected CommonListReplacer mGroupListReplacer;
    protected CommonListReplacer mGroupListReplacer2;

    AddCheckReqV2 addCheckReqV2;
    InspectpointGetEntity.lists listsBean;
    CheckListReq request;


    private int typesOf = 1;

    /**
     * Hidden-danger state filter sent by hiddenDanger and passed to the detail screen. The tabs
     * set it to 1, 2, 4 or 0, the same state numbers counted in getHiddenDangersHdStateCount.
     */
    private int typeState = 1;

    private int notChecked;

    /**
     * typeNew is never reassigned in this class; it is only logged.
     */
    private int typeNew = 0;

    private List<hiddendangersEntity.lists> listsAdd = new ArrayList<>();
    /**
     * Next page to request for the check list (page) and the hidden-danger list (pageTwo). Both
     * are reset to 1 before a fresh load.
     */
    int page = 1;
    int pageTwo = 1;
    /**
     * Total page counts taken from the last response of each list; onLoadMore stops requesting
     * once the next page would exceed them.
     */
    int pages;
    int pagesTwo;

    String toType;

    /**
     * Check-list tab filter sent as states: 0 for the wait tab and 1 for the finish tab.
     */
    private int state = 0;

    /**
     * Index last chosen in the switch dialog, handed back to the dialog the next time it opens.
     */
    private int position = 0;

    /**
     * Launch helper; initView reads back exactly these extra keys, so a key renamed here must also
     * be renamed there.
     */
    public static void start(Context mContext, String projectId, int check_type, String projectName, String state_type, int types, int notChecked) {
        Intent intent = new Intent(mContext, CheckListActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("check_type", check_type);
        intent.putExtra("projectName", projectName);
        intent.putExtra("state_type", state_type);
        intent.putExtra("types", types);
        intent.putExtra("notChecked", notChecked);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_list;
    }


    /**
     * In personal mode the pool count is refetched on every resume, so it reflects changes made on
     * screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("1".equals(state_type)) {
            mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());
        }
    }

    /**
     * Check-list source set by the dialog: 1 filters by the login id in personal mode, 2 sends an
     * empty user, and initCheckInfo sends nothing for any other value.
     */
    private int type = 1;

    @Override
    protected void initView() {
        // Missing int extras default to 0, which matches none of the check_type branches below and
        // leaves the title text as the layout sets it.
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectName = getIntent().getStringExtra("projectName");
        check_type = intent.getIntExtra("check_type", 0);
        types = intent.getIntExtra("types", 0);
        notChecked = intent.getIntExtra("notChecked", 0);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        state_type = getIntent().getStringExtra("state_type");
        // All mode drops the title's drawable; the tap handler also ignores the title unless
        // state_type is "1".
        if ("0".equals(state_type)) {
            if (check_type == 2) {
                tvTitle.setText("全部 — 业主检查");
            } else if (check_type == 1) {
                tvTitle.setText("全部 — 监理巡查");
            } else if (check_type == 3) {
                tvTitle.setText("全部 — 第三方检查");
                // Only all mode with check_type 3 shows the not-checked link, and only when the
                // notChecked extra is not 1.
                if ("0".equals(state_type) && notChecked != 1) {
                    tvNotChecked.setVisibility(View.VISIBLE);
                }
            }
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        } else {
            tvTitle.setText("我的 — 业主检查");
            if (check_type == 2) {
                tvTitle.setText("我的 — 业主检查");
                // In personal mode the to-acceptance tab is shown only for check_type 2 and hidden
                // for 1 and 3.
                rlToacceptance.setVisibility(View.VISIBLE);
            } else if (check_type == 1) {
                tvTitle.setText("我的 — 监理巡查");
                rlToacceptance.setVisibility(View.GONE);
            } else if (check_type == 3) {
                tvTitle.setText("我的 — 第三方检查");
                rlToacceptance.setVisibility(View.GONE);
                if ("0".equals(state_type) && notChecked != 1) {
                    tvNotChecked.setVisibility(View.VISIBLE);
                }
            }
        }

        // The check adapter is built over checksEntityList, the same list that the clears and
        // addAll calls in this class change.
        adapter = new CheckListAdapter(this, check_type, checksEntityList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        hazardlistAdapter = new HazardlistAdapter(this);
        hazardlistAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvListHiddenDanger.setLayoutManager(new LinearLayoutManager(this));
        rvListHiddenDanger.setAdapter(hazardlistAdapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                // Here position is the tapped row, which shadows the field holding the dialog
                // choice. The current state tab is forwarded along with the row's inspection
                // point, id and project id.
                HazardlistActivity.start(mContext, adapter.getData().get(position).getInspection_point(),
                        state, adapter.getData().get(position).getId(), String.valueOf(adapter.getData().get(position).getProject_id()),
                        check_type, state_type, types);
            }
        });

        hazardlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                // Request code 1 with a result code of 1 is what onActivityResult treats as "data
                // changed".
                startActivityForResult(
                        new Intent(CheckListActivity.this, ProjectEventDetailsActivity.class)
                                .putExtra("id", String.valueOf(hazardlistAdapter.getData().get(position1).getId()))
                                .putExtra("name", String.valueOf(hazardlistAdapter.getData().get(position1).getSer_num()))
                                .putExtra("state", "1")
                                .putExtra("typeState", typeState)
                                .putExtra("check_type", check_type)
                                .putExtra("state_type", "1")
                        , 1
                );
            }
        });


        // Retry from the empty or error view reloads the check list with the current state and
        // type.
        mGroupListReplacer = new CommonListReplacer(mContext, pullToRefreshView, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {
                if (type == 1) {
                    initCheckInfo(state, type);
                } else {
                    initCheckInfo(state, type);
                }
            }
        });
        // Both pull views report to this activity, so a pull on either one runs the same onRefresh
        // and onLoadMore.
        pullToRefreshView.setPullUpEnable(true);
        pullToRefreshView.setPullDownEnable(true);
        pullToRefreshView.setListener(this);


        // Retry reloads the hidden-danger list with the current typeHidden, typeState and pageTwo,
        // without resetting the page.
        mGroupListReplacer2 = new CommonListReplacer(mContext, pullToRefreshViewTwo, new RxBindingViewClickHelper.Action() {
            @Override
            public void onClick() {
                if (typeHidden == 1) {
                    hiddenDanger(typeHidden);
                } else {
                    hiddenDanger(typeHidden);
                }
            }
        });
        pullToRefreshViewTwo.setPullUpEnable(true);
        pullToRefreshViewTwo.setPullDownEnable(true);
        pullToRefreshViewTwo.setListener(this);
    }

    @Override
    protected void initData() {
        // The permission lookup runs alongside the first check-list load; its result only changes
        // button visibility.
        Myauthproject();
        initCheckInfo(state, type);
        if ("1".equals(state_type)) {
            mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());
        }
    }

    /**
     * Runs only when a project id was passed. The id must parse as an int, because
     * Integer.parseInt throws on any other text.
     */
    private void Myauthproject() {
        if (!TextUtils.isEmpty(projectId)) {
            OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed lookup posts nothing else, so dates stays as it was and runnable is
                    // not scheduled; the buttons keep their layout visibility.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read and parsed in the OkHttp callback, and the view work is
                    // then handed to handler by getMyauthorg.
                    String data = response.body().string();
                    getMyauthorg(data);
                }
            });
        }
    }

    /**
     * Set before the organization-level fallback so that a second 500 cannot start another
     * fallback.
     */
    private boolean authOrgRequested;

    /**
     * Fallback lookup keyed by the login's organization. Its answer goes through getMyauthorg like
     * the project lookup does.
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
     * Text form of the auth data, read by runnable. If getData() gives a null reference,
     * String.valueOf turns it into "null", whose first character "n" takes the no-change branch.
     */
    private String dates;

    /**
     * Shared response handler for both auth calls: it stores the data as text and schedules
     * runnable.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        // A 500 from either auth call falls back to Myauthorg once, whose response comes back here
        // too; a second 500 is handled like any other code.
        if (authEntity.getCode() == 500 && !authOrgRequested) {
            authOrgRequested = true;
            Myauthorg();
        } else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            dates = String.valueOf(authEntity.getData());
            // The 200 ms post moves the view changes from the callback thread onto the thread
            // whose looper handler was created with.
            handler.postDelayed(runnable, 200);
        }
    }


    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity;
     * runnable always runs there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only the first character decides the branch: "0" applies the add and pool visibility
            // directly, "n" changes nothing, and anything else is parsed as a list of permission
            // codes. With no auth answer yet (no project, or the lookup failed) dates is still
            // null and counts as "n".
            String substrings = dates == null ? "n" : dates.substring(0, 1);
            Log.i("JGIRJIJGIR", "AJFLKDJKFDATBchecklist:  " + substrings);
            if ("0".equals(substrings)) {
                if ("0".equals(state_type)) {
                    ivAdd.setVisibility(View.GONE);
                    rlPool.setVisibility(View.GONE);
                } else {
                    ivAdd.setVisibility(View.VISIBLE);
                    rlPool.setVisibility(View.VISIBLE);
                }
            } else if ("n".equals(substrings)) {
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  " + "2");
            } else {
                // Reads dates as a bracketed, comma-separated list: the last character is dropped,
                // the rest is split on ",", and the first character of each piece is dropped. For
                // example, "[1-200-100, 1-100-100]" becomes "[1-200-100" and " 1-100-100", then
                // "1-200-100" and "1-100-100".
                String[] split = dates.substring(0, dates.length() - 1).split(",");
                for (int i = 0; i < split.length; i++) {
                    String s = String.valueOf(split[i]);
                    String substring = s.substring(1, s.length());
                    // Each check_type looks for its own code. A piece that matches sets visibility
                    // by mode, and with no match the buttons stay as they are.
                    if (check_type == 1) {
                        if ("1-200-100".equals(substring)) {
                            if ("0".equals(state_type)) {
                                ivAdd.setVisibility(View.GONE);
                                rlPool.setVisibility(View.GONE);
                            } else {
                                ivAdd.setVisibility(View.VISIBLE);
                                rlPool.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (check_type == 2) {
                        if ("1-100-100".equals(substring)) {
                            if ("0".equals(state_type)) {
                                ivAdd.setVisibility(View.GONE);
                                rlPool.setVisibility(View.GONE);
                            } else {
                                ivAdd.setVisibility(View.VISIBLE);
                                rlPool.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (check_type == 3) {
                        if ("1-300-100".equals(substring)) {
                            if ("0".equals(state_type)) {
                                ivAdd.setVisibility(View.GONE);
                                rlPool.setVisibility(View.GONE);
                            } else {
                                ivAdd.setVisibility(View.VISIBLE);
                                rlPool.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Set by onActivityResult. Here runnable also reloads page 1 of the check list and the
            // pool count, and because infoChar is never cleared, each later run does the same.
            if (infoChar) {
                page = 1;
                initCheckInfo(state, type);
                mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());
            }
        }
    };

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    /**
     * Handles one check-list page. Page 1 results replace the list, because initCheckInfo cleared
     * it before the request, while later pages are appended.
     */
    @Override
    public void checkInfo(ChecksgetEntity checksEntity) {
        Log.i("JFKLDJFKJKDJF", "AFJLEJFK:" + "A");
        if (pullToRefreshView != null) {
            pullToRefreshView.onFinishLoading();
        }
        // An empty first page shows the replacer's empty view and stops. An empty later page falls
        // through, so the list already shown is kept.
        if (checksEntity.getLists() == null || checksEntity.getLists().size() == 0) {
            pullToRefreshView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            if (page == 1) {
                mGroupListReplacer.showEmptyView();
                return;
            }
        }


        pages = checksEntity.getPages();

        if (checksEntity.getLists() != null && checksEntity.getLists().size() > 0) {

            pullToRefreshView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Only a non-empty page updates pageSize. For example, maxpagesize 20 makes the next
            // request ask for 20 rows, and a 15-row page then turns pull-up off.
            pageHttp = checksEntity.getPages();
            pageSize = checksEntity.getMaxpagesize();
            checksEntityList.addAll(checksEntity.getLists());
        }

        adapter.setNewData(checksEntityList);
        adapter.setTypeState(0);
        adapter.notifyDataSetChanged();

        // A null list skips this test and leaves pull-up enabled.
        if (checksEntity.getLists() != null && checksEntity.getLists().size() < pageSize) {
            pullToRefreshView.setPullUpEnable(false);
        } else {
            pullToRefreshView.setPullUpEnable(true);
        }

        mGroupListReplacer.showOriginalLayout();


    }

    /**
     * Handles one hidden-danger page. Callers clear listsAdd and set pageTwo to 1 before a fresh
     * load, so only load-more pages pile up here.
     */
    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddenDangersEntity) {
        if (pullToRefreshViewTwo != null) {
            pullToRefreshViewTwo.onFinishLoading();
        }

        // An empty answer is shown as empty only on page 1. On later pages the existing rows stay
        // and the tests below run.
        if ((hiddenDangersEntity.getLists() == null || hiddenDangersEntity.getLists().size() == 0) && pageTwo == 1) {
            mGroupListReplacer2.showEmptyView();
            return;
        }

        // pagesTwo bounds onLoadMore; pageHttpTwo only records the server's page number.
        pagesTwo = hiddenDangersEntity.getPages();

        pageHttpTwo = hiddenDangersEntity.getPage();

        if (hiddenDangersEntity.getLists() != null) {
            listsAdd.addAll(hiddenDangersEntity.getLists());
        }

        // listsAdd collects every page received since it was last cleared, and the adapter shows
        // them all.
        hazardlistAdapter.setNewData(new ArrayList<>(listsAdd));
        hazardlistAdapter.notifyDataSetChanged();

        // This compares with pageSize, the same value sent in the request and updated by the
        // check-list callback.
        if (hiddenDangersEntity.getLists() != null && hiddenDangersEntity.getLists().size() < pageSize) {
            pullToRefreshViewTwo.setPullUpEnable(false);
        } else {
            pullToRefreshViewTwo.setPullUpEnable(true);
        }

        mGroupListReplacer2.showOriginalLayout();
    }


    @Override
    public void checkInfoId(NoticeNewEntity checksEntity) {

    }

    /**
     * The badge shows how many pool entries the server returned.
     */
    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> checksEntity) {
        tvEventNum.setText(checksEntity.size() + "");
    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> listsAdd) {

    }

    @Override
    public void postCheckInfo(Object endEntity) {

    }

    @Override
    public void putProjectOutsysUsers(Object checksEntity1) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> checksEntity) {

    }

    @Override
    public void postHdPoolBatchDelete(Object deleteEntity) {

    }

    /**
     * Fills the four hidden-danger tab badges. States 1 and 3 share the to-be-rectified badge; a
     * null or empty list leaves every badge unchanged.
     */
    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {
        if (hdStateCountEntityList != null && hdStateCountEntityList.size() > 0) {
            int rectify = 0;
            int turndown = 0;
            // rectify and turndown keep the latest count seen for states 1 and 3, and the badge is
            // rewritten each time, so it ends as their sum. For example, [state 1 num 4, state 3
            // num 2] shows "4" and then "6"; states other than 0 to 4 are ignored.
            for (int i = 0; i < hdStateCountEntityList.size(); i++) {
                if (hdStateCountEntityList.get(i).getState() == 1) {
                    rectify = hdStateCountEntityList.get(i).getNum();
                }
                if (hdStateCountEntityList.get(i).getState() == 3) {
                    turndown = hdStateCountEntityList.get(i).getNum();
                }
                if (hdStateCountEntityList.get(i).getState() == 1 || hdStateCountEntityList.get(i).getState() == 3) {
                    tvToBeRectifiedCount.setText((rectify + turndown) + "");
                    continue;
                }

                if (hdStateCountEntityList.get(i).getState() == 2) {
                    tvToBeReviewedCount.setText(hdStateCountEntityList.get(i).getNum() + "");
                    continue;
                }

                if (hdStateCountEntityList.get(i).getState() == 4) {
                    tvTacceptanceCount.setText(hdStateCountEntityList.get(i).getNum() + "");
                    continue;
                }

                if (hdStateCountEntityList.get(i).getState() == 0) {
                    tvCompletedCount.setText(hdStateCountEntityList.get(i).getNum() + "");
                    continue;
                }
            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.rlWait, R.id.rlFinish, R.id.rlToBeRectified, R.id.rlToBeReviewed, R.id.rlToacceptance, R.id.rlCompleted, R.id.rlPool, R.id.ivAdd, R.id.tvTitle, R.id.tvNotChecked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivAdd:
                InspectionActivity.start(mContext, projectId, check_type, types);
                break;
            case R.id.tvTitle:
                // The switch dialog exists only in personal mode. Positions 0 and 1 show the check
                // list, and 2 and 3 show the hidden-danger list.
                if ("1".equals(state_type)) {
                    //切换界面
                    anExaminationDialog = new AnExaminationDialog(mContext, position, check_type);
                    anExaminationDialog.setAnexaminationListener(new AnexaminationListener() {
                        @Override
                        public void onOneOnlyBtnClick(int positions, String names, boolean clear_down) {
                            // The index is stored first so the dialog reopens on the same choice.
                            position = positions;
                            switch (positions) {
                                case 0:
                                case 1:
                                    pageNo = 1;
                                    pageHttp = 1;
                                    if (check_type == 1) {
                                        tvTitle.setText(names);
                                    } else {
                                        tvTitle.setText(names);
                                    }
                                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_home_switch_blue), null);
                                    llanExamination.setVisibility(View.VISIBLE);
                                    llHiddenDanger.setVisibility(View.GONE);
                                    if (positions == 0) {
                                        type = 1;
                                    } else if (positions == 1) {
                                        type = 2;
                                    }
                                    // The check list returns to the wait tab and page 1; change(0)
                                    // sends the request.
                                    state = 0;
                                    page = 1;
                                    checksEntityList.clear();
                                    change(0);
                                    checksEntityList.clear();
                                    break;
                                // typeState is not reset here, so the hidden-danger list reloads
                                // with whichever state tab was last chosen.
                                case 2:
                                case 3:
                                    pageNoTwo = 1;
                                    pageHttpTwo = 1;
                                    pageTwo = 1;
                                    tvTitle.setText(names);
                                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_home_switch_red), null);
                                    llanExamination.setVisibility(View.GONE);
                                    llHiddenDanger.setVisibility(View.VISIBLE);
                                    // Cleared before the request, so mergedAbnormalHd starts again
                                    // from this fresh page 1.
                                    listsAdd.clear();
                                    if (positions == 2) {
                                        typeHidden = 1;
                                    } else {
                                        typeHidden = 2;
                                    }
                                    hiddenDanger(typeHidden);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    anExaminationDialog.show();
                }
                break;
            // Check-list tabs set state and page before change, because change reads them when it
            // calls initCheckInfo.
            case R.id.rlWait:
                state = 0;
                page = 1;
                checksEntityList.clear();
                change(0);
                break;
            case R.id.rlFinish:
                state = 1;
                page = 1;
                checksEntityList.clear();
                change(1);
                break;
            // Each hidden-danger tab restyles the tabs, sets its state filter, and reloads page 1
            // of the current source.
            case R.id.rlToBeRectified:
                change(2);
                typeState = 1;
                pageTwo = 1;
                listsAdd.clear();
                hiddenDanger(typeHidden);
                break;
            case R.id.rlToBeReviewed:
                change(3);
                typeState = 2;
                pageTwo = 1;
                listsAdd.clear();
                hiddenDanger(typeHidden);
                break;
            case R.id.rlToacceptance:
                change(4);
                typeState = 4;
                pageTwo = 1;
                listsAdd.clear();
                hiddenDanger(typeHidden);
                break;
            case R.id.rlCompleted:
                change(5);
                typeState = 0;
                pageTwo = 1;
                listsAdd.clear();
                hiddenDanger(typeHidden);
                break;
            case R.id.tvNotChecked:
                startActivity(new Intent(this, NotCheckedActivity.class).putExtra("projectId", projectId));
                break;
            case R.id.rlPool:
                startActivityForResult(
                        new Intent(mContext, AddEventCheckListActivity.class).putExtra("projectId", projectId)
                                .putExtra("check_type", check_type).putExtra("projectName", projectName).putExtra("types", types)
                        , 1
                );
                break;
        }
    }

    /**
     * Restyles the tab given by its index: 0 and 1 are the check-list tabs and also request data,
     * while 2 to 5 are the hidden-danger tabs and only restyle. The check adapter's type gets the
     * same index in every case.
     */
    private void change(int position) {
        adapter.setType(position);
        switch (position) {
            case 0:
                initCheckInfo(state, type);
                tvWait.setSelected(true);
                lineWait.setBackgroundColor(getResources().getColor(R.color.color_007AFF));
                tvWait.setTextColor(getResources().getColor(R.color.color_007AFF));
                tvFinish.setSelected(false);
                tvFinish.setTextColor(getResources().getColor(R.color.color_666666));
                lineFinish.setVisibility(View.GONE);
                lineWait.setVisibility(View.VISIBLE);
                break;
            case 1:
                initCheckInfo(state, type);
                tvFinish.setSelected(true);
                lineFinish.setBackgroundColor(getResources().getColor(R.color.color_007AFF));
                tvFinish.setTextColor(getResources().getColor(R.color.color_007AFF));
                tvWait.setSelected(false);
                tvWait.setTextColor(getResources().getColor(R.color.color_666666));
                lineFinish.setVisibility(View.VISIBLE);
                lineWait.setVisibility(View.GONE);
                break;
            // The hidden-danger tabs restyle only when not already selected; the caller's reload
            // happens either way.
            case 2:
                if (!tvToBeRectified.isSelected()) {
                    pageNo = 1;
                    lineToBeRectified.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(true);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineToBeRectified.setVisibility(View.VISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                    lineacceptance.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (!tvToBeReviewed.isSelected()) {
                    pageNoTwo = 1;
                    lineToBeReviewed.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeReviewed.setSelected(true);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineacceptance.setVisibility(View.INVISIBLE);
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.VISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if (!tvTacceptance.isSelected()) {
                    pageNoTwo = 1;
                    lineacceptance.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvTacceptance.setSelected(true);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                    lineacceptance.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (!tvCompleted.isSelected()) {
                    pageNoTwo = 1;
                    lineCompleted.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvCompleted.setSelected(true);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineacceptance.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The list is cleared for page 1 only, so a page from onLoadMore is added after the earlier
     * ones. Only type 1 in the 我的 mode (state_type "1") filters by the
     * login id; type 2 always sends an empty user, and any other type sends no request.
     */
    private void initCheckInfo(int states, int type) {
        Log.i("JFIOEJIFJEI", "AJLKFJDKF:" + type);
        if (page == 1) {
            checksEntityList.clear();
        }
        if (type == 1) {
            if ("0".equals(state_type)) {
                mPresenter.checkInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(check_type), projectId, String.valueOf(states),
                        "", String.valueOf(page), String.valueOf(pageSize), loginEntity.getAccess());
            } else {
                mPresenter.checkInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(check_type), projectId, String.valueOf(states),
                        loginEntity.getId(), String.valueOf(page), String.valueOf(pageSize), loginEntity.getAccess());
            }
        } else if (type == 2) {
            mPresenter.checkInfo(String.valueOf(loginEntity.getOrganization()), String.valueOf(check_type), projectId, String.valueOf(states),
                    "", String.valueOf(page), String.valueOf(pageSize), loginEntity.getAccess());
        }

    }


    /**
     * Hidden-danger source chosen in the dialog: 1 sends the login id and "1" to the count
     * request, 2 sends empty values for both.
     */
    private int typeHidden = 1;

    /**
     * Each call sends two requests, one for a page of events and one for the per-state badge
     * counts. Page, state and source come from pageTwo, typeState and typeHidden, which callers
     * set first.
     */
    public void hiddenDanger(int type) {
        if (type == 1) {
            mPresenter.mergedAbnormalHd(projectId, "", String.valueOf(check_type)
                    , loginEntity.getId(), String.valueOf(typeState), String.valueOf(pageTwo), String.valueOf(pageSize), loginEntity.getAccess());
            mPresenter.getHiddenDangersHdStateCount(projectId, "", String.valueOf(check_type), "1", loginEntity.getAccess());
        } else {
            mPresenter.mergedAbnormalHd(projectId, "", String.valueOf(check_type)
                    , "", String.valueOf(typeState), String.valueOf(pageTwo), String.valueOf(pageSize), loginEntity.getAccess());
            mPresenter.getHiddenDangersHdStateCount(projectId, "", String.valueOf(check_type), "", loginEntity.getAccess());
        }
    }

    /**
     * Turns on the reload at the end of runnable; it is set only by onActivityResult.
     */
    private boolean infoChar = false;

    /**
     * Both screens opened with request code 1 signal changes with result code 1. This reruns
     * runnable with the stored dates, which reapplies the button visibility and reloads the check
     * list and pool count; the hidden-danger list is not reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            Log.i("JFKLDJFKJKDJF", "AFJLEJFK:" + "F" + " typeNew " + typeNew + " type " + type);
            infoChar = true;
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * A pull on either view reloads page 1 of both lists and the pool count, whichever list is
     * visible.
     */
    @Override
    public void onRefresh() {
        page = 1;
        checksEntityList.clear();
        if (type == 1) {
            initCheckInfo(state, type);
        } else if (type == 2) {
            initCheckInfo(state, type);
        }

        pageTwo = 1;
        listsAdd.clear();
        if (typeHidden == 1) {
            hiddenDanger(typeHidden);
        } else if (typeHidden == 2) {
            hiddenDanger(typeHidden);
        }

        mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());

    }

    /**
     * Both page counters advance on every load-more, whichever view was pulled. For example, with
     * pages 2 and page 1, the first pull requests page 2 and the next makes page 3, which sends
     * nothing.
     */
    @Override
    public void onLoadMore() {

        page += 1;
        if (page <= pages) {
            if (type == 1) {
                initCheckInfo(state, type);
            } else if (type == 2) {
                initCheckInfo(state, type);
            }
        }

        // pagesTwo is 0 until a hidden-danger page arrives, so before then no hidden-danger
        // request is sent.
        pageTwo += 1;
        if (pageTwo <= pagesTwo) {
            if (typeHidden == 1) {
                hiddenDanger(typeHidden);
            } else if (typeHidden == 2) {
                hiddenDanger(typeHidden);
            }
        }

    }

    /**
     * Removes a pending runnable so it cannot touch views or the presenter after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
