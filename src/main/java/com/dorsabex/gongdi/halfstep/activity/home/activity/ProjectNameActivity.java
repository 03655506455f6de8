/*
 * Lets the user type a project name, searching as they type and listing matches. Each text change
 * sends the organization, the current text and the access token to the presenter. getSearch puts
 * the results in the adapter and brings the keyboard back up. Submit returns the typed name with
 * result code 2. Picking a match opens SelectItemActivity, and if that returns 1 this screen
 * finishes with result 5. Of the HomeFragmentContract callbacks, only getSearch does anything
 * here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectNameAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.HomeFragmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProjectNameActivity extends MvpBaseActivity<HomeFragmentContract.Presenter> implements HomeFragmentContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    private ProjectNameAdapter projectNameAdapter;
    private LoginEntity loginEntity;
    @BindView(R.id.rvProjectName)
    RecyclerView rvProjectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_name;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目名称");
        loginEntity = PreferencesUtil.getObject("LOGIN",LoginEntity.class);
        projectNameAdapter = new ProjectNameAdapter();
        rvProjectName.setLayoutManager(new LinearLayoutManager(this));
        rvProjectName.setAdapter(projectNameAdapter);
    }

    @Override
    protected void initData() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions down to an empty field, so one search
                // request goes out per change in the text.
                mPresenter.getSearch(String.valueOf(loginEntity.getOrganization()),s.toString(),loginEntity.getAccess());
            }
        });

        projectNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // Request code 1 is the one onActivityResult checks for. The tapped result's id is
              // sent as a string extra.
              startActivityForResult(new Intent(mContext,SelectItemActivity.class).putExtra("id",String.valueOf(projectNameAdapter.getData().get(position).getId())),1);
            }
        });

    }

    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void inspectpoints(InspectpointGetEntity inspectpointGetEntity) {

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
        projectNameAdapter.setNewData(universalListEntity);
        // Passes the field's text at the time the response arrives, which may already differ from
        // the text that produced these results if the user kept typing.
        projectNameAdapter.setToType(etName.getText().toString());
        projectNameAdapter.notifyDataSetChanged();
        // Skipped once back has been tapped, so a response that lands while the activity is
        // finishing does not raise the keyboard again.
        if(state!=2){
            TimerShowKeyboard(etName);
        }
    }

    /**
     * Each call creates a new Timer, and so a new background thread, which runs the task once
     * after 10 ms.
     */
    public static void TimerShowKeyboard(final View v){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(v, 2);
                inputManager.toggleSoftInput(2,1);
            }
        }, 10);   //延迟弹出软键盘

    }


    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }
    /**
     * 1 until the back button is tapped, then 2. getSearch reads it to decide whether to show the
     * keyboard.
     */
    private int state=1;
    @OnClick({R.id.ivBack,R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // TextUtils.isEmpty checks only for zero length, so a name made only of spaces is
                // accepted and returned.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("项目名称不能为空");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("name",etName.getText().toString());
                // Result code 2 carries the typed name in the "name" extra back to the caller.
                setResult(2,intent);
                finish();
                break;
            case R.id.ivBack:
                state=2;
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and SelectItemActivity's result must be 1. Any other outcome
        // leaves this screen open.
        if(requestCode==1&&resultCode==1){
            setResult(5);
            finish();
        }
    }
}
