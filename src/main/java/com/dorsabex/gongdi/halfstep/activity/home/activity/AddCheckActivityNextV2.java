/*
 * Second step of creating a check: it shows how many hidden dangers were picked, gathers
 * signatures from two lists of signers and, for check type 2, a reviewer, then posts a
 * CheckInfoEntity through the presenter. List one starts with the logged-in user once the
 * presenter's project-user callback returns. Sticky EventBus lists of chosen users add further
 * rows to either list, routed by the users' type and deduplicated. Each signature comes back from
 * ElectronicSignatureActivity as a local image, which upImage sends through OkUtils; filemanager
 * then stores the returned server path on the row or in reviewerSign. Submit reads only those
 * server paths, so list-one signatures pass only after their uploads have answered.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AddCheckAcvitityNextV2Adapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.ItemBean;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.PersonnelEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the contract callbacks shown here, only getProjectUsers and postCheckInfo do anything; the
 * rest are empty.
 */
public class AddCheckActivityNextV2 extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.rbMajor)
    RadioButton rbMajor;
    @BindView(R.id.rbGeneral)
    RadioButton rbGeneral;
    @BindView(R.id.rgGrade)
    RadioGroup rgGrade;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvHiddenDanger)
    TextView tvHiddenDanger;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    @BindView(R.id.tvReviewerName)
    TextView tvReviewerName;
    @BindView(R.id.tvReviewerMobile)
    TextView tvReviewerMobile;
    @BindView(R.id.llReviewerHome)
    LinearLayout llReviewerHome;
    @BindView(R.id.llReviewer)
    LinearLayout llReviewer;
    /**
     * Read from the "LOGIN" preference; its access value goes with every presenter call.
     */
    private LoginEntity loginEntity;
    private LocationCityEntity mCityEntity;

    /**
     * Read from the "peopledata" preference; supplies the name and mobile of the first row in list
     * one.
     */
    private TokenEntity tokenEntity;

    /**
     * Hidden danger ids taken from the "project" extra, shown as a count and sent unchanged as
     * hd_list.
     */
    private ArrayList<String> project;

    /**
     * From the "check_type" extra, 0 if absent: 1 shows the grade choice and sends time_type, 2
     * shows and requires a reviewer, and any other value does neither.
     */
    private int check_type;

    private String projectId;

    private String projectName;

    /**
     * Index of the list-one row whose signature is being drawn; set on the row click and read when
     * request 1 returns.
     */
    private int positions;
    /**
     * Same as positions, but for list two and request 2.
     */
    private int positions2;

    /**
     * Rows of list one, sent as sign type 1; every row needs an uploaded signature path before
     * submit.
     */
    private List<HdpoolProjectIdEntity> projectUsersEntityList;
    /**
     * Rows of list two, sent as sign type 2; a path is attached only if one was uploaded.
     */
    private List<HdpoolProjectIdEntity> projectUsersEntityList2;
    private AddCheckAcvitityNextV2Adapter addCheckAcvitityNextV2Adapter;
    private AddCheckAcvitityNextV2Adapter addCheckAcvitityNextV2Adapter2;

    /**
     * Rebuilt from scratch on each submit, so repeated taps never pile up signs.
     */
    private List<CheckInfoEntity.sign> signList;

    /**
     * Starts at 1 to match rbGeneral; rbMajor sets 2.
     */
    private int time_type = 1;

    /**
     * Reviewer id string from ReviewerActivity; parsed as an int on submit and must be non-empty
     * when check_type is 2.
     */
    private String reviewerId;

    /**
     * Server path of the reviewer signature; empty or null means none, which blocks submit for
     * check type 2.
     */
    private String reviewerSign;

    /**
     * Last selection returned by SelectPersonnelActivity for request 3, passed back as "idList" so
     * the picker reopens with it.
     */
    private List<PersonnelEntity> lssueList;
    private List<PersonnelEntity> takeoverList;
    /**
     * Read from the "latlng" preference; may be null, and submit then uses fixed fallback values.
     */
    LocationCityEntity locationCityEntity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_check_next_v2;
    }

    @Override
    protected void initView() {
        tvTitle.setText("创建检查");
        project = new ArrayList<>();
        projectUsersEntityList = new ArrayList<>();
        projectUsersEntityList2 = new ArrayList<>();
        signList = new ArrayList<>();
        lssueList = new ArrayList<>();
        takeoverList = new ArrayList<>();
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        projectName = intent.getStringExtra("projectName");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
         tokenEntity = PreferencesUtil.getObject("peopledata", TokenEntity.class);
        locationCityEntity = PreferencesUtil.getObject("latlng", LocationCityEntity.class);

        // Each adapter gets the same list instance that later code appends to, so
        // notifyDataSetChanged is enough to show new rows.
        addCheckAcvitityNextV2Adapter = new AddCheckAcvitityNextV2Adapter(this, projectUsersEntityList);
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        rvOne.setAdapter(addCheckAcvitityNextV2Adapter);
        addCheckAcvitityNextV2Adapter2 = new AddCheckAcvitityNextV2Adapter(this, projectUsersEntityList2);
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        rvTwo.setAdapter(addCheckAcvitityNextV2Adapter2);

        check_type = getIntent().getIntExtra("check_type", 0);
        // Replaces the empty list made above; the count text reads its size straight after, so
        // this extra must be present.
        project = getIntent().getStringArrayListExtra("project");
        tvHiddenDanger.setText("共 " + project.size() + " 个隐患");
        tvName.setText(projectName);

        if (check_type == 2) {
            llReviewerHome.setVisibility(View.VISIBLE);
        }

        if (check_type == 1) {
            llGrade.setVisibility(View.VISIBLE);
        }

        // Registering here, after the lists and adapters exist, lets the sticky subscriber below
        // receive the selected-user list.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {

        // Remembers the tapped row and opens the signature screen with request 1; the result lands
        // in onActivityResult.
        addCheckAcvitityNextV2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivSign:
                        positions = position;
                        Intent intent = new Intent(mContext, ElectronicSignatureActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });
        // Same flow for list two, using positions2 and request 2 so the result goes to the other
        // list.
        addCheckAcvitityNextV2Adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivSign:
                        positions2 = position;
                        Intent intent = new Intent(mContext, ElectronicSignatureActivity.class);
                        startActivityForResult(intent, 2);
                        break;
                }
            }
        });


        // The reply arrives in getProjectUsers, which adds the current user's row.
        mPresenter.getProjectUsers(projectId, "", "", loginEntity.getAccess());

        // Stores the chosen grade in time_type; submit sends it only when check_type is 1.
        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rbMajor:
                        time_type = 2;
                        break;
                    case R.id.rbGeneral:
                        time_type = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }


    @Override
    public void checkInfo(ChecksgetEntity checksgetEntity) {

    }

    @Override
    public void postCheckInfo(Object data) {
        // Result code 1 tells the calling screen the check was created.
        setResult(1);
        finish();
    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity checks) {

    }

    @Override
    public void checkInfoId(NoticeNewEntity data) {

    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> data) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> data) {
        // The returned users' contents are not read; a non-empty reply only triggers adding one
        // row built from tokenEntity, and null or empty adds nothing.
        if (data != null) {
            if (data.size() > 0) {
                HdpoolProjectIdEntity hdpoolProjectIdEntity = new HdpoolProjectIdEntity();
                hdpoolProjectIdEntity.setCheck_position(tokenEntity.getName());
                hdpoolProjectIdEntity.setCheck_user_name(tokenEntity.getMobile());
                projectUsersEntityList.add(hdpoolProjectIdEntity);
                addCheckAcvitityNextV2Adapter.setNewData(projectUsersEntityList);
                addCheckAcvitityNextV2Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void putProjectOutsysUsers(Object data) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> data) {

    }

    @Override
    public void postHdPoolBatchDelete(Object data) {

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {

    }

    /**
     * ivSign here is the reviewer signature icon in the activity layout; its request code 6 keeps
     * it apart from the row signatures (1 and 2).
     */
    @OnClick({R.id.ivBack, R.id.tvChooseTwo, R.id.tvSubmit, R.id.ivSign, R.id.tvChooseOne,
             R.id.tvChooseThree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSign:
                startActivityForResult(new Intent(mContext, ElectronicSignatureActivity.class), 6);
                break;
            case R.id.tvChooseOne:
                // Opens the picker with type 1 and request 3, sending the current lssueList so
                // earlier picks show as selected.
                startActivityForResult(new Intent(this, SelectPersonnelActivity.class)
                        .putExtra("projectId", projectId).putExtra("type",1).putParcelableArrayListExtra("idList", (ArrayList<? extends Parcelable>) lssueList), 3);
                break;
            case R.id.tvChooseTwo:
                // Same picker with type 2 and request 4, using takeoverList.
                startActivityForResult(new Intent(this, SelectPersonnelActivity.class)
                        .putExtra("projectId", projectId).putExtra("type", 2).putParcelableArrayListExtra("idList", (ArrayList<? extends Parcelable>) takeoverList), 4);
                break;
            case R.id.tvChooseThree:
                //复查人员
                reviewerSign = "";

                // Choosing a new reviewer clears reviewerSign and puts the placeholder image back,
                // so an earlier reviewer's signature cannot be sent for the new one.
                Glide.with(mContext.getApplicationContext())
                        .setDefaultRequestOptions(
                                new RequestOptions().centerCrop().error(R.mipmap.icon_btn_sign)
                                        .placeholder(R.mipmap.icon_btn_sign)
                                        .override(300, 120))
                        .load(R.mipmap.icon_btn_sign)
                        .into(ivSign);
                startActivityForResult(new Intent(this, ReviewerActivity.class).putExtra("projectId", projectId), 5);

                break;
            case R.id.tvSubmit:
                // Cleared first because the validation below can return early after part of the
                // list was built.
                signList.clear();
                CheckInfoEntity checkInfoEntity = new CheckInfoEntity();
                checkInfoEntity.setHd_list(project);
                for (int i = 0; i < projectUsersEntityList.size(); i++) {
                    CheckInfoEntity.sign sign = new CheckInfoEntity.sign();
                    sign.setType(1);
                    sign.setMobile(projectUsersEntityList.get(i).getCheck_user_name());
                    sign.setName(projectUsersEntityList.get(i).getCheck_position());
                    // A null path means no upload has answered for this row yet, so submit stops
                    // with a toast; rows before it are left in signList but cleared on the next
                    // try.
                    if (projectUsersEntityList.get(i).getPath() == null) {
                        showToast("签名不能为空");
                        return;
                    } else {
                        sign.setPath(projectUsersEntityList.get(i).getPath());
                    }
                    signList.add(sign);
                }
                for (int i = 0; i < projectUsersEntityList2.size(); i++) {
                    CheckInfoEntity.sign sign = new CheckInfoEntity.sign();
                    sign.setType(2);
                    sign.setMobile(projectUsersEntityList2.get(i).getCheck_user_name());
                    sign.setName(projectUsersEntityList2.get(i).getCheck_position());
                    // List-two signatures are optional; the sign is added either way.
                    if (projectUsersEntityList2.get(i).getPath() != null) {
                        sign.setPath(projectUsersEntityList2.get(i).getPath());
                    }
                    signList.add(sign);
                }
                // For check type 2 the reviewer needs both a signature path and a chosen id; the
                // signature is checked first, then the id. Other types send review_user_id 0.
                if (check_type == 2) {
                    if (TextUtils.isEmpty(reviewerSign)) {
                        showToast("复查人员签名不能为空");
                        return;
                    }
                    CheckInfoEntity.sign sign = new CheckInfoEntity.sign();
                    sign.setType(3);
                    sign.setMobile(tvReviewerMobile.getText().toString());
                    sign.setName(tvReviewerName.getText().toString());
                    sign.setPath(reviewerSign);
                    signList.add(sign);
                    if (TextUtils.isEmpty(reviewerId)) {
                        showToast("请选复查人员");
                        return;
                    } else {
                        // reviewerId holds whatever ReviewerActivity put in "id"; Integer.parseInt
                        // throws if it is not a decimal integer.
                        checkInfoEntity.setReview_user_id(Integer.parseInt(reviewerId));
                    }
                } else {
                    checkInfoEntity.setReview_user_id(0);
                }

                checkInfoEntity.setSign(signList);
                // time_type is sent as null for every type except 1, where it carries the grade.
                if (check_type == 1) {
                    checkInfoEntity.setTime_type(time_type);
                } else {
                    checkInfoEntity.setTime_type(null);
                }

                // Without a stored location, an empty address and fixed coordinates are sent
                // instead.
                if (locationCityEntity!=null) {
                    checkInfoEntity.setLng(locationCityEntity.getLongitude1());
                    checkInfoEntity.setLat(locationCityEntity.getLatitude1());
                    checkInfoEntity.setAddress_name(locationCityEntity.getAddress());
                }else{
                    checkInfoEntity.setAddress_name("");
                    checkInfoEntity.setLng(120.250240);
                    checkInfoEntity.setLat(30.471423);

                }

                // On success the presenter calls postCheckInfo, which closes the screen.
                mPresenter.postCheckInfo(checkInfoEntity, loginEntity.getAccess());
                break;
        }
    }

    /**
     * Sticky, so a user list posted before this screen registered is still delivered when initView
     * registers it. The first element's type decides which list the whole batch joins: 1 goes to
     * list one, anything else to list two.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<ProjectUsersEntity> cityEntity) {
        if (cityEntity.get(0).getType() == 1) {
            for (int i = 0; i < cityEntity.size(); i++) {
                HdpoolProjectIdEntity hdpoolProjectIdEntity = new HdpoolProjectIdEntity();
                hdpoolProjectIdEntity.setCheck_position(cityEntity.get(i).getUser().getName());
                hdpoolProjectIdEntity.setCheck_user_name(cityEntity.get(i).getUser().getMobile());
                projectUsersEntityList.add(hdpoolProjectIdEntity);
            }
            // removeDuplicate dedups the list in place and returns the same instance, so the
            // adapter and the field stay the same object.
            List<HdpoolProjectIdEntity> ProjectUsersEnts = removeDuplicate(projectUsersEntityList);
            addCheckAcvitityNextV2Adapter.setNewData(ProjectUsersEnts);
            addCheckAcvitityNextV2Adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < cityEntity.size(); i++) {
                HdpoolProjectIdEntity hdpoolProjectIdEntity = new HdpoolProjectIdEntity();
                hdpoolProjectIdEntity.setCheck_position(cityEntity.get(i).getUser().getName());
                hdpoolProjectIdEntity.setCheck_user_name(cityEntity.get(i).getUser().getMobile());
                projectUsersEntityList2.add(hdpoolProjectIdEntity);
            }
            List<HdpoolProjectIdEntity> ProjectUsersEnts = removeDuplicate(projectUsersEntityList2);
            addCheckAcvitityNextV2Adapter2.setNewData(ProjectUsersEnts);
            addCheckAcvitityNextV2Adapter2.notifyDataSetChanged();
        }

        // Removes the sticky event by the list's runtime class, so the same selection is not
        // delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(cityEntity.getClass());
    }

    /**
     * list 去除重复元素
     *
     * @param list
     * @return
     */
    public static List<HdpoolProjectIdEntity> removeDuplicate(List<HdpoolProjectIdEntity> list) {
        // Keeps the first occurrence of each name/position pair. Example with rows A,B,A,C,B: i=0
        // removes the A at index 2 giving A,B,C,B; i=1 removes the last B giving A,B,C; then i=2
        // is not below size-1 and the loop ends.
        for (int i = 0; i < list.size() - 1; i++) {
            //后面的元素逐个比较
            //注意 这里 j>i 而不是j>0
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getCheck_user_name().equals(list.get(i).getCheck_user_name())
                        && list.get(j).getCheck_position().equals(list.get(i).getCheck_position())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen replies with RESULT_OK and an ItemBean whose url is a local image
        // path.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ItemBean newBean = (ItemBean) data.getSerializableExtra("newBean");
            File file = new File(newBean.getUrl());
            upImage(file, 1, positions);
            // url keeps the local image for display; the server path arrives later through
            // filemanager.
            projectUsersEntityList.get(positions).setUrl(newBean.getUrl());
            addCheckAcvitityNextV2Adapter.notifyDataSetChanged();
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ItemBean newBean = (ItemBean) data.getSerializableExtra("newBean");
            File file = new File(newBean.getUrl());
            upImage(file, 2, positions2);
            projectUsersEntityList2.get(positions2).setUrl(newBean.getUrl());
            addCheckAcvitityNextV2Adapter2.notifyDataSetChanged();
        }

        // Reviewer signature: uploaded as type 3, which sets reviewerSign; filemanager ignores the
        // position for this type.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            ItemBean newBean = (ItemBean) data.getSerializableExtra("newBean");
            File file = new File(newBean.getUrl());
            upImage(file, 3, positions2);
            Glide.with(mContext).load(newBean.getUrl()).into(ivSign);
        }

        // The picker screens (requests 3, 4 and 5) reply with result code 1 instead of RESULT_OK.
        if (requestCode ==3&&resultCode==1){
            lssueList = data.getParcelableArrayListExtra("id");

            for (int i=0;i<lssueList.size();i++){
                Log.i("kpkorkogr","afkdjfk:"+lssueList.get(i).getId());
            }
        }

        if(requestCode == 4&&resultCode==1){
            takeoverList = data.getParcelableArrayListExtra("id");

            for (int i=0;i<takeoverList.size();i++){
                Log.i("kpkorkogr","afkdjfkdddd :"+takeoverList.get(i).getId());

            }
        }

        // Shows the reviewer block and stores the id; name and mobile are also read back on submit
        // as the reviewer's sign.
        if(requestCode ==5&&resultCode==1){
            llReviewer.setVisibility(View.VISIBLE);

            reviewerId = data.getStringExtra("id");
            tvReviewerName.setText(data.getStringExtra("name"));
            tvReviewerMobile.setText(data.getStringExtra("mobile"));
        }
    }

    /**
     * 上传图片
     *
     * @param file
     * @param type
     * @param position
     */
    private void upImage(File file, final int type, final int position) {
        // Uploads the file through OkUtils and hands the response text to filemanager; type and
        // position say where the returned path goes.
        Log.v("uri", "take-photoDDDDD=" + file);
        // OkHttp calls these callbacks off the main thread, so the toast is posted with
        // runOnUiThread.
        OkUtils.getInstance().Filemanager(file, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; the whole text goes to filemanager.
                String data = response.body().string();
                filemanager(data, type, position);

            }
        });
    }

    /**
     * Runs on the OkHttp callback thread. Type 1 and 2 store the path on the row at the index
     * captured when the signature was requested; type 3 sets reviewerSign; other types store
     * nothing.
     */
    private void filemanager(String data, final int type, final int position) {
        Gson gson = new Gson();
        FileSignpicsEntity fileSignpicsEntity = gson.fromJson(data, FileSignpicsEntity.class);
        // A body that Gson parses to null or without data counts as a failed upload, and the row
        // keeps a null path, so submit will refuse it.
        if (fileSignpicsEntity == null || fileSignpicsEntity.getData() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
        filemanagerEntity.setPath(fileSignpicsEntity.getData().getPath());
        filemanagerEntity.setName(fileSignpicsEntity.getData().getName());
        Log.i("jfljewoijfioeifo", "通过" + filemanagerEntity.getPath());
        if (type == 1) {
            projectUsersEntityList.get(position).setPath(fileSignpicsEntity.getData().getPath());
        } else if (type == 2) {
            projectUsersEntityList2.get(position).setPath(fileSignpicsEntity.getData().getPath());
        } else if (type == 3) {
            reviewerSign = fileSignpicsEntity.getData().getPath();
        }
    }
}
