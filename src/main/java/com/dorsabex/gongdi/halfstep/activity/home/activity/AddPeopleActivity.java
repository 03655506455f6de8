/*
 * Edits a project's list of people outside the system. It reads projectId, name, mobile and state
 * from the launching Intent, and the access token from the LoginEntity stored under "LOGIN".
 * initData asks the CheckListContract presenter for the current list, which arrives in
 * getprojectOutsysUsers and is kept. Submit checks the input, rebuilds the whole list with the
 * change applied and sends it with putProjectOutsysUsers. The success callback sets the result and
 * finishes. The other View callbacks belong to the shared contract and do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds (state "1") or edits (state "2") a person outside the system on a project. The server takes
 * the whole list, so the edited list is sent back in full; result code 1 tells the caller to
 * reload.
 */
public class AddPeopleActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;

    private String projectId;
    /**
     * The mobile the screen was opened with. In edit mode it identifies which entry in users gets
     * the new values.
     */
    private String mobile;
    /**
     * "1" appends a new entry and "2" replaces an existing one. Any other value neither appends
     * nor replaces, so the loaded list is sent back unchanged.
     */
    private String state;
    private LoginEntity loginEntity;
    /**
     * Empty until the server list arrives, then replaced by it.
     */
    private List<ProjectOutSysUsersItemEntity> users = new ArrayList<>();
    /**
     * Guards submit. Sending before the list has loaded would replace the project's whole list
     * with just this one entry.
     */
    private boolean usersLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_people;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        mobile = getIntent().getStringExtra("mobile");
        state = getIntent().getStringExtra("state");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Only "2" switches the title to edit mode. Every other state shows the add title.
        tvTitle.setText("2".equals(state) ? "编辑人员" : "添加人员");
        etName.setText(getIntent().getStringExtra("name"));
        etMobile.setText(mobile);
    }

    @Override
    protected void initData() {
        // Starts loading the list at once, so it is usually ready before the user presses submit.
        mPresenter.getprojectOutsysUsers(projectId, loginEntity.getAccess());
    }

    @OnClick({R.id.ivBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        String newName = etName.getText().toString();
        String newMobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(newMobile)) {
            showToast("请输入手机号");
            return;
        }
        // Only the length is checked. Any 11 characters pass, while for example a 10-digit number
        // is rejected.
        if (newMobile.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The request is fired again and the user is asked to retry. This submit is dropped, not
        // queued.
        if (!usersLoaded) {
            mPresenter.getprojectOutsysUsers(projectId, loginEntity.getAccess());
            showToast("人员列表加载中，请稍后再试");
            return;
        }
        // Every entry is copied into the sysout_users type the request body needs, rather than
        // sending the loaded items themselves.
        List<ProjectOutSysUsersEntity.sysout_users> list = new ArrayList<>();
        for (ProjectOutSysUsersItemEntity user : users) {
            ProjectOutSysUsersEntity.sysout_users item = new ProjectOutSysUsersEntity.sysout_users();
            // In edit mode the entry with the original mobile takes the new values.
            if ("2".equals(state) && TextUtils.equals(mobile, user.getMobile())) {
                item.setName(newName);
                item.setMobile(newMobile);
            } else {
                item.setName(user.getName());
                item.setMobile(user.getMobile());
            }
            list.add(item);
        }
        // The new person is appended last. No existing entry is checked for the same mobile, so
        // adding a number already on the list sends it twice. In edit mode, e.g. list [A
        // 13800000000, B 13900000000] with B edited to C 13700000000 becomes [A 13800000000, C
        // 13700000000]. Every entry holding the original mobile is replaced.
        if ("1".equals(state)) {
            ProjectOutSysUsersEntity.sysout_users item = new ProjectOutSysUsersEntity.sysout_users();
            item.setName(newName);
            item.setMobile(newMobile);
            list.add(item);
        }
        ProjectOutSysUsersEntity entity = new ProjectOutSysUsersEntity();
        entity.setSysout_users(list);
        // The presenter receives the full rebuilt list, not just the changed entry.
        mPresenter.putProjectOutsysUsers(projectId, entity, loginEntity.getAccess());
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> usersEntities) {
        // Also called after the retry fired from submit, which then lets the next submit go
        // through.
        users = usersEntities;
        usersLoaded = true;
    }

    @Override
    public void putProjectOutsysUsers(Object usersEntities) {
        // Result code 1 is set only here, after the server has accepted the list. Backing out
        // leaves the default result.
        setResult(1);
        finish();
    }

    /**
     * The remaining callbacks are part of CheckListContract.View and are not used by this screen.
     */
    @Override
    public void getProjectUsers(List<ProjectUsersEntity> usersEntities) {
    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntities) {
    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntities) {
    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities) {
    }

    @Override
    public void postCheckInfo(Object usersEntities) {
    }

    @Override
    public void postHdPoolBatchDelete(Object usersEntities) {
    }

    @Override
    public void checkInfo(ChecksgetEntity checksgetEntityList) {
    }

    @Override
    public void checkInfoId(NoticeNewEntity noticeNewEntities) {
    }
}
