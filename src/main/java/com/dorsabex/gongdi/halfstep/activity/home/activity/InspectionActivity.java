/*
 * Builds and submits a new inspection hazard record: the user attaches photos and videos, picks a
 * grade, a deadline and a check position, and adds questions chosen on other screens. Each
 * attached file appears at once in photoList and is uploaded in the background. The server path
 * from each upload response is appended to filemanagerEntities, and only those paths are sent on
 * submit, so the two lists fill separately. Question picks return through onActivityResult into
 * questionSetEntityList and questionSetid. The check-table tree loaded by the presenter is
 * flattened into eventBean, handed to the question selector as a sticky EventBus event, and
 * refreshed by type 7 events; the EventBus registration in initView is paired with the unregister
 * in onDestroy.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.CaptureImageVideoActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.VideoCameraActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.CheckPermission;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.ContentValue;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.FileUtil;
import com.dorsabex.gongdi.halfstep.adapter.AddEventPhotoAdapter;
import com.dorsabex.gongdi.halfstep.adapter.QuestionSetAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.HdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.entity.home.EventBean;
import com.dorsabex.gongdi.halfstep.entity.home.QuestionSetEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InspectionPersenter;
import com.dorsabex.gongdi.halfstep.utils.FileImageVideoSizeUtil;
import com.dorsabex.gongdi.halfstep.utils.ImageUtil;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.Utils;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.image.GlideLoader;
import com.dorsabex.gongdi.halfstep.utils.photo.CameraAndPhoto;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;
import com.dorsabex.gongdi.halfstep.utils.time.CalendarView;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view half of InspectionContract; of the contract callbacks here, only getChecktables and
 * postHdpool have a body.
 */
public class InspectionActivity extends MvpBaseActivity<InspectionContract.Presenter> implements InspectionContract.View {


    /**
     * Two-column grid of file tiles built from photoList; the last tile is the add tile until nine
     * entries are reached.
     */
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;

    /**
     * Built from photoList in initView; every change to photoList is followed by
     * notifyDataSetChanged so the grid is redrawn.
     */
    private AddEventPhotoAdapter addPhotoAdapter;
    /**
     * Flat accumulator for all three levels of the check tables returned by the presenter;
     * getChecktables appends to it.
     */
    private List<AllTableBean> tableListResList = new ArrayList<>();
    /**
     * Sorted copy of the flattened tables; getChecktables clears and refills it in place, and it
     * is the source passed to createNewTableList.
     */
    private List<AllTableBean> tableList = new ArrayList<>();
    /**
     * Rows of the current table whose select flag is "1", rebuilt each time Sheet runs.
     */
    private List<AllTableBean> resultList = new ArrayList<>();
    private List<Integer> stringList = new ArrayList<>();

    /**
     * Tiles for the grid. While there are fewer than nine entries, the last one is the add tile (a
     * FileBean(true) with a null url) and new files go just before it; a ninth file takes the add
     * tile's place. Files also carry add=true, so only the null url marks the add tile.
     */
    private List<FileBean> photoList = new ArrayList<>();


    /**
     * Upload results, one per successful server response, each holding the server-side path. They
     * are appended in the order responses arrive, read by index alongside photoList tile
     * positions, and are the only source of image paths on submit.
     */
    private List<FilemanagerEntity> filemanagerEntities = new ArrayList<>();
    /**
     * Same value as the request code used for the camera launch and both question screens, so
     * onActivityResult tells these results apart by resultCode and photoType.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;//相册
    /**
     * Hazard level sent on submit: 1 for the general radio button, 2 for the major one; starts at
     * 1.
     */
    private int grade = 1;
    /**
     * Read from the launch intent; passed to the check-table request and to the question choice
     * screen.
     */
    private int types;

    /**
     * Bottom calendar dialog built once in initView and reopened by each tap on tvTime.
     */
    private Dialog timeSelectDialog;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAddressNew)
    EditText etAddressNew;
    @BindView(R.id.rgGrade)
    RadioGroup rgGrade;
    @BindView(R.id.rbGeneral)
    RadioButton rbGeneral;
    @BindView(R.id.rbMajor)
    RadioButton rbMajor;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.llAddproblem)
    LinearLayout llAddproblem;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.etScoreDescribe)
    EditText etScoreDescribe;

    /**
     * Shows questionSetEntityList under rvResult; its delete child click removes a question from
     * both question lists.
     */
    private QuestionSetAdapter questionSetAdapter;

    /**
     * Loaded from preferences in initView; getAccess() supplies the credential for both presenter
     * calls.
     */
    private LoginEntity loginEntity;

    /**
     * Saved position read from the "latlng" preference; on submit it supplies the address and
     * coordinates.
     */
    LocationCityEntity locationCityEntity;

    /**
     * Ids of chosen questions whose type is "1"; sent as question_set and kept in step with
     * questionSetEntityList on delete.
     */
    private List<Integer> questionSetid = new ArrayList<>();
    /**
     * Questions of type "2", rebuilt from questionSetEntityList on each submit tap and sent as
     * custom_questions.
     */
    private List<HdPoolEntity.custom_questions> custom_questionsList = new ArrayList<>();
    private List<AllCheckTablesEntity> allCheckTablesEntityList = new ArrayList<>();

    /**
     * Every chosen question of either type, in the order chosen; choosing the same question again
     * adds another entry.
     */
    private List<QuestionSetEntity> questionSetEntityList= new ArrayList<>();

    /**
     * Project id from the launch intent; parsed with Integer.parseInt on submit, so it must be a
     * decimal integer string.
     */
    private String projectId;
    /**
     * checkType is sent as check_type. photoType is 0 after the camera button and 1 after the
     * gallery button, and only 1 lets onActivityResult read the picker's selection.
     */
    private int checkType, photoType;

    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.etScore)
    EditText etScore;

    /**
     * Current check-table state: flat row list, id map and source list. getChecktables replaces
     * it, Sheet overwrites its fields, and each new photo list is stored on it too.
     */
    private EventBean eventBean;
    Date endDate, startDate;
    /**
     * Set by the calendar listeners in yyyy-MM-dd form and cleared after each successful confirm.
     */
    String startTime, endTime;
    CalendarView mCalendarView;
    TextView tvCalendarSure, tvCalendarTitle;
    /**
     * Bottom sheet with camera, gallery and cancel buttons; built on the first permitted tap of
     * the add tile and reused after that.
     */
    private Dialog headDialog;


    /**
     * Starts this screen; the three extra keys must match the ones initView reads, and projectId
     * must parse as an int for submit to work.
     */
    public static void start(Context context, String projectId, int check_type, int types) {
        Intent intent = new Intent(context, InspectionActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("checkType", check_type);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection;
    }

    /**
     * The order matters. Extras and preferences are read first, the add tile is put in photoList
     * before the adapter is built so the grid opens with one tile, and the calendar dialog exists
     * before any tap on tvTime.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        checkType = intent.getIntExtra("checkType", 0);
        // Both ints default to 0 when the extra is missing.
        types = getIntent().getIntExtra("types", 0);

        // Registered here so upList receives table events while this screen is alive; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        eventBean = new EventBean();
        tvTitle.setText("新增隐患");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mCityEntity = PreferencesUtil.getObject("LOCATION_KEY", LocationCityEntity.class);
        locationCityEntity = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        // Seeds the add tile; every insert rule in onActivityResult relies on photoList holding at
        // least this one entry.
        photoList.add(new FileBean(true));
        tableHashMap = eventBean.getHashMap();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        rvPhoto.setLayoutManager(layoutManager);
        addPhotoAdapter = new AddEventPhotoAdapter(photoList);

        rvPhoto.setAdapter(addPhotoAdapter);

        initTimeDialog();
        questionSetAdapter = new QuestionSetAdapter(questionSetEntityList);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(questionSetAdapter);
        // Video permissions are requested only when one of VIDEO_PERMISSIONS is missing and
        // CheckPermission.getRecordState() is not 1; requestVideoPermissions may close the screen
        // instead of asking.
        if (!hasPermissionsGranted(VIDEO_PERMISSIONS) && CheckPermission.getRecordState() != 1) {
            requestVideoPermissions();
        }

    }

    /**
     * Starts the check-table load and wires the list listeners; the loaded tables arrive later in
     * getChecktables.
     */
    @Override
    protected void initData() {
        mPresenter.getchecktables(String.valueOf(types), "1", loginEntity.getAccess());
        addPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the add tile opens the source chooser; a tap on a file tile opens the
            // viewer with the server path stored at the same index.
            if (photoList.get(position).isAdd() && photoList.get(position).getUrl() == null) {
                requestPermission();
            } else {
                List<String> urls = new ArrayList<>();
                // Until that many uploads have returned there is no entry to open, so a toast is
                // shown instead.
                if (position < filemanagerEntities.size()) {
                    urls.add(filemanagerEntities.get(position).getPath());
                    // The viewer gets a one-element list holding the uploaded server path, not the
                    // local file.
                    startActivity(new Intent(this, ImageViewerActivity.class)
                            .putStringArrayListExtra("urls", (ArrayList<String>) urls));
                } else {
                    showToast("上传处理中……");
                }
            }
        });
        addPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivDelete:
                    // The tile's local url selects the grid entry and the server path at the same
                    // index selects the upload entry; an empty string is passed while that upload
                    // has not returned.
                    deleteImage(position < filemanagerEntities.size() ? filemanagerEntities.get(position).getPath() : "", photoList.get(position).getUrl());
                    break;
            }
        });
        // Keeps grade in step with the checked radio button; any other id leaves grade unchanged.
        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbGeneral:
                        grade = 1;
                        break;
                    case R.id.rbMajor:
                        grade = 2;
                        break;
                }
            }
        });
        questionSetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvDelete:
                        // Holds the question id, not a size. Every entry in both lists with this
                        // id is removed, so duplicate picks of one question are removed together.
                        int size11 = questionSetAdapter.getData().get(position).getId();
                        Iterator<QuestionSetEntity> it = questionSetEntityList.iterator();
                        while (it.hasNext()) {
                            QuestionSetEntity defendWordEntity = it.next();
                            Log.i("JGOLIJIFJED", "FELIJFKLE:" + size11 + "  " + defendWordEntity.getId() + "  " + questionSetid);
                            if (size11 == defendWordEntity.getId()) {
                                it.remove();
                            }
                        }

                        Iterator<Integer> twoIterator = questionSetid.iterator();
                        while (twoIterator.hasNext()) {
                            Integer sd = twoIterator.next();
                            // The Integer is unboxed for the comparison with the int id, so the
                            // values compare by number.
                            if (size11 == sd) {
                                twoIterator.remove();
                            }
                        }
                        questionSetAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    /**
     * Checks read storage, write storage and camera through the PackageManager. With all three
     * granted it shows the chooser; otherwise it requests them, and this tap opens nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        PackageManager pm = getPackageManager();
        boolean permission_readStorage = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", getPackageName()));
        boolean permission_writeStorage = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()));
        boolean permission_camera = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName()));
        if (permission_camera && permission_writeStorage && permission_readStorage) {
            // The dialog and its listeners are built once; later taps only call show.
            if (headDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button takePhoto = view.findViewById(R.id.take_photo);
                Button selectPhoto = view.findViewById(R.id.select_photo);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                takePhoto.setOnClickListener(v -> {
                    photoType = 0;
                    headDialog.dismiss();
                    // API 21 and up use VideoCameraActivity, older versions
                    // CaptureImageVideoActivity. Both are started under request code 1 and their
                    // results are read by the RESULT_OK branch of onActivityResult.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Intent intent = new Intent(this, VideoCameraActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, CaptureImageVideoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                });
                // photoType is set before the picker opens because onActivityResult reads the
                // selection only when it is 1.
                selectPhoto.setOnClickListener(v -> {
                    photoType = 1;
                    headDialog.dismiss();
                    initPicker();
                });
                btnCancel.setOnClickListener(v -> {
                    headDialog.dismiss();
                });
            }
            headDialog.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }

    }

    private void initPicker() {

        // The picker limit is nine minus the shown tiles, not counting the add tile. For example,
        // 3 tiles leave 6 selectable.
        int mix = 10 - photoList.size();
        // Opens the picker for both images and videos; the chosen files come back as the
        // selectItems extra under REQUEST_SELECT_IMAGES_CODE.
        Log.i("FJKDSJKFJKEFE", "FJIEJFIE:" + mix);
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)//是否展示图片
                .showVideo(true)//是否展示视频
                .setMaxCount(mix)//设置最大选择数目
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为回调的requestCode


    }

    @Override
    protected InspectionContract.Presenter getPresenter() {
        return new InspectionPersenter();
    }

    /**
     * Flattens a three-level table tree into AllTableBean rows with scores, mark and select reset
     * to "0"; top rows get pid "1" and deeper rows their parent_id. For example, 2 top tables with
     * 3 children each and 2 grandchildren per child give 2 + 6 + 12 = 20 rows. The rows are then
     * sorted into tableList and turned into a new eventBean. An empty or null list still builds
     * eventBean from the current tableList.
     */
    @Override
    public void getChecktables(List<CheckTablesEntity> checkTablesEntities) {
        if (checkTablesEntities != null && checkTablesEntities.size() > 0) {
            for (int i = 0; i < checkTablesEntities.size(); i++) {//一级
                AllTableBean allTableBean = new AllTableBean();
                allTableBean.setId(String.valueOf(checkTablesEntities.get(i).getId()));
                allTableBean.setName(checkTablesEntities.get(i).getName());
                allTableBean.setLevel(String.valueOf(checkTablesEntities.get(i).getLevel()));
                allTableBean.setType(String.valueOf(checkTablesEntities.get(i).getType()));
                allTableBean.setProject_score("0");
                allTableBean.setSelect("0");
                allTableBean.setPid("1");
                allTableBean.setMark("0");
                allTableBean.setMax_score("0");
                allTableBean.setMin_score("0");
                allTableBean.setGrandfather("0");
                allTableBean.setItemType(0);
                tableListResList.add(allTableBean);
                // getSubs() must be non-null at every level; a null list would throw here.
                for (int j = 0; j < checkTablesEntities.get(i).getSubs().size(); j++) {//二级

                    AllTableBean allTableBeans = new AllTableBean();
                    allTableBeans.setId(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getId()));
                    allTableBeans.setName(checkTablesEntities.get(i).getSubs().get(j).getName());
                    allTableBeans.setLevel(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getLevel()));
                    allTableBeans.setType(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getType()));
                    allTableBeans.setProject_score("0");
                    allTableBeans.setSelect("0");
                    allTableBeans.setPid(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getParent_id()));
                    allTableBeans.setMark("0");
                    allTableBeans.setMax_score("0");
                    allTableBeans.setMin_score("0");
                    allTableBeans.setGrandfather("0");
                    allTableBeans.setItemType(0);
                    tableListResList.add(allTableBeans);
                    for (int k = 0; k < checkTablesEntities.get(i).getSubs().get(j).getSubs().size(); k++) {//三级
                        AllTableBean allTableBeansone = new AllTableBean();
                        allTableBeansone.setId(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getId()));
                        allTableBeansone.setName(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getName());
                        allTableBeansone.setLevel(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getLevel()));
                        allTableBeansone.setType(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getType()));
                        allTableBeansone.setProject_score("0");
                        allTableBeansone.setSelect("0");
                        allTableBeansone.setPid(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getParent_id()));
                        allTableBeansone.setMark("0");
                        allTableBeansone.setMax_score("0");
                        allTableBeansone.setMin_score("0");
                        allTableBeansone.setItemType(0);
                        allTableBeansone.setGrandfather("0");
                        tableListResList.add(allTableBeansone);
                    }
                }
            }

            Log.i("FSDFDSF", "FDSFss:" + tableListResList.size());
            // The flat rows and an id-keyed map of them go through the Utils helpers before
            // sorting; the sorted list then replaces tableList's contents.
            HashMap<String, AllTableBean> hashMap = Utils.trunToHashMap(tableListResList);
            Utils.belongTableList(tableListResList, hashMap);
            List<AllTableBean> list = Utils.sortTableList(tableListResList);

            tableList.clear();
            tableList.addAll(list);
            // Assigned first, so the Sheet call copies eventBean onto itself, then rebuilds
            // resultList and clears the loading indicator.
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);
        } else {
            // Loading is cleared at once on this branch; on the other branch Sheet clears it after
            // 500 ms.
            MyApplication.mApplication.dismissLoading();
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);
        }

    }

    @Override
    public void getAllCheckTables(List<AllCheckTablesEntity> allCheckTablesEntityList) {

    }

    /**
     * Called after the hazard record was posted; the screen closes without setting a result.
     */
    @Override
    public void postHdpool(Object entity) {
        finish();
    }

    @Override
    public void getHdpool(GetHdPoolEntity getHdPoolEntity) {

    }

    @Override
    public void putHdPool(Object entity) {

    }

    /**
     * Copies the map, flat list and source list of the given bean into this.eventBean, refreshes
     * tableHashMap, and rebuilds resultList from rows whose select is "1". The loading indicator
     * is dismissed 500 ms later through mHandler, not at once.
     */
    private void Sheet(EventBean eventBean) {
        this.eventBean.setHashMap(eventBean.getHashMap());
        this.eventBean.setSingleTableBean(eventBean.getSingleTableBean());
        this.eventBean.setNewTableList(eventBean.getNewTableList());
        tableHashMap = this.eventBean.getHashMap();
        resultList.clear();
        stringList.clear();
        for (AllTableBean allTableBean : this.eventBean.getSingleTableBean()) {
            if (allTableBean.getSelect().equals("1")) {
                resultList.add(allTableBean);
            }
        }
        Log.i("FJKDLJFKLJSDFKL", "CESHIFJIDJFIDDDDeeee   " + resultList.size());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.mApplication.dismissLoading();
            }
        }, 500);
    }


    /**
     * The calendar runs in single-date mode (type 1 for both the view and the confirm handler).
     * Its header starts at the first title and, on each scroll-state change, shows the title at
     * the last visible position.
     */
    private void initTimeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout, null);
        timeSelectDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
        tvCalendarSure = view.findViewById(R.id.tvSure);
        tvCalendarTitle = view.findViewById(R.id.tvCalendarTitle);
        mCalendarView = view.findViewById(R.id.appoint_calendar);
        mCalendarView.setType(1);
        initCalendarView(1);
        tvCalendarTitle.setText(mCalendarView.titles.get(0));
        mCalendarView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                tvCalendarTitle.setText(mCalendarView.titles.get(mCalendarView.linearLayoutManager.findLastVisibleItemPosition()));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx < 100) {
                    super.onScrolled(recyclerView, dx, dy);

                } else if (dx > 100) {
                    super.onScrolled(recyclerView, dx, dy);

                }

            }
        });
    }

    /**
     * With type 1 the confirm button needs only startTime and writes it to tvTime; any other type
     * needs both dates and writes "start~end". After a successful confirm both strings are
     * cleared, so reopening the dialog needs a new pick.
     */
    private void initCalendarView(int type) {
        tvCalendarSure.setOnClickListener(v -> {
            if (type == 1) {
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请选择日期");
                    return;
                }
                tvTime.setText(startTime);
            } else {
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showToast("请选择结束时间");
                    return;
                }
                tvTime.setText(startTime + "~" + endTime);
            }
            startTime = "";
            endTime = "";
            timeSelectDialog.dismiss();
        });

        // Both listeners keep the Date and its yyyy-MM-dd string; a null date leaves the earlier
        // values in place.
        mCalendarView.setETimeSelListener(new CalendarView.CalendatEtimSelListener() {
            @Override
            public void onETimeSelect(Date date) {

                if (date != null) {
                    endDate = date;
                    endTime = Utils.getFormatTime(date, "yyyy-MM-dd");
                }
            }

        });
        mCalendarView.setSTimeSelListener(new CalendarView.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date date) {
                if (date != null) {
                    startDate = date;
                    startTime = Utils.getFormatTime(date, "yyyy-MM-dd");
                }
            }


        });
    }

    /**
     * Builds a new EventBean from tableList. Each row is copied into a fresh AllTableBean (without
     * its child list) and mapped by id. Then every level "2" or "3" copy is added to the child
     * list of the copy whose id equals its pid, while level "1" rows stay as roots. Because these
     * are copies, changing their flags does not touch tableList, but newTableList still refers to
     * the passed list itself.
     */
    private EventBean createNewTableList(EventBean eventBean, List<AllTableBean> tableList) {

        List<AllTableBean> tableBeanList = new ArrayList<>();
        HashMap<String, AllTableBean> hashMap = new HashMap<>();
        for (AllTableBean table : tableList) {
            AllTableBean allTableBean = new AllTableBean();
            allTableBean.setId(table.getId());
            allTableBean.setCheck(table.isCheck());
            allTableBean.setSelectThreeCount(table.getSelectThreeCount());
            allTableBean.setPid(table.getPid());
            allTableBean.setName(table.getName());
            allTableBean.setType(table.getType());
            allTableBean.setProject_score(table.getProject_score());
            allTableBean.setLevel(table.getStringLevel());
            allTableBean.setGrandfather(table.getGrandfather());
            allTableBean.setMin_score(table.getMin_score());
            allTableBean.setMark(table.getMark());
            allTableBean.setMax_score(table.getMax_score());
            allTableBean.setSelect(table.getSelect());
            tableBeanList.add(allTableBean);
            hashMap.put(allTableBean.getId(), allTableBean);
        }
        // Every level 2 or 3 row needs a parent with its pid in the same list; otherwise
        // hashMap.get returns null and the add throws. With duplicate ids, the later row holds the
        // map slot and receives the children.
        for (AllTableBean allTableBean : tableBeanList) {
            String level = allTableBean.getStringLevel();
            if (level.equals("2")) {
                AllTableBean bean = hashMap.get(allTableBean.getPid());
                bean.getChildList().add(allTableBean);
            } else if (level.equals("3")) {
                Utils.showLargeLog("name", allTableBean.getName());
                AllTableBean bean = hashMap.get(allTableBean.getPid());
                bean.getChildList().add(allTableBean);
            }
        }
        EventBean eventBeans = new EventBean();
        eventBeans.setSingleTableBean(tableBeanList);
        eventBeans.setHashMap(hashMap);
        eventBeans.setNewTableList(tableList);
        return eventBeans;
    }

    @OnClick({R.id.ivBack, R.id.tvTime, R.id.tvFinish, R.id.llAddproblem, R.id.ivSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSelect:
                // The table copy is built on a worker thread while loading shows. The sticky type
                // 3 event is posted before the handler message, so it is already stored when
                // SelectQuestionActivity is started on the main thread.
                MyApplication.mApplication.showLoading(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EventBean eventBeans = createNewTableList(eventBean, eventBean.getSingleTableBean());
                        eventBeans.setEventType(3);
                        EventBus.getDefault().postSticky(eventBeans);
                        mHandler.sendEmptyMessage(1);
                    }
                }).start();
                break;
            case R.id.llAddproblem:
                // QuestionChoiceTwoActivity receives types; its pick comes back with resultCode 1
                // under request code 1.
                startActivityForResult(new Intent(this, QuestionChoiceTwoActivity.class)
                        .putExtra("types", types), 1);//新增问题
                break;
            case R.id.tvFinish:
                // Both lists are cleared first, so repeated submit taps, including ones stopped by
                // a validation toast, do not pile up entries.
                images.clear();
                custom_questionsList.clear();
                HdPoolEntity hdPoolEntity = new HdPoolEntity();
                // Counts finished uploads only: tiles still uploading, or whose upload failed, add
                // nothing, so a grid showing tiles can still fail this check.
                if (filemanagerEntities == null || filemanagerEntities.size() <= 0) {
                    showToast("隐患图片不能为空");
                    break;
                } else {
                    for (int i = 0; i < filemanagerEntities.size(); i++) {
                        images.add(filemanagerEntities.get(i).getPath());
                    }
                    // Type "2" questions become custom_questions, with the question id as
                    // parent_id; type "1" ids are already in questionSetid.
                    for (int i = 0; i < questionSetEntityList.size(); i++) {
                        if (questionSetEntityList.get(i).getType().equals("2")) {
                            HdPoolEntity.custom_questions customQuestions = new HdPoolEntity.custom_questions();
                            customQuestions.setParent_id(questionSetEntityList.get(i).getId());
                            customQuestions.setName(questionSetEntityList.get(i).getName());
                            custom_questionsList.add(customQuestions);
                        }
                    }

                    // The checks run in a fixed order (image, check position, deadline, then at
                    // least one question of either kind), and the first failure shows its toast
                    // and stops the submit.
                    if (TextUtils.isEmpty(etAddressNew.getText().toString().trim())) {
                        showToast("检查部位不能为空");
                        break;
                    }

                    if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                        showToast("截止日期不能为空");
                    } else if (questionSetid.size() == 0 && custom_questionsList.size() == 0) {
                        showToast("新增问题不能为空");
                    } else {
                        hdPoolEntity.setImages(images);
                        hdPoolEntity.setCheck_position(etAddressNew.getText().toString());
                        hdPoolEntity.setLevel(grade);
                        hdPoolEntity.setQuestion_set(questionSetid);
                        hdPoolEntity.setCustom_questions(custom_questionsList);
                        hdPoolEntity.setScore(0);
                        // The chosen yyyy-MM-dd date becomes a deadline at the last second of that
                        // day.
                        hdPoolEntity.setDeadline(tvTime.getText().toString()+" 23:59:59");
                        hdPoolEntity.setDesc(etScoreDescribe.getText().toString());
                        // Without a saved location, fixed coordinates and an empty address name
                        // are sent instead.
                        if (locationCityEntity != null) {
                            hdPoolEntity.setAddress_name(locationCityEntity.getAddress());
                            hdPoolEntity.setLng(locationCityEntity.getLongitude1());
                            hdPoolEntity.setLat(locationCityEntity.getLatitude1());
                        } else {
                            hdPoolEntity.setAddress_name("");
                            hdPoolEntity.setLng(120.25024);
                            hdPoolEntity.setLat(30.471423);
                        }

                        // Throws NumberFormatException when projectId is null or not an integer.
                        hdPoolEntity.setProject_id(Integer.parseInt(projectId));
                        hdPoolEntity.setCheck_type(checkType);
                        // On success the presenter calls postHdpool, which closes this screen.
                        mPresenter.postHdpool(hdPoolEntity, loginEntity.getAccess());
                    }
                }
                break;
            case R.id.tvTime:
                if (timeSelectDialog != null) {
                    Log.v("timeSelectDialog", "start");

                    timeSelectDialog.show();
                }
                break;

        }

    }

    /**
     * Created as a field on the main thread, so its messages and delayed runnables run there.
     * Message 1 ends the loading started by the table-select tap and opens SelectQuestionActivity
     * under request code 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyApplication.mApplication.dismissLoading();
                    startActivityForResult(new Intent(InspectionActivity.this, SelectQuestionActivity.class), 1);//问题设置
                    break;
            }
        }
    };

    /**
     * Three results share request code 1: a question pick (resultCode 1), a camera capture and a
     * picker selection. The capture branch runs for any RESULT_OK result with data and reads
     * isPhoto, videoPath or imageUrl; the picker branch also needs photoType 1. Each new file is
     * inserted into photoList by the same rule, stored on eventBean, redrawn and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // id must be a decimal integer string. Type "1" ids also go to questionSetid, and every
        // pick of either type is listed in questionSetEntityList.
        if (requestCode == 1 && resultCode == 1) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String nameOne = data.getStringExtra("nameOne");
            String nameTwo = data.getStringExtra("nameTwo");
            String type = data.getStringExtra("type");
            if ("1".equals(type)) {
                questionSetid.add(Integer.valueOf(id));
            }
            QuestionSetEntity questionSetEntity = new QuestionSetEntity();
            questionSetEntity.setId(Integer.parseInt(id));
            questionSetEntity.setName(name);
            questionSetEntity.setNameOne(nameOne);
            questionSetEntity.setNameTwo(nameTwo);
            questionSetEntity.setType(type);
            questionSetEntityList.add(questionSetEntity);
            questionSetAdapter.setNewData(questionSetEntityList);
            questionSetAdapter.notifyDataSetChanged();
        }
        Uri mediaUri;
        // 结果视频页面
        if (resultCode == RESULT_OK && null != data) {
            // 拍摄视频
            boolean isPhoto = data.getBooleanExtra("isPhoto", false);
            // isPhoto false means a video path arrives in videoPath and is uploaded as is. True
            // means an image path in imageUrl, which is first looked up in the media store and
            // then compressed and uploaded by upFile.
            if (!isPhoto) {
                // 视频路径
                String videoPath = data.getStringExtra("videoPath");
                if (FileUtil.isNotEmpty(videoPath)) {
                    // headDialog is non-null here because the camera was launched from it.
                    headDialog.dismiss();
                    Log.v("uri", "take-photo=" + videoPath);
                    FileBean fileBeans = new FileBean();
                    fileBeans.setUrl(videoPath);
                    fileBeans.setPath(videoPath);
                    fileBeans.setAdd(true);
                    // Insert rule: at nine entries, index 8 is replaced by the new file and no add
                    // tile is put back; below nine, the file goes just before the last entry. For
                    // example, [a, b, add] becomes [a, b, new, add], and eight files plus the add
                    // tile (size 9) become eight files plus new.
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBeans);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBeans);
                    }
                    eventBean.setFileList(photoList);
                    addPhotoAdapter.notifyDataSetChanged();
                    File file = new File(videoPath);
                    upImage(file);
                }
            } else {
                String imageUrl = data.getStringExtra("imageUrl");
                Log.i("LDNFLKJEK", "FJLKSDJKFIMAGE:" + imageUrl);
                // The tile's url is the content Uri as a string, which is "null" when the lookup
                // finds nothing, while path keeps the file path.
                mediaUri = getMediaUriFromPath(mContext, imageUrl);
                headDialog.dismiss();
                Log.v("uri", "take-photo=" + imageUrl);
                FileBean fileBeans = new FileBean();
                fileBeans.setUrl(String.valueOf(mediaUri));
                fileBeans.setPath(imageUrl);
                fileBeans.setAdd(true);
                if (photoList.size() == 9) {
                    photoList.remove(8);
                    photoList.add(fileBeans);
                } else if (photoList.size() < 9) {
                    photoList.add(photoList.size() - 1, fileBeans);
                }
                eventBean.setFileList(photoList);
                addPhotoAdapter.notifyDataSetChanged();
                upFile(mediaUri);

            }

        }
        // Runs only for the gallery picker. Each selected file is checked, inserted and uploaded
        // in turn, and videos over the size cap are refused with a toast.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK && photoType == 1) {
            List<MediaFile> mediaFiles = (List<MediaFile>) data.getSerializableExtra("selectItems");
            File file;
            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            for (int i = 0; i < mediaFiles.size(); i++) {
                sb.append(mediaFiles.get(i).getPath() + "\n\n");
                String url = mediaFiles.get(i).getPath();
                // The type comes from the last four characters, so only a lowercase ".mp4" ending
                // counts as video and anything else is handled as an image; a path shorter than
                // four characters would throw.
                String typeImageVideo = url.substring(url.length() - 4, url.length());
                if (typeImageVideo.equals(".mp4")) {//视频
                    file = new File(url);
                    long size;
                    try {
                        size = FileImageVideoSizeUtil.getFileSize(file);
                        // FormetFileSize with 3 gives the figure that upFile logs as MB; videos
                        // above 15 are refused.
                        double sizes = FileImageVideoSizeUtil.FormetFileSize(size, 3);
                        Log.i("GKPORKOGKORKOGKR", "AJFLKDJKFJK:" + sizes);
                        if (sizes <= 15) {
                            FileBean fileBeans = new FileBean();
                            fileBeans.setUrl(url);
                            fileBeans.setPath(url);
                            fileBeans.setAdd(true);
                            if (photoList.size() == 9) {
                                photoList.remove(8);
                                photoList.add(fileBeans);
                            } else if (photoList.size() < 9) {
                                photoList.add(photoList.size() - 1, fileBeans);
                            }
                            eventBean.setFileList(photoList);
                            addPhotoAdapter.notifyDataSetChanged();
                            upImage(file);
                        } else {
                            showToast("视频太大，无法上传");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Images are uploaded through upFile, which needs a media-store Uri, so the
                    // picked path is matched by file name.
                    mediaUri = getMediaUriFromPath(mContext, url);
                    FileBean fileBeans = new FileBean();
                    fileBeans.setUrl(String.valueOf(mediaUri));
                    fileBeans.setPath(url);
                    fileBeans.setAdd(true);
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBeans);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBeans);
                    }
                    eventBean.setFileList(photoList);
                    addPhotoAdapter.notifyDataSetChanged();
                    upFile(mediaUri);
                }
            }
            Log.i("gkropojgr", "jflkdj:" + sb.toString());
        }

    }

    /*
     * 根据图片路径获取媒体库中的Uri
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        // Looks up an image in the external images table by display name, the text after the last
        // "/" of path, and returns the content Uri of the first matching row. Two images with the
        // same name in different folders cannot be told apart, and videos are not in this table.
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(
                mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)},
                null);
        Uri uri = null;
        // moveToFirst is false for an empty result, leaving uri null.
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
        }
        // Closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
        Log.i("HFKJEHJHF", "JAFKLDJFK:" + uri);
        return uri;
    }

    /**
     * Server paths collected from filemanagerEntities on each submit tap.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Id-to-row map of the current table, refreshed in initView and by Sheet.
     */
    private HashMap<String, AllTableBean> tableHashMap;

    /**
     * Local path resolved from the last Uri passed to upFile.
     */
    private String imgPath;

    private LocationCityEntity mCityEntity;

    /**
     * Resolves a content Uri to a file path; an empty result shows a toast and uploads nothing,
     * while the tile already added stays. A path ending in ".mp4" is uploaded unchanged. Anything
     * else is decoded, compressed through CameraAndPhoto, and written as a new JPEG under
     * ContentValue.IMAGE_PATH, named IMG_ plus the current milliseconds, and that copy is
     * uploaded.
     */
    private void upFile(Uri uri) {
        imgPath = FileUtils.getPhotoPathFromContentUri(this, uri);
        Log.v("uri", "take-photo=ddddddd" + imgPath);
        if (FileUtils.isEmpty(imgPath)) {
            showToast("请重新选择图片!");
            return;
        } else {
            File upPicFile = new File(imgPath);
            File fileImage = null;
            String urlss = String.valueOf(upPicFile);
            String typeImageVideo = urlss.substring(urlss.length() - 4, urlss.length());
            Log.i("JIORJIJGFIRO", "JFDKJ:" + typeImageVideo);
            if (".mp4".equals(typeImageVideo)) {//视频
                fileImage = upPicFile;
            } else {//图片

                Bitmap bitmap = CameraAndPhoto.compressImage(BitmapFactory.decodeFile(upPicFile.getPath()));
                try {
                    // The save folder is created before writing; an IOException here leaves
                    // fileImage unset.
                    FileUtil.createSavePath(ContentValue.IMAGE_PATH);
                    String picPath = ImageUtil.save(bitmap, ContentValue.IMAGE_PATH + "IMG_", System.currentTimeMillis() + ".jpg", false, 0);
                    Log.v("uri", "take-photoDDDDD3333=" + picPath);
                    fileImage = new File(picPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The size is measured only for the log; errors here do not stop the upload.
            long size;
            try {
                size = FileImageVideoSizeUtil.getFileSize(fileImage);
                Log.i("IMAGEVIDEOSIZE", "image:" + size);
                double sizes = FileImageVideoSizeUtil.FormetFileSize(size, 3);
                Log.i("IMAGEVIDEOSIZE", "size:" + sizes + "MB");
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 上传图片
             */
            upImage(fileImage);
        }

    }

    /**
     * Sends the file through OkUtils.Filemanager. OkHttp runs these callbacks off the main thread,
     * so the toast and the filemanager parsing are posted to the UI thread. A failed upload adds
     * nothing to filemanagerEntities, so its tile stays but is left out of the submit.
     */
    private void upImage(File fileImage) {
        Log.v("uri", "take-photoDDDDD=" + fileImage);
        OkUtils.getInstance().Filemanager(fileImage, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(InspectionActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and reading it here keeps network I/O off the
                // main thread.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filemanager(data);
                    }
                });

            }

        });
    }

    /**
     * Parses the upload reply with Gson and appends its path and name to filemanagerEntities. A
     * reply without a data object is ignored, so that file is left out of the submit.
     */
    private void filemanager(String data) {
        Gson gson = new Gson();
        FileSignpicsEntity signpicsEntity = gson.fromJson(data, FileSignpicsEntity.class);
        if (signpicsEntity == null || signpicsEntity.getData() == null) {
            return;
        }
        FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
        filemanagerEntity.setPath(signpicsEntity.getData().getPath());
        filemanagerEntity.setName(signpicsEntity.getData().getName());
        Log.i("jfljewoijfioeifo", "通过" + filemanagerEntity.getPath());

        filemanagerEntities.add(filemanagerEntity);
    }

    /**
     * Removes every tile whose url equals url, puts the add tile back when needed and redraws,
     * then removes every upload entry whose server path equals path. The two lists are matched
     * only by equal values, not by shared objects.
     */
    private void deleteImage(String path, String url) {
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA " + filemanagerEntities.size());
        Iterator<FileBean> it = photoList.iterator();
        while (it.hasNext()) {
            FileBean x = it.next();
            if (url.equals(x.getUrl())) {
                it.remove();
            }

        }
        // When the list shrinks to eight entries with no add tile at the end, one is appended. This
        // mirrors the insert rule, where a ninth file replaces the add tile.
        if (photoList.size() == 8 && photoList.get(7).getUrl() != null) {
            photoList.add(new FileBean(true));
            eventBean.setFileList(photoList);
        }

        addPhotoAdapter.setNewData(photoList);
        addPhotoAdapter.notifyDataSetChanged();
        // Runs after the grid update, so filemanagerEntities shrinks along with the removed tile
        // when that upload had returned.
        Iterator<FilemanagerEntity> itb = filemanagerEntities.iterator();
        while (itb.hasNext()) {
            FilemanagerEntity x = itb.next();
            if (path.equals(x.getPath())) {
                itb.remove();
            }
        }

        Log.i("JFOIEJOIRJFIOEJ", "SIZEB " + filemanagerEntities.size());
    }

    /**
     * 摄像视频部分
     */
    //需要的动态权限
    private static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    //请求码
    private static final int REQUEST_VIDEO_PERMISSIONS = 1;

    //申请权限
    private void requestVideoPermissions() {
        //需要向用户说明时提示并退出
        if (shouldShowRequestPermissionRationale(VIDEO_PERMISSIONS)) {
            // If any of the four permissions needs a rationale, the screen shows a toast and
            // closes instead of asking again.
            Toast.makeText(this, "您没有相机和录音权限，请到系统设置里授权", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Asks for all four together under request code 1, the same code as the storage
            // request in requestPermission.
            ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, REQUEST_VIDEO_PERMISSIONS);
        }
    }

    //是否需要向用户说明申请权限的原因
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        // True as soon as one permission needs a rationale; false for an empty array.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    //是否有权限
    private boolean hasPermissionsGranted(String[] permissions) {
        // False as soon as one permission is not granted; true for an empty array.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Receives table updates on the main thread and acts only on event type 7. After 200 ms it
     * shows loading and runs Sheet, which copies the event's table state into eventBean and ends
     * the loading 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(EventBean eventBeans) {
        if (eventBeans != null) {
            if (eventBeans.getEventType() == 7) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.mApplication.showLoading(InspectionActivity.this);
                        Sheet(eventBeans);
                    }
                }, 200);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
