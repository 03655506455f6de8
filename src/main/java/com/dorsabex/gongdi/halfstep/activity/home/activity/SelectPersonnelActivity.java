/*
 * Lets the user pick people for a project from two lists, project members in rvOne and contacts
 * from outside the system in rvTwo, and hands the picks back to the calling screen. initView reads
 * projectId, type and any earlier selection from the intent and wires both adapters; initData asks
 * the presenter for both lists, and the presenter answers through getProjectUsers and
 * getprojectOutsysUsers, which copy the entries and pre-check those already selected. Adding,
 * editing or deleting an outside contact ends with the outside list being cleared and fetched
 * again. Submit emits the checked people twice: as a sticky EventBus list and as a Parcelable
 * result extra.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.SelectPersonnelAdapter;
import com.dorsabex.gongdi.halfstep.adapter.SelectPersonnelOutAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.PersonnelEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.interfaces.EventCheckListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPersonnelActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    SelectPersonnelAdapter selectPersonnelAdapterOne;
    /**
     * Backs rvOne; getProjectUsers appends to it and nothing clears it, so each member list the
     * presenter delivers is added to what is already shown.
     */
    List<ProjectUsersEntity> projectUsersEntityListOne = new ArrayList<>();
    /**
     * Backs rvTwo; because getprojectOutsysUsers only appends, every reload path clears this list
     * first, and deleteProjectOutsysUsers edits it in place before the server update.
     */
    List<ProjectOutSysUsersItemEntity> projectUsersEntityListOut = new ArrayList<>();
    /**
     * The caller's earlier selection; getParcelableArrayListExtra returns null when the extra is
     * absent, which is why every use checks for null before size.
     */
    private List<PersonnelEntity> idList = new ArrayList<>();
    /**
     * Filled only on submit and never cleared; the activity finishes right after submit, so each
     * instance fills it once.
     */
    private ArrayList<ProjectUsersEntity> hiddendangerSetList = new ArrayList<>();
    private List<PersonnelEntity> personnelEntityList = new ArrayList<>();
    private String projectId;
    /**
     * Selection type from the caller, 0 when absent; it is stamped onto every submitted entry, and
     * the value 1 also pre-checks the logged-in user when there is no earlier selection.
     */
    private int type;
    private LoginEntity loginEntity;
    private TokenEntity tokenEntity;
    SelectPersonnelOutAdapter selectPersonnelOutAdapter;
    private List<ProjectOutSysUsersEntity.sysout_users> projectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_personnel;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择人员");
        ivAdd.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        type = intent.getIntExtra("type", 0);
        // loginEntity supplies the access value passed on every presenter call, while
        // tokenEntity's name and mobile identify the current user in getProjectUsers.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tokenEntity = PreferencesUtil.getObject("peopledata", TokenEntity.class);
        idList = this.getIntent().getParcelableArrayListExtra("idList");
        for (int i = 0; idList != null && i < idList.size(); i++) {
            Log.i("fjioerjfkljekl", "ajkfj:" + idList.get(i).getId() + " type " + idList.get(i).getType());
        }
        selectPersonnelAdapterOne = new SelectPersonnelAdapter(projectUsersEntityListOne);
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        rvOne.setAdapter(selectPersonnelAdapterOne);
        // The listeners are empty; submit reads isCheck from the list entries directly, so no
        // state is kept from these callbacks.
        selectPersonnelAdapterOne.setCheckListener(new EventCheckListener() {
            @Override
            public void change(boolean check) {

            }
        });

        selectPersonnelOutAdapter = new SelectPersonnelOutAdapter(projectUsersEntityListOut);
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        rvTwo.setAdapter(selectPersonnelOutAdapter);
        selectPersonnelOutAdapter.setCheckListener(new EventCheckListener() {
            @Override
            public void change(boolean check) {

            }
        });
        // Row buttons for outside contacts: tvEdit opens AddPeopleActivity in state "2" prefilled
        // with that row's name and mobile, while tvDelete removes the contact by mobile.
        selectPersonnelOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvEdit:
                        // Request code 1 is the one onActivityResult checks before reloading the
                        // outside list.
                        startActivityForResult(new Intent(SelectPersonnelActivity.this, AddPeopleActivity.class)
                                .putExtra("projectId", projectId)
                                .putExtra("name", selectPersonnelOutAdapter.getData().get(position).getName())
                                .putExtra("mobile", selectPersonnelOutAdapter.getData().get(position).getMobile())
                                .putExtra("state", "2"), 1);
                        break;
                    case R.id.tvDelete:
                        String mobile = selectPersonnelOutAdapter.getData().get(position).getMobile();
                        deleteProjectOutsysUsers(mobile);
                        break;
                }
            }
        });
    }

    /**
     * Removes every outside contact whose mobile equals the given one, so duplicates go together,
     * then sends the whole remaining list to the server as the new set. For example, with [A 111,
     * B 222, C 111] and mobile "111", only B is sent. The mobile must be non-null because equals
     * is called on it, and removal goes through the iterator so the loop can drop items while
     * walking the list.
     */
    private void deleteProjectOutsysUsers(String mobile) {
        projectList = new ArrayList<>();
        for (Iterator<ProjectOutSysUsersItemEntity> iterator = projectUsersEntityListOut.iterator(); iterator.hasNext(); ) {
            ProjectOutSysUsersItemEntity next = iterator.next();
            if (mobile.equals(next.getMobile())) {
                iterator.remove();
            }
        }
        ProjectOutSysUsersEntity projectOutSysUsersEntity = new ProjectOutSysUsersEntity();
        if (projectUsersEntityListOut != null && projectUsersEntityListOut.size() > 0) {
            for (int i = 0; i < projectUsersEntityListOut.size(); i++) {
                ProjectOutSysUsersEntity.sysout_users sysout_users1 = new ProjectOutSysUsersEntity.sysout_users();
                sysout_users1.setName(projectUsersEntityListOut.get(i).getName());
                sysout_users1.setMobile(projectUsersEntityListOut.get(i).getMobile());
                projectList.add(sysout_users1);
                // Setting the same list reference on each pass leaves the payload holding every
                // remaining contact once the loop ends.
                projectOutSysUsersEntity.setSysout_users(projectList);
            }
        } else {
            // An empty list is still sent, so deleting the last contact submits an empty
            // sysout_users list rather than skipping the call.
            projectOutSysUsersEntity.setSysout_users(projectList);
        }
        // The reply arrives in putProjectOutsysUsers, which reloads the list from the server.
        mPresenter.putProjectOutsysUsers(projectId, projectOutSysUsersEntity, loginEntity.getAccess());
    }

    @Override
    protected void initData() {
        // Both lists are requested together; the results fill the two adapters independently
        // through the callbacks below.
        mPresenter.getProjectUsers(projectId, "", "", loginEntity.getAccess());
        mPresenter.getprojectOutsysUsers(projectId, loginEntity.getAccess());
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    @Override
    public void checkInfo(ChecksgetEntity checksgetEntity) {

    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity) {

    }

    @Override
    public void checkInfoId(NoticeNewEntity noticeNewEntity) {

    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntity) {
        // Builds a fresh entity per member with only the copied fields. With an earlier selection
        // it checks entries whose id matches an idList id; with none, it checks the entry whose
        // user name and mobile both equal the logged-in user's, but only when type is 1. For
        // example, idList null, type 1, token matching the second member: only that row starts
        // checked.
        for (int i = 0; i < projectUsersEntity.size(); i++) {
            ProjectUsersEntity projectUsersEntitys = new ProjectUsersEntity();
            projectUsersEntitys.setId(projectUsersEntity.get(i).getId());
            projectUsersEntitys.setType(projectUsersEntity.get(i).getType());
            if (idList != null && idList.size() > 0) {
                for (int j = 0; j < idList.size(); j++) {
                    if (projectUsersEntity.get(i).getId() == idList.get(j).getId()) {
                        projectUsersEntitys.setCheck(true);
                    }
                }
            } else {
                // Assumes each member has a user whose name and mobile are non-null, since equals
                // is called on them.
                if (projectUsersEntity.get(i).getUser().getName().equals(tokenEntity.getName()) && projectUsersEntity.get(i).getUser().getMobile().equals(tokenEntity.getMobile())) {
                    if (type == 1) {
                        projectUsersEntitys.setCheck(true);
                    }
                }
            }
            projectUsersEntitys.setDepartment_name(projectUsersEntity.get(i).getDepartment_name());
            projectUsersEntitys.setItemType(projectUsersEntity.get(i).getItemType());
            projectUsersEntitys.setPosition(projectUsersEntity.get(i).getPosition());
            ProjectUsersEntity.user user1 = new ProjectUsersEntity.user();
            user1.setName(projectUsersEntity.get(i).getUser().getName());
            user1.setMobile(projectUsersEntity.get(i).getUser().getMobile());
            user1.setId(projectUsersEntity.get(i).getUser().getId());
            projectUsersEntitys.setUser(user1);
            projectUsersEntityListOne.add(projectUsersEntitys);
        }
        selectPersonnelAdapterOne.myNotifyDataSetChanged(projectUsersEntityListOne);
    }

    @Override
    public void postCheckInfo(Object object) {

    }

    @Override
    public void putProjectOutsysUsers(Object object) {
        // Cleared before reloading because getprojectOutsysUsers appends to this list.
        projectUsersEntityListOut.clear();
        mPresenter.getprojectOutsysUsers(projectId, loginEntity.getAccess());
    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> projectOutSysUsersItemEntities) {
        // Outside contacts are pre-checked by matching both name and mobile against idList,
        // because submit records them with id 0 and only name and mobile identify them.
        for (int i = 0; i < projectOutSysUsersItemEntities.size(); i++) {
            ProjectOutSysUsersItemEntity projectOutSysUsersItemEntity = new ProjectOutSysUsersItemEntity();
            projectOutSysUsersItemEntity.setName(projectOutSysUsersItemEntities.get(i).getName());
            projectOutSysUsersItemEntity.setMobile(projectOutSysUsersItemEntities.get(i).getMobile());
            if (idList != null && idList.size() > 0) {
                for (int j = 0; j < idList.size(); j++) {
                    if (projectOutSysUsersItemEntities.get(i).getName().equals(idList.get(j).getName()) && projectOutSysUsersItemEntities.get(i).getMobile().equals(idList.get(j).getMobile())) {
                        projectOutSysUsersItemEntity.setCheck(true);
                    }
                }
            }
            projectUsersEntityListOut.add(projectOutSysUsersItemEntity);
        }
        selectPersonnelOutAdapter.myNotifyDataSetChanged(projectUsersEntityListOut);
    }

    @Override
    public void postHdPoolBatchDelete(Object object) {

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {

    }

    @OnClick({R.id.ivBack, R.id.tvSubmit, R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAdd:
                startActivityForResult(new Intent(SelectPersonnelActivity.this, AddPeopleActivity.class)
                        .putExtra("projectId", projectId)
                        .putExtra("name", "")
                        .putExtra("mobile", "")
                        .putExtra("state", "1"), 1);
                break;
            case R.id.tvSubmit:
                // Members are emitted with their real id and blank name and mobile, while outside
                // contacts get id 0 with name and mobile. This matches how the two loaders
                // pre-check entries: members by id, outsiders by name plus mobile. When the result
                // is passed back in as idList, the same people come up checked.
                for (ProjectUsersEntity data : projectUsersEntityListOne) {
                    if (data.isCheck()) {
                        ProjectUsersEntity projectUsersEntity = new ProjectUsersEntity();
                        projectUsersEntity.setId(data.getId());
                        projectUsersEntity.setType(type);
                        projectUsersEntity.setPath(data.getPath());
                        ProjectUsersEntity.user user1 = new ProjectUsersEntity.user();
                        user1.setId(data.getUser().getId());
                        user1.setMobile(data.getUser().getMobile());
                        user1.setName(data.getUser().getName());
                        projectUsersEntity.setUser(user1);
                        hiddendangerSetList.add(projectUsersEntity);

                        PersonnelEntity personnelEntity = new PersonnelEntity();
                        personnelEntity.setType(type);
                        personnelEntity.setId(data.getId());
                        personnelEntity.setMobile("");
                        personnelEntity.setName("");
                        personnelEntityList.add(personnelEntity);
                    }
                }
                for (ProjectOutSysUsersItemEntity data : projectUsersEntityListOut) {
                    if (data.isCheck()) {
                        ProjectUsersEntity projectUsersEntity = new ProjectUsersEntity();
                        // Id 0 on both the entity and its user marks an outside contact in the
                        // emitted list.
                        projectUsersEntity.setId(0);
                        projectUsersEntity.setType(type);
                        projectUsersEntity.setPath(data.getPath());
                        ProjectUsersEntity.user user1 = new ProjectUsersEntity.user();
                        user1.setId(0);
                        user1.setMobile(data.getMobile());
                        user1.setName(data.getName());
                        projectUsersEntity.setUser(user1);
                        hiddendangerSetList.add(projectUsersEntity);

                        PersonnelEntity personnelEntity = new PersonnelEntity();
                        personnelEntity.setType(type);
                        personnelEntity.setId(0);
                        personnelEntity.setName(data.getName());
                        personnelEntity.setMobile(data.getMobile());
                        personnelEntityList.add(personnelEntity);
                    }
                }
                // Posted sticky, so a subscriber that registers after this activity closes still
                // receives the list.
                EventBus.getDefault().postSticky(hiddendangerSetList);
                // Result code 1 travels on this activity's own incoming intent, so the original
                // extras such as projectId, type and idList go back along with the new "id" list.
                setResult(1, SelectPersonnelActivity.this.getIntent().putParcelableArrayListExtra("id", (ArrayList<? extends Parcelable>) personnelEntityList));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit launch with request code 1, and the list reloads only when
        // AddPeopleActivity also returns result code 1; it is cleared first because the loader
        // appends.
        if (requestCode == 1 && resultCode == 1) {
            projectUsersEntityListOut.clear();
            mPresenter.getprojectOutsysUsers(projectId, loginEntity.getAccess());
        }
    }
}
