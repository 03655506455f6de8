/*
 * Shows one level of a tree of inspection check tables, either safety or quality for building or
 * municipal projects, and opens itself again one level deeper when an entry is tapped. Launch
 * arguments arrive through the intent, and the list is loaded through the presenter, whose
 * getChecktables and deleteChecktables callbacks refill the adapter. At the same time the
 * organisation's permission codes are fetched over HTTP. A runnable posted to the main-thread
 * handler turns them into the BtnAdd, BtnEdit and BtnDelete flags that gate the add, edit and
 * delete actions. The list is cleared and reloaded after a delete or after a successful return
 * from the add/edit screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.InspectionSpecificationAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionSpecificationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InspectionSpecificationPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InspectionSpecificationItemActivity extends MvpBaseActivity<InspectionSpecificationContract.Presenter> implements InspectionSpecificationContract.View {

    //项目类型  1：房建 其他：市政
    private int project_type;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rvChecktables)
    RecyclerView rvChecktables;
    //类型  1：安全 2：质量
    private int type;
    /**
     * Shared with the adapter and filled only by getChecktables, so it must be cleared before each
     * reload or rows would be appended twice.
     */
    private InspectionSpecificationAdapter inspectionSpecificationAdapter;
    private List<GetChecktablesEntity> getChecktablesEntityList = new ArrayList<>();
    /**
     * Parent entry whose children are shown; 0 means the top level, and an empty string is then
     * sent as the parent id.
     */
    private int id;
    /**
     * Depth in the tree, incremented on each drill-down; above 3 the add action is hidden.
     */
    private int level;
    private String name;
    private LoginEntity loginEntity;
    /**
     * Permission text taken from the auth response; read only by the runnable, which is posted
     * only after this has been set.
     */
    String dates;
    /**
     * Permission flags: 1 means not granted and 2 means granted; they start denied until the
     * runnable upgrades them.
     */
    int BtnAdd = 1;
    int BtnEdit = 1;
    int BtnDelete = 1;
    /**
     * Created while the activity is constructed on the main thread, so the runnable posted to it
     * runs there and may touch tvAdd even though the auth response arrives on an OkHttp thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops the last character. For a value such as "[2-404-100, 2-404-300]", the split
            // below then gives "[2-404-100" and " 2-404-300".
            String substring = dates.substring(0, dates.length() - 1);
            String substring1 = dates.substring(0, 1);
            Log.i("JGIRJIJGIR", "Bddddddates:  " + substring1);
            // A leading "0" grants every action, with add still limited by level.
            if ("0".equals(substring1)) {
                if (level > 3) {
                    tvAdd.setText("");
                } else {
                    tvAdd.setText("新增");
                    BtnAdd = 2;
                }
                BtnEdit = 2;
                BtnDelete = 2;
            } else if ("n".equals(substring1)) {
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  " + 2);
            } else {
                //处理成String[]数组
                String[] arr = substring.split(",");
                for (int i = 0; i < arr.length; i++) {
                    String s = String.valueOf(arr[i]);
                    // Cuts the first character of each piece, the "[" or the space after a comma,
                    // so that the bare code can be compared.
                    String substring2 = s.substring(1, s.length());
                    Log.i("JGIRJIJGIR", "AJFLKDJKFDATBddddd:  " + substring2);
                    // Each code grants one action; codes that match none of these three are
                    // ignored.
                    if ("2-404-100".equals(substring2)) {
                        if (level > 3) {
                            tvAdd.setText("");
                        } else {
                            tvAdd.setText("新增");
                            BtnAdd = 2;
                        }
                    } else if ("2-404-200".equals(substring2)) {
                        BtnEdit = 2;
                    } else if ("2-404-300".equals(substring2)) {
                        BtnDelete = 2;
                    }
                }
            }
        }
    };

    /**
     * Entry point used both from outside and for drill-down; all five values are required by
     * initView.
     */
    public static void start(Context context, int project_type, int type, int id, String name, int level) {
        Intent intent = new Intent(context, InspectionSpecificationItemActivity.class);
        intent.putExtra("project_type", project_type);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_specification_item;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        project_type = intent.getIntExtra("project_type", 0);
        type = intent.getIntExtra("type", 0);
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("id", 0);
        level = intent.getIntExtra("level", 0);
        name = intent.getStringExtra("name");

        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        // Without a name, the title is built from the two type codes. A type other than 1 or 2
        // leaves the layout's default title.
        if (TextUtils.isEmpty(name)) {
            if (type == 1) {
                if (project_type == 1){
                    tvTitle.setText("安全 - 房建");
                }else {
                    tvTitle.setText("安全 - 市政");
                }
            } else if (type == 2) {
                if (project_type == 1){
                    tvTitle.setText("质量 - 房建");
                }else {
                    tvTitle.setText("质量 - 市政");
                }
            }
        } else {
            tvTitle.setText(name);

        }

        inspectionSpecificationAdapter = new InspectionSpecificationAdapter(getChecktablesEntityList);
        rvChecktables.setLayoutManager(new LinearLayoutManager(this));
        rvChecktables.setAdapter(inspectionSpecificationAdapter);
        inspectionSpecificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Delete and edit check the permission flags at click time, so taps made
                    // before the permission response arrives are refused.
                    case R.id.tvDelete:
                        if (BtnDelete == 2) {
                            mPresenter.deleteChecktables(
                                    inspectionSpecificationAdapter.getData().get(position).getId(),
                                    loginEntity.getAccess());
                        } else {
                            showToast("暂未授权");
                        }
                        break;
                    case R.id.tvConstructionUnit:
                        // Opens a new instance of this screen for the tapped entry's children, one
                        // level deeper.
                        start(mContext, project_type, type,
                                inspectionSpecificationAdapter.getData().get(position).getId(),
                                inspectionSpecificationAdapter.getData().get(position).getName(), level + 1);
                        break;
                    case R.id.tvEdit:
                        if (BtnEdit == 2) {
                            // state 2 marks edit mode for the form. Request code 1 is matched in
                            // onActivityResult to trigger a reload.
                            startActivityForResult(new Intent(mContext, AddInspectionSpecificationItemActivity.class)
                                            .putExtra("project_type", project_type)
                                            .putExtra("type", type)
                                            .putExtra("id", inspectionSpecificationAdapter.getData().get(position).getId())
                                            .putExtra("title", "编辑检查内容")
                                            .putExtra("name", inspectionSpecificationAdapter.getData().get(position).getName())
                                            .putExtra("state", 2)
                                    , 1
                            );
                        } else {
                            showToast("暂未授权");
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The permission request and the list request run independently, so the list may appear
        // before the buttons are enabled.
        Myauthorg();
        if (id != 0) {
            mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), String.valueOf(id),
                    loginEntity.getAccess());
        } else {
            mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), "",
                    loginEntity.getAccess());
        }
    }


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
                // Runs on OkHttp's callback thread. Parsing happens here, and the UI work is
                // handed to the handler.
                String json = response.body().string();
                getMyauthorg(json);
            }
        });
    }

    private void getMyauthorg(String json) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + json);
        Gson gson = new Gson();
        AuthEntity authEntity;
        // Malformed JSON is dropped silently, which leaves every permission flag at 1 (denied).
        try {
            authEntity = gson.fromJson(json, AuthEntity.class);
        } catch (JsonParseException e) {
            return;
        }
        if (authEntity != null && authEntity.getCode() == 200) {
            dates = String.valueOf(authEntity.getData());
            // The 200 ms delay only postpones the runnable; it is not what orders it after dates
            // is set, since the assignment on the line above already happens first.
            handler.postDelayed(runnable, 200);
        }

    }


    @Override
    protected InspectionSpecificationContract.Presenter getPresenter() {
        return new InspectionSpecificationPersenter();
    }

    @Override
    public void postChecktables(Object result) {
    }

    @Override
    public void getChecktables(List<GetChecktablesEntity> getChecktablesEntities) {
        // Appends rather than replaces, which relies on callers clearing the list first, as
        // deleteChecktables and onActivityResult do.
        getChecktablesEntityList.addAll(getChecktablesEntities);
        inspectionSpecificationAdapter.setNewData(getChecktablesEntityList);
        inspectionSpecificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteChecktables(Object result) {
        // Clearing before re-querying keeps the appended result from duplicating the rows that
        // remain.
        getChecktablesEntityList.clear();
        if (id != 0) {
            mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), String.valueOf(id),
                    loginEntity.getAccess());
        } else {
            mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), "",
                    loginEntity.getAccess());
        }
    }

    @Override
    public void putChecktables(Object result) {

    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tvAdd:
                // Without the add permission the tap does nothing, unlike edit and delete, which
                // show a toast.
                if (BtnAdd == 2) {
                    startActivityForResult(new Intent(mContext, AddInspectionSpecificationItemActivity.class)
                                    .putExtra("project_type", project_type)
                                    .putExtra("type", type)
                                    .putExtra("id", id)
                                    .putExtra("title", "新增检查内容")
                                    .putExtra("name", "")
                                    .putExtra("state", 1)
                                    .putExtra("level", level)
                            , 1
                    );
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the add/edit form triggers a reload; any other return, such as
        // backing out, keeps the current list.
        if (requestCode == 1 && resultCode == 1) {
            getChecktablesEntityList.clear();
            if (id != 0) {
                mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), String.valueOf(id),
                        loginEntity.getAccess());
            } else {
                mPresenter.getChecktables(String.valueOf(project_type), String.valueOf(type), "",
                        loginEntity.getAccess());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 從消息隊列中移除
        handler.removeCallbacks(runnable);
        // The handler callback is removed before the activity is destroyed, so a pending
        // permission update no longer runs against views that are gone.
        super.onDestroy();
    }
}
