/*
 * Shows a workbench of four four-column icon grids whose contents depend on the authorities the
 * server returns for the logged-in user's organization. initData starts the request, and the
 * OkHttp callback hands the reply to getMyauthorg. getMyauthorg sets role_id, fills dataList with
 * permission codes and posts runnable through handler. runnable appends icons to the shared lists
 * and pushes them into the adapters. Each grid's click listener opens a screen chosen by the
 * tapped icon's status number, and returning from the authority screen with result 1 clears all
 * state and repeats the request.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AuthorityActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DataAnalysis2Activity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DepartmentActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InspectionSpecificationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMapActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMembersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ReportActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.TeamManagementActivity;
import com.dorsabex.gongdi.halfstep.adapter.home.WorkbenchFragmentAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.fragment.BaseFragment;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ProjectIiconEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkbenchFragment extends BaseFragment {

    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    @BindView(R.id.rvThree)
    RecyclerView rvThree;
    @BindView(R.id.rvFour)
    RecyclerView rvFour;
    /**
     * Adapters for rvOne to rvFour in that order; each wraps the matching projectIiconEntities
     * list, and the click handlers read the tapped item's status back from the adapter's data.
     */
    private WorkbenchFragmentAdapter workbenchFragmentAdapter1;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter2;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter3;
    private WorkbenchFragmentAdapter workbenchFragmentAdapter4;
    /**
     * Set only by getMyauthorg. "0" makes runnable add every icon it knows, "3" adds only icons
     * whose codes appear in dataList, and "1" or null adds none.
     */
    private String role_id;
    private LoginEntity loginEntity;
    /**
     * Icon lists for the four grids, shared with the adapters. runnable only appends to them, so
     * they must be cleared before another load or icons repeat; nothing here ever adds to
     * projectIiconEntities1.
     */
    private List<ProjectIiconEntity> projectIiconEntities1;
    private List<ProjectIiconEntity> projectIiconEntities2;
    private List<ProjectIiconEntity> projectIiconEntities3;
    private List<ProjectIiconEntity> projectIiconEntities4;
    /**
     * Permission codes such as "2-200", copied from listitem after parsing and read by runnable in
     * role "3"; only onActivityResult clears it.
     */
    private List<Object> dataList=new ArrayList<>();
    /**
     * Codes parsed from the latest reply. getMyauthorg appends without clearing, so earlier codes
     * stay until onActivityResult clears them.
     */
    private List<String> listitem;
    InspectpointGetEntity.lists listsBean ;

    public static WorkbenchFragment newInstance() {
        Bundle args = new Bundle();
        WorkbenchFragment fragment = new WorkbenchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void initView() {
        projectIiconEntities1 = new ArrayList<>();
        projectIiconEntities2 = new ArrayList<>();
        projectIiconEntities3 = new ArrayList<>();
        projectIiconEntities4 = new ArrayList<>();
        listitem=new ArrayList<>();
        // With no object stored under "LOGIN", loginEntity stays null, Myauthorg sends nothing and
        // all grids stay empty.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvOne.setLayoutManager(layoutManager);
        workbenchFragmentAdapter1 = new WorkbenchFragmentAdapter(getActivity(), projectIiconEntities1,listsBean);
        rvOne.setAdapter(workbenchFragmentAdapter1);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 4);
        rvTwo.setLayoutManager(layoutManager1);
        workbenchFragmentAdapter2 = new WorkbenchFragmentAdapter(getActivity(), projectIiconEntities2,listsBean);
        rvTwo.setAdapter(workbenchFragmentAdapter2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 4);
        rvThree.setLayoutManager(layoutManager2);
        workbenchFragmentAdapter3 = new WorkbenchFragmentAdapter(getActivity(), projectIiconEntities3,listsBean);
        rvThree.setAdapter(workbenchFragmentAdapter3);
        GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 4);
        rvFour.setLayoutManager(layoutManager3);
        workbenchFragmentAdapter4 = new WorkbenchFragmentAdapter(getActivity(), projectIiconEntities4,listsBean);
        rvFour.setAdapter(workbenchFragmentAdapter4);


    }

    @Override
    protected void initData() {
        Myauthorg();
        // The first grid is never filled here, and its listener performs no action for any item.
        workbenchFragmentAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                    default:
                        break;
                }
            }
        });
        workbenchFragmentAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Statuses 4, 5 and 6 open CheckListActivity with type 2, 1 and 3; the other
                    // arguments are empty strings or zeros.
                    case R.id.llHome:
                        //业主检查
                        if (4==workbenchFragmentAdapter2.getData().get(position).getStatus()){
                            CheckListActivity.start(mContext,"",2,"","0",0,0);
                        }
                        //监理检查
                        if (5==workbenchFragmentAdapter2.getData().get(position).getStatus()){
                            CheckListActivity.start(mContext,"",1,"","0",0,0);
                        }
                        //第三方检查
                        if (6==workbenchFragmentAdapter2.getData().get(position).getStatus()){
                            CheckListActivity.start(mContext,"",3,"","0",0,0);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        workbenchFragmentAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Status 7 opens data analysis, 8 the report screen and 9 team management with
                    // an empty projectId.
                    case R.id.llHome:
                       //数据分析
                        if (7==workbenchFragmentAdapter3.getData().get(position).getStatus()){
                            DataAnalysis2Activity.start(mContext,"","1");
                        }
                        //报表统计
                        if (8==workbenchFragmentAdapter3.getData().get(position).getStatus()){
                            ReportActivity.start(mContext,"");
                        }
                        //团队管理
                        if (9==workbenchFragmentAdapter3.getData().get(position).getStatus()){
                            startActivity(new Intent(mContext, TeamManagementActivity.class).
                                    putExtra("projectId",""));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        workbenchFragmentAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Status 16, 17, 10, 11 and 12 each open a different screen; the tests are
                    // independent ifs, but an item has only one status, so at most one screen
                    // opens per tap.
                    case R.id.llHome:
                        //巡查规范
                        if (16==workbenchFragmentAdapter4.getData().get(position).getStatus()){
                            InspectionSpecificationActivity.start(mContext);
                        }
                        //地图中心
                        if (17==workbenchFragmentAdapter4.getData().get(position).getStatus()){
                            startActivity(new Intent(mContext, ProjectMapActivity.class));
                        }

                      //项目成员
                        if (10 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {
                            ProjectMembersActivity.start(mContext, "");
                        }
                        //部门管理
                        if (11 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {
                            DepartmentActivity.start(mContext,"部门管理","","","2");
                        }
                        //权限管理
                        if (12 == workbenchFragmentAdapter4.getData().get(position).getStatus()) {
                            // Started for result with request code 1, which onActivityResult uses
                            // to decide whether to reload.
                            startActivityForResult(new Intent(mContext, AuthorityActivity.class)
                                    .putExtra("type",  1)
                                    .putExtra("typeState",  2),1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Posting
     * runnable through it moves the adapter updates off the OkHttp callback thread.
     */
    Handler handler = new Handler();

    /**
     * Builds the icon lists from role_id and dataList, then gives them to the adapters. It appends
     * rather than replaces, so running it twice without clearing doubles the icons.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("JFKDJKFJKD","FDJFJKD:"+role_id);
            // Role "0" adds a fixed set of eight icons: statuses 4, 5 and 6 to the second grid, 7
            // to the third, and 11, 12, 16 and 17 to the fourth.
            if ("0".equals(role_id)){
                //业主检查
                ProjectIiconEntity projectIiconEntity4=new ProjectIiconEntity();
                projectIiconEntity4.setName("业主检查");
                projectIiconEntity4.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity4.setStatus(4);
                projectIiconEntities2.add(projectIiconEntity4);
                //监理检查
                ProjectIiconEntity projectIiconEntity5=new ProjectIiconEntity();
                projectIiconEntity5.setName("监理巡查");
                projectIiconEntity5.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity5.setStatus(5);
                projectIiconEntities2.add(projectIiconEntity5);
                //第三方检查
                ProjectIiconEntity projectIiconEntity6=new ProjectIiconEntity();
                projectIiconEntity6.setName("第三方检查");
                projectIiconEntity6.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity6.setStatus(6);
                projectIiconEntities2.add(projectIiconEntity6);
                //数据分析
                ProjectIiconEntity projectIiconEntity7=new ProjectIiconEntity();
                projectIiconEntity7.setName("数据分析");
                projectIiconEntity7.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity7.setStatus(7);
                projectIiconEntities3.add(projectIiconEntity7);
                //部门管理
                ProjectIiconEntity projectIiconEntity11=new ProjectIiconEntity();
                projectIiconEntity11.setName("部门管理");
                projectIiconEntity11.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity11.setStatus(11);
                projectIiconEntities4.add(projectIiconEntity11);
                //权限管理
                ProjectIiconEntity projectIiconEntity12=new ProjectIiconEntity();
                projectIiconEntity12.setName("权限管理");
                projectIiconEntity12.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity12.setStatus(12);
                projectIiconEntities4.add(projectIiconEntity12);
                //巡查规范
                ProjectIiconEntity projectIiconEntity16=new ProjectIiconEntity();
                projectIiconEntity16.setName("巡查规范");
                projectIiconEntity16.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity16.setStatus(16);
                projectIiconEntities4.add(projectIiconEntity16);
                //地图中心
                ProjectIiconEntity projectIiconEntity17=new ProjectIiconEntity();
                projectIiconEntity17.setName("地图中心");
                projectIiconEntity17.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                projectIiconEntity17.setStatus(17);
                projectIiconEntities4.add(projectIiconEntity17);

            }else if ("3".equals(role_id)){
                for (int i=0;i<dataList.size();i++){
                    if ("2-200".equals(dataList.get(i))){
                        //业主检查
                        ProjectIiconEntity projectIiconEntity4=new ProjectIiconEntity();
                        projectIiconEntity4.setName("业主检查");
                        projectIiconEntity4.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity4.setStatus(4);
                        projectIiconEntities2.add(projectIiconEntity4);
                    }else if ("2-300".equals(dataList.get(i))){
                        //监理检查
                        ProjectIiconEntity projectIiconEntity5=new ProjectIiconEntity();
                        projectIiconEntity5.setName("监理巡查");
                        projectIiconEntity5.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity5.setStatus(5);
                        projectIiconEntities2.add(projectIiconEntity5);
                    }else if ("2-400".equals(dataList.get(i))){
                        //第三方检查
                        ProjectIiconEntity projectIiconEntity6=new ProjectIiconEntity();
                        projectIiconEntity6.setName("第三方检查");
                        projectIiconEntity6.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity6.setStatus(6);
                        projectIiconEntities2.add(projectIiconEntity6);
                    }else if ("2-401".equals(dataList.get(i))){
                        //数据分析
                        ProjectIiconEntity projectIiconEntity7=new ProjectIiconEntity();
                        projectIiconEntity7.setName("数据分析");
                        projectIiconEntity7.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity7.setStatus(7);
                        projectIiconEntities3.add(projectIiconEntity7);
                    }else if ("2-403".equals(dataList.get(i))){
                        //地图中心
                        ProjectIiconEntity projectIiconEntity17=new ProjectIiconEntity();
                        projectIiconEntity17.setName("地图中心");
                        projectIiconEntity17.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity17.setStatus(17);
                        projectIiconEntities4.add(projectIiconEntity17);
                    }else if ("2-404".equals(dataList.get(i))){
                        //巡查规范
                        ProjectIiconEntity projectIiconEntity16=new ProjectIiconEntity();
                        projectIiconEntity16.setName("巡查规范");
                        projectIiconEntity16.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity16.setStatus(16);
                        projectIiconEntities4.add(projectIiconEntity16);
                    }else if ("2-405".equals(dataList.get(i))){
                        //权限管理
                        ProjectIiconEntity projectIiconEntity12=new ProjectIiconEntity();
                        projectIiconEntity12.setName("权限管理");
                        projectIiconEntity12.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity12.setStatus(12);
                        projectIiconEntities4.add(projectIiconEntity12);
                    }else if ("2-406".equals(dataList.get(i))){
                        //部门管理
                        ProjectIiconEntity projectIiconEntity11=new ProjectIiconEntity();
                        projectIiconEntity11.setName("部门管理");
                        projectIiconEntity11.setImage("http://images.example/FoIf9VBG57kyN97iKRdy0o0uCiod");
                        projectIiconEntity11.setStatus(11);
                        projectIiconEntities4.add(projectIiconEntity11);
                    }
                }
            }
            // Hands the same list instances back to each adapter, and the notify calls redraw all
            // four grids.
            workbenchFragmentAdapter1.setNewData(projectIiconEntities1);
            workbenchFragmentAdapter2.setNewData(projectIiconEntities2);
            workbenchFragmentAdapter3.setNewData(projectIiconEntities3);
            workbenchFragmentAdapter4.setNewData(projectIiconEntities4);
            workbenchFragmentAdapter1.notifyDataSetChanged();
            workbenchFragmentAdapter2.notifyDataSetChanged();
            workbenchFragmentAdapter3.notifyDataSetChanged();
            workbenchFragmentAdapter4.notifyDataSetChanged();
        }
    };


    /**
     * Sends the request only when a login with an organization exists. Both callbacks run on an
     * OkHttp thread, not the UI thread.
     */
    private void Myauthorg() {
        if(loginEntity!=null){
            if (loginEntity.getOrganization()!=null){
                OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(),new Callback(){

                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Reads the whole body; an IOException here propagates out of onResponse.
                        String data =  response.body().string();
                        // Malformed JSON, a null parse result or substring on empty data raise
                        // RuntimeException. Those are logged, and runnable is not posted, so the
                        // grids keep their current icons.
                        try {
                            getMyauthorg(data);
                        } catch (RuntimeException e) {
                            Log.e("JGIRJIJGIR", "auth org response not usable", e);
                        }

                    }
                });
            }

        }

    }

    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR","AJFLKDJKFDATA1:  "+data);
        Gson gson = new Gson();
        // A body that is empty or only whitespace makes fromJson return null, so the next line
        // throws; the catch in onResponse handles it.
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        Log.i("JGIRJIJGIR","AJFLKDJKFA2:  "+authEntity.getData());
        Log.i("JGIRJIJGIR","AJFLKDJKFA6666:  "+authEntity.getCode());
        // On any other code, role_id and the lists stay as they are but runnable is still posted.
        // It then rebuilds from the previous role_id, which on a first load is null and adds
        // nothing.
        if (authEntity.getCode()==200){
            String dates= String.valueOf(authEntity.getData());
            // Drops the last character of the data text; empty data throws
            // StringIndexOutOfBoundsException here.
            String   substring2= dates.substring(0, dates.length()-1);
            Log.i("JGIRJIJGIR","ddddddddd:  "+dates);
            // The first character of the data text selects the role.
            String substring= dates.substring(0, 1);
            if ("0".equals(substring)  ){
                role_id="0";
            }else if ("n".equals(substring)){
                // Copies whatever listitem still holds, which is empty on a first load. Role "1"
                // makes runnable add no icons.
                dataList.addAll(listitem);
                role_id="1";
            }else {
                ArrayList list = new ArrayList<>();
                //截取后的数据转数组
                String[] split= substring2.split(",");
                for (int i=0;i<split.length;i++){
                    //将数组中截取的数据，添加到集合list中
                    list.add(split[i]);
                    Log.i("JGIRJIJGIR","JGLRJKLGJKRGJKRG:  "+split[i]);
                    String s=String.valueOf(split[i]);
                    // Assumes every piece is at least one character long; an empty piece would
                    // throw here.
                    String substring1 = s.substring(1, s.length());
                    listitem.add(substring1);
                    Log.i("JGIRJIJGIR","FEFEFEFJGLRJKLGJKRGJKRG:  "+split[i]);
                }
                // Appends all of listitem to dataList, including codes listitem kept from earlier
                // replies.
                dataList.addAll(listitem);
                role_id="3";
            }
        }
        // Posts runnable after 200 ms on handler's looper instead of touching the adapters from
        // the network thread.
        handler.postDelayed(runnable, 200);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                dataList.clear();
                listitem.clear();
                projectIiconEntities1.clear();
                projectIiconEntities2.clear();
                projectIiconEntities3.clear();
                projectIiconEntities4.clear();
                // Redraws the now-empty grids so old icons disappear before the new reply arrives.
                workbenchFragmentAdapter1.notifyDataSetChanged();
                workbenchFragmentAdapter2.notifyDataSetChanged();
                workbenchFragmentAdapter3.notifyDataSetChanged();
                workbenchFragmentAdapter4.notifyDataSetChanged();
                Myauthorg();// 刷新数据
            }

        }
    }

}
