/*
 * Shows one project's workbench as four icon grids of four columns each, filled according to what
 * the user may do in that project. The project id and title arrive as intent extras set by
 * start(), and the login record comes from preferences. initData asks the presenter for project
 * details, which come back through getProjects and supply the QR-screen URLs and the check type.
 * It also requests the user's permission codes, which getMyauthorg parses, retrying once at
 * organisation level, before project() fills the lists and a delayed runnable refreshes the
 * adapters. A tapped icon opens a screen chosen by its status number.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.home.WorkbenchFragmentAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ProjectIiconEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectHomeDetailsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//=====================切换项目页面==========================
public class ProjectHomeDetailsActivity extends MvpBaseActivity<ProjectHomeDetailsContract.Presenter> implements ProjectHomeDetailsContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    @BindView(R.id.rvThree)
    RecyclerView rvThree;
    @BindView(R.id.rvFour)
    RecyclerView rvFour;
    /**
     * Both are read from the intent in initView; projectId is passed to every screen opened from
     * the grids and must parse as an int for the project-level permission request.
     */
    private String name, projectId;
    /**
     * Loaded in initView from the preference key "LOGIN"; its access value goes to the presenter's
     * project request and its organisation to the fallback permission request.
     */
    private LoginEntity loginEntity;
    /**
     * One adapter per grid: adapter 1 shows statuses 1 to 3, adapter 2 shows 4 to 6, adapter 3
     * shows 7, 9 and 18, and adapter 4 shows 10 to 12.
     */
    private WorkbenchFragmentAdapter workbenchFragmentAdapter1;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter2;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter3;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter4;
    /**
     * Backing lists for the four grids; each adapter is built around its own list, and within this
     * class project() only appends to them and never clears them.
     */
    private List<ProjectIiconEntity> projectIiconEntities1 = new ArrayList<>();
    private List<ProjectIiconEntity> projectIiconEntities2 = new ArrayList<>();
    private List<ProjectIiconEntity> projectIiconEntities3 = new ArrayList<>();
    private List<ProjectIiconEntity> projectIiconEntities4 = new ArrayList<>();
    /**
     * Filled by getProjects and handed to the QR screen when ivAdd is tapped; both stay null until
     * that presenter callback has arrived.
     */
    private String url, wx_url;
    /**
     * Project type from getProjects, forwarded to every CheckListActivity launch; it is still 0 if
     * a check icon is tapped before the presenter has answered.
     */
    private int type;
    /**
     * Set when the organisation-level permission request is sent, so that a 500 from that second
     * request cannot start it again.
     */
    private boolean authOrgRequested;

    /**
     * Launch helper; the extra keys "name" and "projectId" must match the ones initView reads
     * back.
     */
    public static void start(Context context, String name, String id) {
        Intent intent = new Intent(context, ProjectHomeDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("projectId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_home_details;
    }

    @Override
    protected void initView() {
        // Extras are read before the title is set; getStringExtra gives null for a key the
        // launching intent did not carry.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        projectId = intent.getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tvTitle.setText(name);
    }

    @Override
    protected void initData() {
        // Project details come back asynchronously through getProjects; until then url, wx_url and
        // type keep their default values.
        mPresenter.getProjects(projectId, loginEntity.getAccess());

        // The permission request starts before the adapters below exist, but its result is posted
        // to the UI thread and so is applied only after this method has returned and the adapters
        // are in place.
        Myauthproject();//获取项目下的权限list
        // Each grid gets its own four-column GridLayoutManager, because a RecyclerView layout
        // manager cannot be attached to two lists at once.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvOne.setLayoutManager(layoutManager);
        // The adapter starts on the still-empty list; the runnable posted by project() hands the
        // filled list back and redraws.
        workbenchFragmentAdapter1 = new WorkbenchFragmentAdapter(this, projectIiconEntities1, listsBean);
        rvOne.setAdapter(workbenchFragmentAdapter1);

        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 4);
        rvTwo.setLayoutManager(layoutManager1);
        workbenchFragmentAdapter2 = new WorkbenchFragmentAdapter(this, projectIiconEntities2, listsBean);
        rvTwo.setAdapter(workbenchFragmentAdapter2);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        rvThree.setLayoutManager(layoutManager2);
        workbenchFragmentAdapter3 = new WorkbenchFragmentAdapter(this, projectIiconEntities3, listsBean);
        rvThree.setAdapter(workbenchFragmentAdapter3);

        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
        rvFour.setLayoutManager(layoutManager3);
        workbenchFragmentAdapter4 = new WorkbenchFragmentAdapter(this, projectIiconEntities4, listsBean);
        rvFour.setAdapter(workbenchFragmentAdapter4);

        // Only taps on the llHome child are handled, and the item's status number rather than its
        // position picks the screen, since project() adds only permitted icons and positions
        // therefore shift from user to user.
        workbenchFragmentAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                        if (1 == workbenchFragmentAdapter1.getData().get(position).getStatus()) {//总览
                            startActivity(new Intent(mContext, ProjectOverviewActivity.class).putExtra("projectId", projectId));
                        } else if (2 == workbenchFragmentAdapter1.getData().get(position).getStatus()) {//五方
                            SeeFiveDirectionsActivity.start(mContext, projectId);
                        }else if (3 == workbenchFragmentAdapter1.getData().get(position).getStatus()) {//通讯录
                            startActivity(new Intent(mContext, AddressBookActivity.class).putExtra("projectId", projectId));
                        }
                        break;
                }
            }
        });
        workbenchFragmentAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                        // The inspection kind passed to CheckListActivity differs from the status:
                        // status 4 passes 2, status 5 passes 1 and status 6 passes 3, with the
                        // remaining arguments fixed apart from type.
                        if (4 == workbenchFragmentAdapter2.getData().get(position).getStatus()) {//业主检查
                            CheckListActivity.start(mContext, projectId, 2, name, "1", type, 0);
                        } else if (5 == workbenchFragmentAdapter2.getData().get(position).getStatus()) {//监理巡查
                            CheckListActivity.start(mContext, projectId, 1, name, "1", type, 0);
                        }else if (6 == workbenchFragmentAdapter2.getData().get(position).getStatus()) {//第三方检查
                            CheckListActivity.start(mContext, projectId, 3, name, "1", type, 0);
                        }
                        break;
                }
            }
        });
        workbenchFragmentAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                        // Each status matches exactly one branch, so the order of these checks
                        // does not change which screen opens; the on-screen order comes from
                        // project().
                        if (18 == workbenchFragmentAdapter3.getData().get(position).getStatus()) {//云日历
                            startActivity(new Intent(mContext, CloudCalendarActivity.class).putExtra("projectId", projectId));
                        } else if (7 == workbenchFragmentAdapter3.getData().get(position).getStatus()) {//数据分析
                            DataAnalysis2Activity.start(mContext, projectId, "2");
                        }else if (8 == workbenchFragmentAdapter3.getData().get(position).getStatus()) {//统计报表
                            ReportActivity.start(mContext, projectId);
                        }else if (9 == workbenchFragmentAdapter3.getData().get(position).getStatus()) {//团队管理
                            startActivity(new Intent(mContext, TeamManagementActivity.class).putExtra("projectId", projectId));
                        }
                        break;
                }
            }
        });
        workbenchFragmentAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                        if (10 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {//项目成员
                            InternalProjectMemebersActivity.start(mContext,projectId);
                        }else if (11 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {//部门管理
                            // The department screen receives its own title text, an empty second
                            // string, the project id and the fixed value "1".
                            DepartmentActivity.start(mContext,"部门管理","",projectId,"1");
                        }else if (12 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {//权限管理
                            // typeState is sent as the int 1, so the receiving screen must read it
                            // as an int extra.
                            startActivity(new Intent(mContext, AuthorityActivity.class).putExtra("projectId", projectId).putExtra("typeState",1));
                        }
                        break;
                }
            }
        });
    }

    /**
     * myauthproject获取到权限在去调取myauthorg接口
     */
    private void Myauthproject() {
        // With no project id the request is skipped entirely and all four grids stay empty;
        // otherwise the id must be numeric for parseInt.
        if (!TextUtils.isEmpty(projectId)) {
            OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the posted task is empty, so the grids stay empty and
                    // the organisation-level fallback is not tried.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the callback thread, then parsed and applied on
                    // the UI thread.
                    final String data = response.body().string();//请求到的数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hands the raw body to the shared parser, which may start the
                            // organisation-level request on a 500.
                            getMyauthorg(data);
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取切换项目页面用户权限
     */
    private void Myauthorg() {
        // Requests permissions by the organisation stored in the login record; the reply goes
        // through getMyauthorg just like the project-level one.
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure here also leaves the grids empty with nothing shown to the user.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();//请求到的数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMyauthorg(data);
                    }
                });
            }
        });
    }

    /**
     * Parses either permission response on the UI thread and decides which icon set project()
     * should build.
     */
    private void getMyauthorg(String data) {
        Gson gson = new Gson();
        AuthEntity authEntity;
        // Malformed JSON or a null parse result ends the method quietly, so no icons are added and
        // no refresh is posted.
        try {
            authEntity = gson.fromJson(data, AuthEntity.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (authEntity == null) {
            return;
        }
        // A 500 from the project-level request falls back to the organisation-level request. That
        // response comes back through this same method, and a second 500 is ignored.
        if (authEntity.getCode() == 500) {
            if (!authOrgRequested) {
                authOrgRequested = true;
                Myauthorg();
            }
        } else {
            // getData is turned into text and only its first character picks the branch: "0" gives
            // the super-user set, "n" gives no permission, and a null data value lands there too
            // because it prints as "null"; anything else is read as a list of codes.
            String dates = String.valueOf(authEntity.getData());
            String substring = dates.substring(0, 1);
            if ("0".equals(substring)) {
                project("1", dates);
            } else if ("n".equals(substring)) {
                project("2", dates);
            } else {
                project("3", dates);
            }
        }
    }

    /**
     * 按权限生成各分组的图标
     *
     * @param type  1:超级用户权限   2:无 权限   3:有权限
     * @param dates 数据
     */
    public void project(String type, String dates) {
        // A type of "2" matches neither branch, so a user without permission sees four empty grids
        // and no refresh is posted.
        if ("1".equals(type)) {//超级用户权限
            // The super-user set is fixed: twelve icons in a set order, statuses 1 to 3 in grid
            // one, 4 to 6 in grid two, 7, 9 and 18 in grid three, and 10 to 12 in grid four.
            ProjectIiconEntity projectIiconEntity1 = new ProjectIiconEntity();
            projectIiconEntity1.setName("基本信息");
            projectIiconEntity1.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity1.setStatus(1);//1:基本信息    2: 参建五方
            projectIiconEntities1.add(projectIiconEntity1);
            ProjectIiconEntity projectIiconEntity2 = new ProjectIiconEntity();
            projectIiconEntity2.setName("参建五方");
            projectIiconEntity2.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity2.setStatus(2);//1:基本信息    2: 参建五方
            projectIiconEntities1.add(projectIiconEntity2);
            ProjectIiconEntity projectIiconEntity3 = new ProjectIiconEntity();
            projectIiconEntity3.setName("通讯");
            projectIiconEntity3.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity3.setStatus(3);//3:通讯
            projectIiconEntities1.add(projectIiconEntity3);

            ProjectIiconEntity projectIiconEntity4 = new ProjectIiconEntity();
            projectIiconEntity4.setName("业主检查");
            projectIiconEntity4.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity4.setStatus(4);//4:业主检查
            projectIiconEntities2.add(projectIiconEntity4);
            ProjectIiconEntity projectIiconEntity5 = new ProjectIiconEntity();
            projectIiconEntity5.setName("监理巡查");
            projectIiconEntity5.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity5.setStatus(5);//5:监理巡查
            projectIiconEntities2.add(projectIiconEntity5);

            ProjectIiconEntity projectIiconEntity6 = new ProjectIiconEntity();
            projectIiconEntity6.setName("第三方检查");
            projectIiconEntity6.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity6.setStatus(6);//6:第三方检查
            projectIiconEntities2.add(projectIiconEntity6);


            ProjectIiconEntity projectIiconEntity7 = new ProjectIiconEntity();
            projectIiconEntity7.setName("数据分析");
            projectIiconEntity7.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity7.setStatus(7);//7:数据分析
            projectIiconEntities3.add(projectIiconEntity7);

            ProjectIiconEntity projectIiconEntity9 = new ProjectIiconEntity();
            projectIiconEntity9.setName("队伍管理");
            projectIiconEntity9.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity9.setStatus(9);//9:队伍管理
            projectIiconEntities3.add(projectIiconEntity9);

            ProjectIiconEntity projectIiconEntity18 = new ProjectIiconEntity();
            projectIiconEntity18.setName("云日历");
            projectIiconEntity18.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity18.setStatus(18);//18:云日历
            projectIiconEntities3.add(projectIiconEntity18);


            ProjectIiconEntity projectIiconEntity10 = new ProjectIiconEntity();
            projectIiconEntity10.setName("项目成员");
            projectIiconEntity10.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity10.setStatus(10);//10:项目成员
            projectIiconEntities4.add(projectIiconEntity10);
            ProjectIiconEntity projectIiconEntity11 = new ProjectIiconEntity();
            projectIiconEntity11.setName("部门管理");
            projectIiconEntity11.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity11.setStatus(11);//11:部门管理
            projectIiconEntities4.add(projectIiconEntity11);
            ProjectIiconEntity projectIiconEntity12 = new ProjectIiconEntity();
            projectIiconEntity12.setName("权限管理");
            projectIiconEntity12.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
            projectIiconEntity12.setStatus(12);//12:权限管理
            projectIiconEntities4.add(projectIiconEntity12);
            // This runs on the UI thread. The adapter refresh is posted to the
            // handler so it runs 200 ms later.
            handler.postDelayed(runnable, 200);
        } else if ("3".equals(type)) {//有权限
            // Drops the final character, splits on commas and then drops each piece's first
            // character; for the text "[1-100, 1-301]" the pieces are "[1-100" and " 1-301", which
            // become "1-100" and "1-301", adding status 4 to grid two and status 1 to grid one.
            String[] data = dates.substring(0, dates.length() - 1).split(",");
            for (int i = 0; i < data.length; i++) {
                String datas = String.valueOf(data[i]);
                String authcode = datas.substring(1, datas.length());
                // Codes not matched below are ignored, a repeated code adds its icon twice, and
                // icons appear in the order their codes arrive.
                if ("1-100".equals(authcode)) {//业主检查
                    ProjectIiconEntity projectIiconEntity4 = new ProjectIiconEntity();
                    projectIiconEntity4.setName("业主检查");
                    projectIiconEntity4.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity4.setStatus(4);//4:业主检查
                    projectIiconEntities2.add(projectIiconEntity4);
                } else if ("1-200".equals(authcode)) {//监理巡查
                    ProjectIiconEntity projectIiconEntity5 = new ProjectIiconEntity();
                    projectIiconEntity5.setName("监理巡查");
                    projectIiconEntity5.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity5.setStatus(5);//5:监理巡查
                    projectIiconEntities2.add(projectIiconEntity5);
                } else if ("1-300".equals(authcode)) {//第三方
                    ProjectIiconEntity projectIiconEntity6 = new ProjectIiconEntity();
                    projectIiconEntity6.setName("第三方检查");
                    projectIiconEntity6.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity6.setStatus(6);//6:第三方检查
                    projectIiconEntities2.add(projectIiconEntity6);

                } else if ("1-301".equals(authcode)) {//基本信息
                    ProjectIiconEntity projectIiconEntity1 = new ProjectIiconEntity();
                    projectIiconEntity1.setName("基本信息");
                    projectIiconEntity1.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity1.setStatus(1);//1:基本信息    2: 参建五方
                    projectIiconEntities1.add(projectIiconEntity1);
                } else if ("1-302".equals(authcode)) {//参建五方
                    ProjectIiconEntity projectIiconEntity2 = new ProjectIiconEntity();
                    projectIiconEntity2.setName("参建五方");
                    projectIiconEntity2.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity2.setStatus(2);//1:基本信息    2: 参建五方
                    projectIiconEntities1.add(projectIiconEntity2);
                } else if ("1-303".equals(authcode)) {//通讯录
                    ProjectIiconEntity projectIiconEntity3 = new ProjectIiconEntity();
                    projectIiconEntity3.setName("通讯");
                    projectIiconEntity3.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity3.setStatus(3);//3:通讯
                    projectIiconEntities1.add(projectIiconEntity3);
                } else if ("1-304".equals(authcode)) {//数据分析
                    ProjectIiconEntity projectIiconEntity7 = new ProjectIiconEntity();
                    projectIiconEntity7.setName("数据分析");
                    projectIiconEntity7.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity7.setStatus(7);//7:数据分析
                    projectIiconEntities3.add(projectIiconEntity7);

                } else if ("1-305".equals(authcode)) {//队伍管理
                    ProjectIiconEntity projectIiconEntity9 = new ProjectIiconEntity();
                    projectIiconEntity9.setName("队伍管理");
                    projectIiconEntity9.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity9.setStatus(9);//9:队伍管理
                    projectIiconEntities3.add(projectIiconEntity9);
                }else if ("1-306".equals(authcode)) {//云日历
                    ProjectIiconEntity projectIiconEntity18 = new ProjectIiconEntity();
                    projectIiconEntity18.setName("云日历");
                    projectIiconEntity18.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity18.setStatus(18);//18:云日历
                    projectIiconEntities3.add(projectIiconEntity18);
                } else if ("1-307".equals(authcode)) {//项目成员
                    ProjectIiconEntity projectIiconEntity10 = new ProjectIiconEntity();
                    projectIiconEntity10.setName("项目成员");
                    projectIiconEntity10.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity10.setStatus(10);//10:项目成员
                    projectIiconEntities4.add(projectIiconEntity10);
                } else if ("1-308".equals(authcode)) {//部门管理
                    ProjectIiconEntity projectIiconEntity11 = new ProjectIiconEntity();
                    projectIiconEntity11.setName("部门管理");
                    projectIiconEntity11.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity11.setStatus(11);//11:部门管理
                    projectIiconEntities4.add(projectIiconEntity11);
                } else if ("1-309".equals(authcode)) {//权限管理
                    ProjectIiconEntity projectIiconEntity12 = new ProjectIiconEntity();
                    projectIiconEntity12.setName("权限管理");
                    projectIiconEntity12.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                    projectIiconEntity12.setStatus(12);//12:权限管理
                    projectIiconEntities4.add(projectIiconEntity12);
                }
            }
            // Posted even when no code matched, in which case the grids are simply redrawn empty.
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper;
     * the same handler and runnable are cancelled in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * The adapters were built with these same list instances, so setNewData hands them back their
     * own lists. The notify calls redraw the grids after project() has filled the lists.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            workbenchFragmentAdapter1.setNewData(projectIiconEntities1);
            workbenchFragmentAdapter1.notifyDataSetChanged();
            workbenchFragmentAdapter2.setNewData(projectIiconEntities2);
            workbenchFragmentAdapter2.notifyDataSetChanged();
            workbenchFragmentAdapter3.setNewData(projectIiconEntities3);
            workbenchFragmentAdapter3.notifyDataSetChanged();
            workbenchFragmentAdapter4.setNewData(projectIiconEntities4);
            workbenchFragmentAdapter4.notifyDataSetChanged();


        }
    };

    @Override
    protected ProjectHomeDetailsContract.Presenter getPresenter() {
        // Supplies the presenter that the base class exposes as mPresenter, used by initData for
        // the project request.
        return new ProjectHomeDetailsPresenter();
    }

    /**
     * This and the other empty contract callbacks are not used by this screen and do nothing with
     * their results.
     */
    @Override
    public void postProjectsJoin(Object object) {

    }

    /**
     * Presenter callback for the request made in initData; it stores the values later read by the
     * ivAdd tap and the check-screen launches.
     */
    @Override
    public void getProjects(HomeProjectsEntity homeProjectsEntity) {
        url = homeProjectsEntity.getUrl();
        type = homeProjectsEntity.getType();
        wx_url = homeProjectsEntity.getWx_url();
        //==================缓存==============================
        PreferencesUtil.saveObject("projects", homeProjectsEntity);
    }

    @Override
    public void getProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity) {

    }

    @Override
    public void putProjectMainInfo(Object object) {

    }

    @Override
    public void putProjectsProjectId(Object object) {

    }

    /**
     * ivAdd opens the QR screen with the URLs from getProjects, which are null if tapped before
     * that response; ivBack simply closes this screen.
     */
    @OnClick({R.id.ivAdd, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                ProjectZxingActivity.start(mContext, url, wx_url);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a refresh still waiting on the handler so that the adapters are not touched
        // after the activity has gone; it runs before the base class's teardown.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Passed unchanged as the third argument to each of the four adapters built in initData.
     */
    InspectpointGetEntity.lists listsBean;
}
