/*
 * Shows one hazard record and, depending on the caller's authority, a bottom bar with approval
 * actions. initView reads the launch extras. initData asks the presenter for the record by id.
 * Outside state "2" it also fetches authority data over HTTP: project-scoped when projectId is
 * set, otherwise organization-scoped, with one organization retry after a 500 code. The authority
 * text is stored in dates, and 200 ms later runnable decides on the bar and tvTwo's label.
 * mergedAbnormalHdId appends to the lists that the adapters share. Button results with code 1
 * close this screen with the same result.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.adapter.EventTableListAdapter;
import com.dorsabex.gongdi.halfstep.adapter.HazardDetailsAdapter;
import com.dorsabex.gongdi.halfstep.adapter.HiddenDangerImageAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectEventDetailsPresenter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.GridSpacingItemDecoration;
import com.dorsabex.gongdi.halfstep.utils.DensityUtil;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.broccoli.PlaceholderHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProjectEventDetailsActivity extends MvpBaseActivity<ProjectEventDetailsContract.Presenter> implements ProjectEventDetailsContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.ivDynamic)
    ImageButton ivDynamic;//动态图片
    @BindView(R.id.tvAdd)
    TextView tvAdd;//默认按钮
    @BindView(R.id.rvEventExpand)
    RecyclerView rvEventExpand;//风险扩展信息列表
    @BindView(R.id.rvHiddenDanger)
    RecyclerView rvHiddenDanger;//风险图片
    @BindView(R.id.tvRemark)
    TextView tvRemark;//隐患描述
    @BindView(R.id.tvHiddenDescribe)
    TextView tvHiddenDescribe;//隐患描述文本
    @BindView(R.id.llScore)
    LinearLayout llScore;//扣分
    @BindView(R.id.tvScore)
    TextView tvScore;//扣分数
    @BindView(R.id.llFine)
    LinearLayout llFine;//罚款
    @BindView(R.id.tvFine)
    TextView tvFine;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;//整改地点
    @BindView(R.id.llPatrolNavigation)
    LinearLayout llPatrolNavigation;//地址导航
    @BindView(R.id.rvProblem)
    RecyclerView rvProblem;//选项列表
    @BindView(R.id.rvTable)
    RecyclerView rvTable;//表格列表
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvInspectionPoint)
    TextView tvInspectionPoint;
    @BindView(R.id.tvLocation)
    TextView tvLocation;//风险点位置
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;//底部按钮
    @BindView(R.id.tvOne)
    TextView tvOne;//驳回按钮
    @BindView(R.id.tvTwo)
    TextView tvTwo;//复查通过
    private HazardDetailsAdapter hazardDetailsAdapter;
    private HiddenDangerImageAdapter hiddenDangerImageAdapter;//任务隐患图片adapter
    /**
     * The same list instance is handed to tableListAdapter in initView; mergedAbnormalHdId appends
     * to it and then notifies that adapter, so it must not be reassigned.
     */
    private List<DangersisEntity.questions_set> hiddendangercheckitem_sets = new ArrayList<>();
    /**
     * Shared by reference with hazardDetailsAdapter; entries are appended in mergedAbnormalHdId
     * without clearing first.
     */
    private List<DangersisEntity.multiple> multipleList = new ArrayList<>();
    /**
     * Image URLs shared with hiddenDangerImageAdapter; the item click handler indexes it by
     * adapter position, so both must stay in the same order.
     */
    private List<String> hiddendangerList = new ArrayList<>();//任务隐患图片
    private EventTableListAdapter tableListAdapter; //表格
    private String id;
    private String name;
    private DangersisEntity dangersisEntity;
    /**
     * Id of the last entry in the record's multiple list; it stays 0 until a record with entries
     * loads and is passed to EventRejectActivity as an extra.
     */
    private int multiple_id;
    private LoginEntity loginEntity;
    private String projectId;
    /**
     * Only the state "2" launch path sets this; while it is 0, mergedAbnormalHdId accepts a record
     * in any state.
     */
    private int stateType = 0;//查看状态0默认 1 待审批 2 待确认
    /**
     * Set in getMyauthorg just before runnable is posted; runnable reads it without a null check,
     * so runnable must only run after that assignment.
     */
    private String dates;
    private String state;
    private String state_type;
    private int check_type;
    private UniversalListEntity user;
    /**
     * Only 2 and 4 are acted on: they pick tvTwo's label and the "state" extra sent to
     * EventRejectActivity; other values leave the bar hidden and tvTwo inert.
     */
    private int typeState;
    private Broccoli mBroccoli;
    /**
     * Drives the one-second placeholder timer (task), separate from handler below.
     */
    private Handler mHandler = new Handler();
    /**
     * Created on the activity's thread, so runnable posted from an OkHttp callback still runs on
     * the UI thread.
     */
    Handler handler = new Handler();

    /**
     * 根据权限数据决定是否显示底部按钮，由Handler延时执行
     */
    Runnable runnable = new Runnable() {
        // Branches on the first character of dates: "0" shows the bar for state_type "1" or "2"
        // based only on typeState; "n" shows nothing; anything else is parsed as a list of codes.
        @Override
        public void run() {
            String substrings = dates.substring(0,1);

            Log.i("JGIRJIJGIR","AJFLKDJKFDATBchecklist:  "+substrings);
            Log.i("eeeJGIRJIJGIR","AJFLKDJKFDAT8:  "+ ProjectEventDetailsActivity.this.stateType +" "+typeState+" "+state );

            if ("0".equals(substrings)){
                if ("1".equals(state_type)||"2".equals(state_type)){
                    if (typeState == 2) {
                        llBottom.setVisibility(View.VISIBLE);
                        tvTwo.setText("复查通过");
                    } else if (typeState == 4) {
                        llBottom.setVisibility(View.VISIBLE);
                        tvTwo.setText("验收通过");
                    }
                }

            }else if ("n".equals(substrings)){
                Log.i("JGIRJIJGIR","AJFLKDJKFDATB:  "+"2");
            }else{
                // Drops the last character, splits on commas, then drops each token's first
                // character. Example: "[1-100-200, 2-407-100]" becomes "[1-100-200" and "
                // 2-407-100", then "1-100-200" and "2-407-100".
                String []  splits = dates.substring(0 , dates.length()  - 1).split(",");
                for (int i =0 ; i < splits.length;i ++){
                    String ids = String.valueOf(splits[i]);
                    String checklist = ids.substring(1 , ids.length());
                    Log.i("JGIRJIJGIR","AJFLKDJKFDATBssssss:  "+checklist);
                    // state_type picks which pair of codes counts. With state_type "1" and
                    // typeState 2, token "1-100-200" shows the bar with the same label initData
                    // uses for typeState 2; "1-100-300" acts only when typeState is 4.
                    if ("2".equals(state_type)){
                        if ("2-407-100".equals(checklist)) {
                            if (typeState == 2) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvTwo.setText("复查通过");
                                Log.i("eeeJGIRJIJGIR","AJFLKDJKFDAT2:  ");
                            }
                        }else if ("2-407-200".equals(checklist)) {
                            if (typeState == 4) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvTwo.setText("验收通过");
                                Log.i("eeeJGIRJIJGIR","AJFLKDJKFDAT4:  ");
                            }
                        }
                    }else if ("1".equals(state_type)) {
                        if ("1-100-200".equals(checklist)) {
                            if (typeState == 2) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvTwo.setText("复查通过");
                                Log.i("eeeJGIRJIJGIR","AJFLKDJKFDAT7:  ");
                            }
                        }else if ("1-100-300".equals(checklist)) {
                            if (typeState == 4) {
                                llBottom.setVisibility(View.VISIBLE);
                                tvTwo.setText("验收通过");
                                Log.i("eeeJGIRJIJGIR","AJFLKDJKFDAT5:  ");
                            }
                        }
                    }

                }
            }

        }

    };

    /*
     * 用PostDelayed实现定时器
     */
    private Runnable task = new Runnable() {
        public void run() {
            showData();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_event_details;
    }

    /**
     * Two launch shapes: state "2" carries the record as JSON under "ids" plus a string
     * "typeStates"; any other state carries plain "id", "name" and int "typeState" extras.
     */
    @Override
    protected void initView() {
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        Intent intent = getIntent();
        state = intent.getStringExtra("state");
        check_type = getIntent().getIntExtra("check_type", 0);
        state_type = getIntent().getStringExtra("state_type");
        projectId = getIntent().getStringExtra("projectId");
        if ("2".equals(state)) {

            Bundle bundle = getIntent().getExtras();
            String idu = bundle.getString("ids");
            Gson gson = new Gson();
            user = gson.fromJson(idu, UniversalListEntity.class);
            Log.i("ejfioejfijeio", "state:" + user.getState() + " ha_id: " + user.getHd_id() + " notice_type: " + user.getNotice_type());
            id = String.valueOf(user.getHd_id());//隐患id
            name = String.valueOf(user.getHd_id());//隐患id
            // "typeStates" must be a numeric string; Integer.parseInt throws otherwise.
            typeState = Integer.parseInt(bundle.getString("typeStates"));
            // Kept to compare against the loaded record's state in mergedAbnormalHdId.
            stateType = user.getState();//0--查看详情隐患上报 1--待审批 2--待确认 3--已上报 4--已处置 5--已二审 6--已三审 7--已复查 8--已验收

        } else {
            id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            typeState = intent.getIntExtra("typeState", 0);
        }
        Log.i("JFKELJFKJEK", "state  " + state + " state_type " + state_type + "typeState   " + typeState);
        tvTitle.setText(name);
        tvAdd.setText("动态");

        rvEventExpand.setLayoutManager(new GridLayoutManager(this, 2));
        rvEventExpand.setHasFixedSize(true);
        rvEventExpand.setNestedScrollingEnabled(false);
        rvEventExpand.setFocusable(false);
        rvEventExpand.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 6), false));
        hazardDetailsAdapter = new HazardDetailsAdapter(this, multipleList);
        hazardDetailsAdapter.setType(1);
        // This linear manager replaces the grid manager set above, so the list lays out in one
        // column while the grid spacing decoration stays attached.
        rvEventExpand.setLayoutManager(new LinearLayoutManager(this));
        rvEventExpand.setAdapter(hazardDetailsAdapter);

        rvHiddenDanger.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHiddenDanger.setHasFixedSize(true);
        rvHiddenDanger.setNestedScrollingEnabled(false);
        rvHiddenDanger.setFocusable(false);
        rvHiddenDanger.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        hiddenDangerImageAdapter = new HiddenDangerImageAdapter(hiddendangerList);
        rvHiddenDanger.setAdapter(hiddenDangerImageAdapter);
        tableListAdapter = new EventTableListAdapter(this, hiddendangercheckitem_sets);
        rvTable.setLayoutManager(new LinearLayoutManager(this));
        rvTable.setAdapter(tableListAdapter);
    }

    /**
     * For state "2", the bar is set directly from typeState with no authority request; otherwise
     * the bar waits for the authority response and runnable.
     */
    @Override
    protected void initData() {

        if ("2".equals(state)) {
            if (typeState == 2) {
                llBottom.setVisibility(View.VISIBLE);
                tvTwo.setText("复查通过");
            } else if (typeState == 4) {
                llBottom.setVisibility(View.VISIBLE);
                tvTwo.setText("验收通过");
            }

        } else {
            // A non-empty projectId selects the project-scoped request and must parse as an int;
            // otherwise the login's organization is used.
            if (!TextUtils.isEmpty(projectId)) {
                Myauthproject();

            } else {
                Myauthorg();
            }
        }

        // Placeholders go up before the record request so the text fields are masked while it
        // loads.
        initPlaceholders();
        // The access token comes from the login object stored under "LOGIN" in initView.
        mPresenter.mergedAbnormalHdId(id, loginEntity.getAccess());
        hiddenDangerImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.ivImage:
                        // The viewer receives only the tapped image as a one-element list, not the
                        // whole gallery.
                        List<String> urls = new ArrayList<>();
                        urls.add(hiddendangerList.get(position));
                        startActivity(new Intent(ProjectEventDetailsActivity.this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                        break;
                }
            }
        });
    }

    private void Myauthproject() {

        // Both callbacks run on an OkHttp thread; failure posts an empty UI task, so the bar
        // simply stays hidden.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new Callback() {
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
     * Guards the one organization retry; it is set before the second request, so a second 500
     * falls through to the normal branch instead of looping.
     */
    private boolean authOrgRequested;

    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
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
     * Runs on the OkHttp callback thread, so it touches no views and hands the UI work to handler.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        // Example: code 500 from the project request triggers Myauthorg once; any other code, or a
        // second 500, stores data and schedules runnable.
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        // A 500 code requests the organization authority once, even when the first request was the
        // per-project one. A second 500 is handled like any other code.
        if (authEntity.getCode() == 500 && !authOrgRequested) {
            authOrgRequested = true;
            Myauthorg();
        } else {
            dates = String.valueOf(authEntity.getData());
            handler.postDelayed(runnable, 200);
        }

    }

    @Override
    protected ProjectEventDetailsContract.Presenter getPresenter() {
        return new ProjectEventDetailsPresenter();
    }

    /**
     * Example: stateType 1 and a record in state 1 are displayed; a record in state 4 shows a
     * toast and closes the screen. stateType 0 accepts any state.
     */
    @Override
    public void mergedAbnormalHdId(DangersisEntity result) {

        if (stateType == 0 || stateType == result.getState()) {
            dangersisEntity = result;
            hiddendangerList.addAll(result.getImages());
            // Passes the same list instance back, so the adapter and this activity keep sharing
            // one list.
            hiddenDangerImageAdapter.setNewData(hiddendangerList);
            hiddenDangerImageAdapter.notifyDataSetChanged();
            tvLevel.setText(result.getCheck_user());
            tvInspectionPoint.setText(result.getProject_name());
            tvLocation.setText(result.getCheck_position());
            tvAddress.setText(result.getDesc());
            tvFine.setText(result.getDeadline());
            tvScore.setText(result.getScore() + "");
            if (result.getMultiple() != null && result.getMultiple().size() > 0) {
                int size = result.getMultiple().size();
                Log.i("jflejiljife", "sjklfdksize:" + size);
                // Takes the id of the last entry; with three entries, index 2 is used.
                multiple_id = result.getMultiple().get(size - 1).getId();
            }
            multipleList.addAll(result.getMultiple());
            hazardDetailsAdapter.setNewData(multipleList);
            hazardDetailsAdapter.notifyDataSetChanged();
            if (result.getQuestions_set() != null) {
                hiddendangercheckitem_sets.addAll(result.getQuestions_set());
            }

            // Switches the adapter from the initial type 1 set in initView to the record's state.
            hazardDetailsAdapter.setType(result.getState());
            // The table list was appended above; this notify makes the table show the new rows.
            tableListAdapter.notifyDataSetChanged();


        } else {
            showToast("已处理");
            finish();

        }
    }

    @Override
    public void posthiddenDangers(Object object) {

    }

    @Override
    public void postHiddenDangersAudit(Object object) {

    }

    @Override
    public void mergedAbnormalHdDynamic(List<DynamicEntity> dynamicEntityList) {

    }

    /**
     * 初始化占位符
     */
    private void initPlaceholders() {
        // Masks the five text fields that mergedAbnormalHdId fills; they are cleared by the timer,
        // not by the data arriving.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelper.getParameter(tvInspectionPoint),
                PlaceholderHelper.getParameter(tvLevel),
                PlaceholderHelper.getParameter(tvLocation),
                PlaceholderHelper.getParameter(tvAddress),
                PlaceholderHelper.getParameter(tvFine));
        showPlaceholders();
    }

    /**
     * Removing task before posting makes repeated calls, such as onRetry, restart the one-second
     * timer instead of stacking clears.
     */
    private void showPlaceholders() {
        mBroccoli.show();
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, 1000);
    }

    private void showData() {

        mBroccoli.clearAllPlaceholders();

    }

    /**
     * Re-shows the placeholders and restarts the one-second timer; it does not repeat any request.
     */
    public void onRetry(View view) {
        showPlaceholders();
    }

    @OnClick({R.id.tvAdd, R.id.ivBack, R.id.tvOne, R.id.tvTwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                InspectionDynamicActivity.start(mContext, id);
                break;
            case R.id.tvOne://驳回整改
                Log.i("jflejiljife", "sjklfdk:" + multiple_id);
                // Reject always sends "state" 0, whatever typeState is.
                startActivityForResult(new Intent(this, EventRejectActivity.class).putExtra("title", "驳回整改").putExtra("state", 0).putExtra("multiple_id", multiple_id).putExtra("typeState", typeState), 1);
                break;
            case R.id.tvTwo:
                // Approve sends "state" 1 for typeState 2 and "state" 2 for typeState 4; any other
                // typeState makes the tap do nothing.
                if (typeState == 2) {
                    startActivityForResult(new Intent(this, EventRejectActivity.class).putExtra("title", "复查通过").putExtra("state", 1).putExtra("multiple_id", multiple_id).putExtra("typeState", typeState), 1);
                } else if (typeState == 4) {
                    startActivityForResult(new Intent(this, EventRejectActivity.class).putExtra("title", "验收通过").putExtra("state", 2).putExtra("multiple_id", multiple_id).putExtra("typeState", typeState), 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only by the two EventRejectActivity launches; result code 1 is
        // passed on to this screen's caller before it closes.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending runnable so it cannot touch views after destruction; the placeholder
        // task on mHandler is not removed here.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
