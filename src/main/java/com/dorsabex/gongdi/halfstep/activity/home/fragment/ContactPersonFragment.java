/*
 * Drives a two-tab contacts screen: one tab lists top-level organization departments, the other
 * lists organization members sorted by pinyin initial, with a letter side bar and a search box.
 * Loads go through the presenter, and results come back through the DepartmentContract.View
 * callbacks below, which fill the adapters' lists. A separate permission request returns a
 * comma-separated code string. A delayed runnable turns that string into the BtnLook and BtnDelete
 * flags and view visibility, which later clicks and tab changes consult. loginEntity must be
 * loaded in initView before initData, onResume or any presenter call reads it.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactApplicationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactPersonItemActivity;
import com.dorsabex.gongdi.halfstep.adapter.ContactAdapter;
import com.dorsabex.gongdi.halfstep.adapter.PersonnelAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.fragment.MvpBaseFragment;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.ClearEditText;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PinyinComparator;
import com.dorsabex.gongdi.halfstep.utils.PinyinUtils;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.xp.wavesidebar.WaveSideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only a few of the View callbacks carry logic; the rest are empty. Every member list shown on
 * screen is kept in projectUsersEntityList, which the title decoration also reads, so updates
 * refill it in place rather than swapping in a new list.
 */
public class ContactPersonFragment extends MvpBaseFragment<DepartmentContract.Presenter> implements DepartmentContract.View {


    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvIcon)
    TextView tvIcon;
    @BindView(R.id.ivDeletes)
    ImageView ivDeletes;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.lineWait)
    View lineWait;
    @BindView(R.id.lineFinish)
    View lineFinish;

    @BindView(R.id.rlNotice)
    RelativeLayout rlNotice;

    @BindView(R.id.rvDangerTwo)
    RecyclerView rvDangerTwo;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvUnassigned)
    TextView tvUnassigned;

    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;
    @BindView(R.id.rvDanger)
    RecyclerView rvDanger;
    @BindView(R.id.vw)
    View vw;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.llPeople)
    NestedScrollView llPeople;
    @BindView(R.id.ivNoNetDataStatus)
    ImageView ivNoNetDataStatus;
    @BindView(R.id.tvNoNetDataError)
    TextView tvNoNetDataError;
    @BindView(R.id.tvNoNetDataTips)
    TextView tvNoNetDataTips;
    @BindView(R.id.tvNoNetDataUpdate)
    TextView tvNoNetDataUpdate;
    @BindView(R.id.llNoNetDataStatus)
    LinearLayout llNoNetDataStatus;

    @BindView(R.id.flSmart)
    FrameLayout flSmart;

    private PersonnelAdapter personnelAdapter;
    /**
     * Set to 0 when the member tab is chosen and to 1 when the department tab is chosen.
     */
    private int states = 1;
    private ContactAdapter contactAdapter;
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();
    private List<ProjectUsersEntity> projectUsersEntityList = new ArrayList<>();
    /**
     * Full sorted member list from the last server load. The search filter reads from it, so each
     * query starts from the full set instead of narrowing an already filtered list.
     */
    private List<ProjectUsersEntity> allUsersList = new ArrayList<>();
    /**
     * Permission codes parsed by getMyauthorg. The runnable compares each entry to literal code
     * strings, so entries must be Strings to match.
     */
    private List<Object> dataList = new ArrayList<>();
    private LoginEntity loginEntity;
    private ListDataSave dataHome;
    private PinyinComparator mComparator;//根据拼音来排列RecyclerView里面的数据类
    /**
     * 显示第一个item的tag
     */
    private TitleItemDecoration mDecoration;
    private String role_id;
    /**
     * Permission flags: 1 means not granted and 2 means granted. Only the runnable sets them to 2.
     * BtnLook gates the view switch in change(), and BtnDelete gates the delete button on member
     * rows.
     */
    private int BtnLook = 1;
    private int BtnDelete = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * runnable runs there and not on the network callback's thread.
     */
    Handler handler = new Handler();
    /**
     * Applies the parsed role to the screen. A null role_id, or role "1", matches neither branch,
     * so the views and flags keep their current state.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            Log.i("JSDKFJDKLSJFKD", "LFKJJDKJFK:" + role_id);

            // Role "0" gets every permission at once: both flags become 2, and the member view and
            // notice area are shown.
            if ("0".equals(role_id)) {
                flSmart.setVisibility(View.GONE);
                llPeople.setVisibility(View.VISIBLE);
                rlNotice.setVisibility(View.VISIBLE);
                BtnLook = 2;
                BtnDelete = 2;
            } else if ("3".equals(role_id)) {
                // For role "3", each granted code switches on its own feature independently. For
                // example, a list holding only "2-408-400" enables delete but leaves the view
                // switch disabled.
                for (int i = 0; i < dataList.size(); i++) {
                    if ("2-408".equals(dataList.get(i))) {
                        flSmart.setVisibility(View.GONE);
                        llPeople.setVisibility(View.VISIBLE);
                        BtnLook = 2;
                    } else if ("2-408-100".equals(dataList.get(i))) {
                        rlNotice.setVisibility(View.VISIBLE);
                    }  else if ("2-408-400".equals(dataList.get(i))) {
                        BtnDelete = 2;

                    }

                }
            }


        }
    };

    /**
     * The argument bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static ContactPersonFragment newInstance() {
        Bundle args = new Bundle();
        ContactPersonFragment fragment = new ContactPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Codes with their first character removed. This list is only appended to, so a second parse
     * would add duplicates to dataList.
     */
    private List<String> listitem = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_person;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the pending-application indicator each time the fragment resumes. This needs
        // loginEntity to be set already.
        mPresenter.getJoinOrgInfo(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
    }

    @Override
    protected void initView() {
        // Login data read from preferences. Every later server call takes its organization id and
        // access token from here.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mComparator = new PinyinComparator();
        contactAdapter = new ContactAdapter(orgDepartmentsEntityList);
        rvDangerTwo.setLayoutManager(new LinearLayoutManager(mContext));
        rvDangerTwo.setAdapter(contactAdapter);


        personnelAdapter = new PersonnelAdapter(getActivity(), projectUsersEntityList);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvDanger.setLayoutManager(manager);
        rvDanger.setAdapter(personnelAdapter);
        // The decoration is given the same list object as the adapter, so it sees sorting and
        // filtering done in place on projectUsersEntityList.
        mDecoration = new TitleItemDecoration(getActivity(), projectUsersEntityList);
        rvDanger.addItemDecoration(mDecoration);
    }

    @Override
    protected void initData() {
        // The permission request runs alongside the department and join-info loads. Its result
        // arrives later through getMyauthorg.
        Myauthorg();
        mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        mPresenter.getJoinOrgInfo(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvConstructionUnit:

                        // Opens a department with type "1". The "unassigned" entry in
                        // onViewClicked uses type "2" and id "0".
                        startActivity(new Intent(mContext, ContactPersonItemActivity.class).putExtra("id", String.valueOf(contactAdapter.getData().get(position).getId())).putExtra("name", contactAdapter.getData().get(position).getName()).putExtra("type", "1"));

                        break;
                }
            }
        });

        personnelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.llHome:

                        startActivity(new Intent(mContext, ContactDetailsActivity.class).putExtra("id", personnelAdapter.getData().get(position).getId()).putExtra("type", "1"));
                        break;
                    case R.id.tvDelete:
                        //删除组织人员
                        if (BtnDelete == 2) {
                            // The result comes back in deleteOrgDepartmentUsersOne, which reloads
                            // the lists.
                            mPresenter.deleteOrgDepartmentUsersOne(personnelAdapter.getData().get(position).getId(), loginEntity.getAccess());
                        } else {
                            showToast("暂未授权");
                        }

                        break;
                }
            }
        });

        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = personnelAdapter.getPositionForSection(letter.charAt(0));
                // getPositionForSection returns -1 when no member has that initial, and the list
                // then stays where it is.
                if (position != -1) {
                    // An offset of 0 puts the first member with the touched letter at the top of
                    // the list.
                    manager.scrollToPositionWithOffset(position, 0);

                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Skips the request when there is no login or organization. Then role_id stays null and the
     * permission flags keep their defaults of 1.
     */
    private void Myauthorg() {
        if (loginEntity != null) {
            if (loginEntity.getOrganization() != null) {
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
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read as a string and parsed in getMyauthorg. The runnable is
                        // posted from there, after parsing.
                        String data = response.body().string();
                        getMyauthorg(data);
                    }
                });


            }
        }
    }


    /**
     * Parses the permission response into role_id and dataList, then posts the runnable. A
     * response that fails to parse returns early, so nothing is posted.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA1:  " + data);

        Gson gson = new Gson();
        AuthEntity authEntity;
        try {
            // A JsonParseException is caught and treated like a null result.
            authEntity = gson.fromJson(data, AuthEntity.class);
        } catch (JsonParseException e) {
            authEntity = null;
        }
        if (authEntity == null) {
            return;
        }
        Log.i("JGIRJIJGIR", "AJFLKDJKFA2:  " + authEntity.getData());
        Log.i("JGIRJIJGIR", "AJFLKDJKFA6666:  " + authEntity.getCode());

        // For any code other than 200, role_id stays unchanged, but the runnable is still posted
        // below.
        if (authEntity.getCode() == 200) {
            // The data value is turned into text with String.valueOf. That text must not be empty,
            // since both substrings below need at least one character.
            String dates = String.valueOf(authEntity.getData());
            // Drops the last character of the text. The codes are split from this trimmed copy.
            String substring2 = dates.substring(0, dates.length() - 1);
            Log.i("JGIRJIJGIR", "ddddddddd:  " + dates);


            // Only the first character picks the branch: "0" gives role "0", "n" gives role "1",
            // and anything else is parsed as a code list.
            String substring = dates.substring(0, 1);


            if ("0".equals(substring)) {
                role_id = "0";
            } else if ("n".equals(substring)) {
                dataList.addAll(listitem);
                role_id = "1";
            } else {
                // Example: "[2-408, 2-408-100]" becomes "[2-408, 2-408-100" and splits into
                // "[2-408" and " 2-408-100". Dropping the first character of each yields "2-408"
                // and "2-408-100", which are the values the runnable compares against.
                ArrayList list = new ArrayList();
                //得到一个数组
                String[] split = substring2.split(",");
                //将数组转化为list
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);

                    Log.i("JGIRJIJGIR", "JGLRJKLGJKRGJKRG:  " + split[i]);
                    String s1 = String.valueOf(split[i]);
                    // Dropping exactly one leading character assumes each piece begins with a
                    // single separator or bracket. An empty piece would throw here.
                    String substring1 = s1.substring(1, s1.length());
                    listitem.add(substring1);
                    Log.i("JGIRJIJGIR", "FEFEFEFJGLRJKLGJKRGJKRG:  " + split[i]);
                }
                dataList.addAll(listitem);
                role_id = "3";
            }
        }
        // Posting through the handler moves the view changes off the network callback's thread.
        // The 200 ms delay is fixed.
        handler.postDelayed(runnable, 200);

    }


    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }

    @Override
    public void orgDepartments(Object object) {

    }

    @Override
    public void postProjectDepartments(Object object) {

    }

    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        // The decoration is removed and then added again at the end, so repeated loads never stack
        // decorations.
        rvDanger.removeItemDecoration(mDecoration);
        for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
            // Only departments whose parent has no name are kept, so just the top level is listed.
            // Every entry must have a non-null parent, or getParent() fails.
            if (orgDepartmentsEntities.get(i).getParent().getName() == null) {
                OrgDepartmentsEntity orgDepartmentsEntity = new OrgDepartmentsEntity();
                orgDepartmentsEntity.setId(orgDepartmentsEntities.get(i).getId());
                orgDepartmentsEntity.setName(orgDepartmentsEntities.get(i).getName());
                orgDepartmentsEntity.setHasNext(orgDepartmentsEntities.get(i).isHasNext());
                OrgDepartmentsEntity.parent parent = new OrgDepartmentsEntity.parent();
                parent.setId(orgDepartmentsEntities.get(i).getParent().getId());
                parent.setName(orgDepartmentsEntities.get(i).getParent().getName());
                orgDepartmentsEntity.setParent(parent);
                // This appends without clearing, so each caller clears orgDepartmentsEntityList
                // before requesting a reload.
                orgDepartmentsEntityList.add(orgDepartmentsEntity);
            }

        }
        // The adapter is handed the same list it was built with, and then redrawn.
        contactAdapter.setNewData(orgDepartmentsEntityList);
        contactAdapter.notifyDataSetChanged();
        mDecoration = new TitleItemDecoration(getActivity(), projectUsersEntityList);
        rvDanger.addItemDecoration(mDecoration);
    }

    @Override
    public void getProjectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {

    }

    @Override
    public void deleteOrgDepartments(Object object) {

    }

    @Override
    public void deleteProjectDepartments(Object object) {

    }

    @Override
    public void putOrgDepartments(Object object) {

    }

    @Override
    public void putProjectDepartments(Object object) {

    }

    @Override
    public void getJoinOrgInfo(List<UniversalListEntity> universalListEntity) {
        // A null or empty result hides tvIcon, and any entry shows it.
        if (universalListEntity != null && universalListEntity.size() > 0) {
            tvIcon.setVisibility(View.VISIBLE);
        } else {
            tvIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void putJoinOrgInfo(Object object) {

    }

    @Override
    public void putJoinProjectInfo(Object object) {

    }

    @Override
    public void getOrgDepartmentUsers(List<ProjectUsersEntity> projectUsersEntityLists) {
        // filledData refills projectUsersEntityList and returns that same object, so the sort, the
        // adapter and the decoration all work on one list.
        List<ProjectUsersEntity> projectUsersEntitiess = filledData((List<ProjectUsersEntity>) projectUsersEntityLists);
        // Sorted before the snapshot is taken, so allUsersList and any filter result built from it
        // share this order.
        Collections.sort(projectUsersEntitiess, mComparator);
        allUsersList.clear();
        allUsersList.addAll(projectUsersEntitiess);
        personnelAdapter.setNewData(projectUsersEntitiess);
        personnelAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrgDepartmentUsersOne(ProjectUsersEntity projectUsersEntityList) {

    }

    @Override
    public void postAllocationProjects(Object object) {

    }

    @Override
    public void getAllocationProjects(GetAllocationProjectsEntity getAllocationProjectsEntity) {

    }

    @Override
    public void putOrgDepartmentUsers(Object object) {

    }

    @Override
    public void putMoveToDepartment(Object object) {

    }

    @Override
    public void getProjectUsers(ProjectUsersEntity projectUsersEntityList) {

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void putRoleSetorguserRole(Object object) {

    }

    @Override
    public void getJoinProjectInfo(List<UniversalListEntity> universalListEntityList) {

    }

    @Override
    public void deleteOrgDepartmentUsersOne(Object object) {
        // Cleared first because getOrgDepartments appends. The three reloads then refresh
        // departments, the notice icon and members after the deletion.
        orgDepartmentsEntityList.clear();
        mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        mPresenter.getJoinOrgInfo(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        mPresenter.getOrgDepartmentUsers(String.valueOf(loginEntity.getOrganization()), "", "", loginEntity.getAccess());

    }

    @OnClick({R.id.ivNotice, R.id.rlFinish, R.id.rlWait, R.id.tvUnassigned})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rlFinish:
                // Member tab: shows the search bar and reloads members through change(1).
                states = 0;
                change(1);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.rlWait:
                // Department tab: hides the search bar and reloads departments through change(0).
                states = 1;
                change(0);
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.ivNotice:
                ContactApplicationActivity.start(mContext);
                break;
            case R.id.tvUnassigned:
                // Opens the unassigned-people list with the fixed id "0" and type "2".
                startActivity(new Intent(mContext, ContactPersonItemActivity.class).putExtra("id", "0").putExtra("name", "未分配").putExtra("type", "2"));
                break;
        }
    }


    /**
     * 0 selects the department tab and 1 the member tab. Each case reloads its list and moves the
     * highlight color and underline to the chosen tab.
     */
    private void change(int position) {
        switch (position) {
            case 0:


                // The view switch happens only when BtnLook is 2. Otherwise flSmart and llPeople
                // keep whatever visibility they have.
                if (BtnLook == 2) {
                    flSmart.setVisibility(View.GONE);
                    llPeople.setVisibility(View.VISIBLE);
                }
                // Must be cleared before the request, since getOrgDepartments appends to this
                // list.
                orgDepartmentsEntityList.clear();
                mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
                tvFinish.setSelected(true);
                tvFinish.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                tvWait.setSelected(false);
                tvWait.setTextColor(getActivity().getResources().getColor(R.color.color_64B0FF));
                lineWait.setVisibility(View.VISIBLE);
                lineFinish.setVisibility(View.GONE);
                break;
            case 1:


                if (BtnLook == 2) {
                    flSmart.setVisibility(View.VISIBLE);
                    llPeople.setVisibility(View.GONE);
                }

                // Emptying the list at once clears the old rows from the shared list before the
                // reload arrives in getOrgDepartmentUsers.
                projectUsersEntityList.clear();
                mPresenter.getOrgDepartmentUsers(String.valueOf(loginEntity.getOrganization()), "", "", loginEntity.getAccess());
                tvWait.setSelected(true);
                tvWait.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                tvFinish.setSelected(false);
                tvFinish.setTextColor(getActivity().getResources().getColor(R.color.color_64B0FF));
                lineWait.setVisibility(View.GONE);
                lineFinish.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Builds a copy of each member that holds only the id and the user's name, mobile, id, company
     * name and sort letter.
     */
    private List<ProjectUsersEntity> filledData(List<ProjectUsersEntity> date) {
        // Clearing here empties the list the adapter and decoration read, so the old data is gone
        // before the refill.
        projectUsersEntityList.clear();
        for (int i = 0; i < date.size(); i++) {
            ProjectUsersEntity projectUsersEntity = new ProjectUsersEntity();
            projectUsersEntity.setId(date.get(i).getId());
            ProjectUsersEntity.user user = new ProjectUsersEntity.user();
            user.setName(date.get(i).getUser().getName());
            user.setMobile(date.get(i).getUser().getMobile());
            user.setId(date.get(i).getUser().getId());
            user.setCompany_name(date.get(i).getUser().getCompany_name());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getUser().getName());
            // Takes the first pinyin character and uppercases it; the pinyin must be non-empty for
            // substring(0, 1) to work. Example: pinyin "li" gives "L", and one starting with "3"
            // gives "3", which fails the A–Z test below.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Any first letter outside A–Z falls into the "#" group.
                user.setLetters(sortString.toUpperCase());
            } else {
                user.setLetters("#");
            }
            projectUsersEntity.setUser(user);
            projectUsersEntityList.add(projectUsersEntity);
        }
        // The returned list is projectUsersEntityList itself, not a new copy.
        return projectUsersEntityList;
    }

    private LinearLayoutManager manager;

    /**
     * Called on every text change of the search box.
     */
    private void filterData(String filterStr) {

        List<ProjectUsersEntity> filterDateList = new ArrayList<>();
        // An empty query reloads the full list from the server. Each non-empty query filters the
        // full list kept from the last load.
        if (TextUtils.isEmpty(filterStr)) {
            mPresenter.getOrgDepartmentUsers(String.valueOf(loginEntity.getOrganization()), "", "", loginEntity.getAccess());
        } else {
            filterDateList.clear();
            // A member matches if its name contains the query, or if the first-spell string starts
            // with the query as typed, lowercased or uppercased. For example, a first-spell of
            // "ZS" matches the query "zs" through the lowercase test.
            for (ProjectUsersEntity sortModel : allUsersList) {
                String name = sortModel.getUser().getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        //不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, mComparator);
            // The matches are copied into the shared list in place, so the decoration's group
            // headers follow the filtered rows.
            projectUsersEntityList.clear();
            projectUsersEntityList.addAll(filterDateList);
            personnelAdapter.setNewData(projectUsersEntityList);
            personnelAdapter.notifyDataSetChanged();
        }

    }
}
