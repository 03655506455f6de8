/*
 * Loads an existing hazard record for editing, lets the user change its grade, location text,
 * description, deadline, problem points and attached photos or videos, and sends the update back
 * through the presenter. initView reads the project, check type, table type and hazard id from the
 * Intent, then initData asks the presenter for the check tables and the stored hazard; the hazard
 * response fills the form, the problem list and the photo grid. Media taken with the camera or
 * picked from the album is shown at once and uploaded separately, and the server path of each
 * finished upload goes into filemanagerEntities, which is what the save step sends. Problem points
 * come back from a picker activity and are kept both as display rows and as system ids or custom
 * entries for the request. The activity stays registered on EventBus from initView until
 * onDestroy.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.Utils;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.image.GlideLoader;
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
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑隐患编辑页面
 */
public class EditInspectionActivity extends MvpBaseActivity<InspectionContract.Presenter> implements InspectionContract.View{
    @BindView(R.id.tvTitle)
    TextView tvTitle;//头部信息
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;    //展示照片的列表
    @BindView(R.id.etScore)
    EditText etScore;//计划得分
    @BindView(R.id.etAddressNew)
    EditText etAddressNew;//选择地址
    @BindView(R.id.etScoreDescribe)
    EditText etScoreDescribe;//隐患描述
    @BindView(R.id.tvTime)
    TextView tvTime;//选择期限
    @BindView(R.id.llAddproblem)
    LinearLayout llAddproblem;//添加问题点
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.rvResult)//已选问题点列表
            RecyclerView rvResult;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.rgGrade)
    RadioGroup rgGrade;    //勾选的一般隐患和较大隐患
    @BindView(R.id.rbGeneral)
    RadioButton rbGeneral;
    @BindView(R.id.rbMajor)
    RadioButton rbMajor;

    /**
     * Replaced by Sheet with the map built in createNewTableList, keyed by row id, whose values
     * are copied rows with level 2 and 3 rows linked into their parents' child lists.
     */
    private HashMap<String, AllTableBean> tableHashMap;//存放树形结构检查表的数据
    private int types;//检查表格类型
    /**
     * Only appended to, by the two table callbacks; each time, tableList is cleared and refilled
     * from the sorted form of this list.
     */
    private List<AllTableBean> tableListResList = new ArrayList<>();//检查表原始数据
    private List<AllTableBean> tableList = new ArrayList<>();
    private List<AllTableBean> resultList = new ArrayList<>();//检查表结果
    /**
     * Created empty in initView, then replaced after each table response; Sheet copies the map,
     * copied rows and source list into it, and capture or album results store photoList on it.
     */
    private EventBean eventBean;
    private List<Integer> stringList = new ArrayList<>();
    AddEventPhotoAdapter addPhotoAdapter;//照片列表适配器
    /**
     * Backs the photo grid. getHdpool ends it with one add tile (isAdd true, url null); item
     * clicks use that pair to tell the add tile from media, since new captures also set isAdd true
     * but always carry a url.
     */
    private List<FileBean> photoList = new ArrayList<>();
    CalendarView mCalendarView;//日历控件
    private Dialog timeSelectDialog;//选择日期对话框
    Date startDate;//开始时间
    Date endDate;//结束时间
    String startTime;
    String endTime;
    TextView tvCalendarTitle, tvCalendarSure;//tvCalendarTitle是对话框顶部的标题，tvCalendarSure：确定按钮
    private LoginEntity loginEntity;
    /**
     * Server paths of existing or uploaded media. Existing images are added at the same index as
     * their tiles and each finished upload appends one entry, so the grid listeners look up a
     * tile's path by its position here, and the save step sends these paths as the images.
     */
    private List<FilemanagerEntity> filemanagerEntities = new ArrayList<>();
    /**
     * Holds 1, the same value as REQUEST_VIDEO_PERMISSIONS and the problem picker's request code,
     * so onActivityResult separates these results by resultCode and photoType rather than by
     * request code.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 0x01;//相册选择
    private Dialog headDialog;//选择拍摄或相册的对话框
    /**
     * Sent as the level on save, 1 for general and 2 for major; getHdpool overwrites it with the
     * stored level and the radio listener keeps it in step with the buttons.
     */
    private int grade = 1;//表示隐患等级:默认一般隐患
    private List<String> images = new ArrayList<>();//图片路径url
    /**
     * Ids sent as question_set; save proceeds only when this list or custom_questionsList has at
     * least one entry.
     */
    private List<Integer> questionSetid = new ArrayList<>();//问题库id（系统）
    /**
     * Each entry carries the id of the node it hangs under as parent_id plus its own name;
     * deleting a problem row matches entries here by name.
     */
    private List<HdPoolEntity.custom_questions> custom_questionsList = new ArrayList<>();//自定义问题
    /**
     * Display rows for every chosen problem, system (type "1") and custom (type "2") alike; the
     * adapter is given this same list, so changing it and notifying refreshes the view.
     */
    private List<QuestionSetEntity> questionSetEntityList = new ArrayList<>();
    private QuestionSetAdapter questionSetAdapter;
    private String projectId;//项目id
    private int checkType; // 检查类型
    /**
     * Set just before launching the camera (0) or the album picker (1); the album branch of
     * onActivityResult runs only when it is 1.
     */
    private int photoType;    //0：拍摄，1：相册
    private LocationCityEntity mCityEntity;
    private List<AllTableBean> allTableBeanList = new ArrayList<>();
    /**
     * Hazard id from the Intent; initData and the save step both pass it to Integer.parseInt, so
     * it must be a numeric string.
     */
    private String hd_id;
    private static final int PICK_FROM_CAMERA = 111;
    private static final int PICK_FROM_FILE = 3;
    private Uri photoUri;
    private String imgPath;
    private String filePath;


    /**
     * 相机、录音权限
     */
    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Serves as the request code for permission prompts and for launching either camera activity.
     */
    private static final int REQUEST_VIDEO_PERMISSIONS = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_inspection;
    }


    @Override
    protected void initView() {
        // projectId and hd_id must arrive as numeric strings because both are later parsed as
        // integers; checkType and types fall back to 0 when missing.
        projectId = getIntent().getStringExtra("projectId");
        checkType = getIntent().getIntExtra("checkType", 0);
        types = getIntent().getIntExtra("types", 0);
        hd_id = getIntent().getStringExtra("hd_id");//隐患id
        // Paired with the check-and-unregister in onDestroy; upList receives events only between
        // the two.
        EventBus.getDefault().register(this);
        eventBean = new EventBean();
        tvTitle.setText("编辑隐患");
        // The stored login's access value is passed with every presenter call, so a saved login
        // must exist before this screen opens.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mCityEntity = PreferencesUtil.getObject("LOCATION_KEY",LocationCityEntity.class);
        tableHashMap = eventBean.getHashMap();
        // Two-column grid; the adapter is bound to photoList itself, so list changes plus a notify
        // redraw the tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvPhoto.setLayoutManager(layoutManager);
        addPhotoAdapter = new AddEventPhotoAdapter(photoList);
        rvPhoto.setAdapter(addPhotoAdapter);

        //问题点适配器
        questionSetAdapter = new QuestionSetAdapter(questionSetEntityList);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(questionSetAdapter);

        //检查表获取权限
        if (!hasPermissionsGranted(VIDEO_PERMISSIONS) && CheckPermission.getRecordState() != 1) {
            // The startup prompt for camera and audio permissions is skipped when all of them are
            // granted or when CheckPermission.getRecordState() returns 1.
            requestVideoPermissions();
        }
        // The date dialog is built once here, so a tvTime click only has to show it.
        initTimeDialog();
    }

    @Override
    protected void initData() {
        //接口调用
        mPresenter.getchecktables(String.valueOf(types), "1", loginEntity.getAccess());
        // Both requests are asynchronous; results return through the table callbacks and
        // getHdpool, which fills the form and the photo grid.
        mPresenter.getHdpool(Integer.parseInt(hd_id), loginEntity.getAccess());

        //拍摄照片、视频图片和删除
        addPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tile counts as the add tile only when isAdd is true and url is null; captured or
            // picked media also has isAdd true but always has a url, so it goes to the viewer
            // branch.
            if (photoList.get(position).isAdd() && photoList.get(position).getUrl() == null) {
                requestPermission();
            } else {
                List<String> urls = new ArrayList<>();
                // The viewer needs the server path at the same index. Example: with two existing
                // images and a new capture at index 2 whose upload has not returned,
                // filemanagerEntities has size 2, so tapping position 2 shows the processing
                // toast.
                if (position < filemanagerEntities.size() && !TextUtils.isEmpty(filemanagerEntities.get(position).getPath())) {
                    urls.add(filemanagerEntities.get(position).getPath());
                    startActivity(new Intent(EditInspectionActivity.this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls).putExtra("position", position));
                } else {
                    showToast("上传处理中……");
                }
            }
        });
        addPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivDelete://关闭按钮
                    // When no uploaded entry exists at this position, an empty path is passed so
                    // deleteImage still removes the tile, which it matches by url.
                    deleteImage(position < filemanagerEntities.size() ? filemanagerEntities.get(position).getPath() : "", photoList.get(position).getUrl());
                    break;
            }
        });

        //一般隐患和较大隐患
        rgGrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Keeps grade in step with the radio buttons: 1 for general, 2 for major.
                switch (checkId) {//一般隐患
                    case R.id.rbGeneral:
                        grade = 1;
                        break;
                    case R.id.rbMajor://较大隐患
                        grade = 2;
                        break;
                }
            }
        });


        //删除已选中的问题点
        questionSetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvDelete://删除按钮
                        // Id and name are read before any removal because the three lists below
                        // are cleaned by value, not by adapter position.
                        int id = questionSetAdapter.getData().get(position).getId();
                        String name = questionSetAdapter.getData().get(position).getName();
                        //去掉系统列表里的数据
                        Iterator<QuestionSetEntity> iterator = questionSetEntityList.iterator();
                        // Removes every display row with this id, so rows sharing an id go
                        // together.
                        while (iterator.hasNext()) {
                            QuestionSetEntity next = iterator.next();
                            if (id == next.getId()) {
                                iterator.remove();
                            }
                        }
                        //去掉自定义列表里的数据
                        Iterator<HdPoolEntity.custom_questions> customQuestionsIterator = custom_questionsList.iterator();
                        // Custom entries are matched by name, since that is the field they share
                        // with the display row.
                        while (customQuestionsIterator.hasNext()) {
                            HdPoolEntity.custom_questions next = customQuestionsIterator.next();
                            if (name.equals(next.getName())) {
                                customQuestionsIterator.remove();
                            }
                        }

                        // next is unboxed for the comparison with the int id, so values are
                        // compared, not references.
                        Iterator<Integer> questionSetidIterator = questionSetid.iterator();
                        while (questionSetidIterator.hasNext()) {
                            Integer next = questionSetidIterator.next();
                            if (id == next) {
                                questionSetidIterator.remove();
                            }
                        }
                        // The adapter shares questionSetEntityList, so a notify is enough to
                        // redraw after the removals.
                        questionSetAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    /**
     * 删除图片
     *
     * @param path 已上传文件的路径
     * @param url  照片列表中的地址
     */
    private void deleteImage(String path, String url) {
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA " + filemanagerEntities.size());
        // Removes every tile whose url equals the given one; url must not be null because equals
        // is called on it.
        Iterator<FileBean> iterator = photoList.iterator();
        while (iterator.hasNext()) {
            FileBean next = iterator.next();
            if (url.equals(next.getUrl())) {
                iterator.remove();
            }
        }

        // A list of 8 entries with no trailing add tile after removal is a full grid that has just
        // lost an item. The add tile is appended again so the user can refill the freed slot.
        if (photoList.size() == 8 && photoList.get(7).getUrl() != null) {
            photoList.add(new FileBean(true));
            eventBean.setFileList(photoList);
        }
        // Hands the same list back to the adapter and redraws the grid.
        addPhotoAdapter.setNewData(photoList);
        addPhotoAdapter.notifyDataSetChanged();

        // Removing the matching path keeps the images sent on save in step with the grid; later
        // entries shift down one index, as the tiles did above.
        Iterator<FilemanagerEntity> filemanagerEntityIterator = filemanagerEntities.iterator();
        while (filemanagerEntityIterator.hasNext()) {
            FilemanagerEntity next = filemanagerEntityIterator.next();
            if (path.equals(next.getPath())) {
                filemanagerEntityIterator.remove();
            }

        }

        Log.i("JFOIEJOIRJFIOEJ", "SIZEB " + filemanagerEntities.size());
    }

    //获取权限
    @TargetApi(23)
    private void requestPermission() {

        // Read storage, write storage and camera must all be granted through PackageManager before
        // the source dialog is shown; otherwise all three are requested together under request
        // code 1.
        PackageManager pkgManager = getPackageManager();
        final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        boolean sdCardWritePermission =
                pkgManager.checkPermission(READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;


        final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        boolean wexternal =
                pkgManager.checkPermission(WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;


        final String CAMERA = "android.permission.CAMERA";
        boolean permissionCaera =
                pkgManager.checkPermission(CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;


        if (permissionCaera && wexternal && sdCardWritePermission) {
            // The dialog is built and its buttons wired only on first use; later calls show the
            // same instance.
            if (headDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button takePhoto = (Button) view.findViewById(R.id.take_photo);
                Button selectPhoto = (Button) view.findViewById(R.id.select_photo);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);


                //拍照
                takePhoto.setOnClickListener(v -> {
                    // photoType 0 marks a camera launch; its result is handled by the RESULT_OK
                    // branch of onActivityResult, which reads isPhoto to split photos from videos.
                    photoType = 0;
                    headDialog.dismiss();
                    // API 21 and above use VideoCameraActivity, older versions
                    // CaptureImageVideoActivity; both return through onActivityResult with request
                    // code 1.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Intent forwardIntent = new Intent(EditInspectionActivity.this, VideoCameraActivity.class);
                        startActivityForResult(forwardIntent, REQUEST_VIDEO_PERMISSIONS);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(EditInspectionActivity.this, CaptureImageVideoActivity.class);
                        startActivityForResult(intent, REQUEST_VIDEO_PERMISSIONS);
                    }


                });
                //从相册选取
                selectPhoto.setOnClickListener(v -> {
                    // Setting 1 before opening the picker is what lets the album branch of
                    // onActivityResult handle this result.
                    photoType = 1;
                    headDialog.dismiss();
                    initPicker();
                });
                //取消
                btnCancel.setOnClickListener(v -> {
                    headDialog.dismiss();
                });


            }
            headDialog.show();


        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_VIDEO_PERMISSIONS);
        }
    }

    @Override
    protected InspectionContract.Presenter getPresenter() {
        return new InspectionPersenter();
    }


    /**
     * 获取检查表格信息
     *
     * @param allCheckTablesEntityList
     */
    @Override
    public void getAllCheckTables(List<AllCheckTablesEntity> allCheckTablesEntityList) {
        // Flattens entities carrying level_type and parent into rows of level 1, 2 or 3. Only
        // level_type 1 entities add themselves (pid "1") plus their direct children as level 2;
        // level_type 2 entities add only their children, as level 3. Example: entity 5 with
        // level_type 1 and entity 9 with parent 5 give row "5" at level 1 with pid "1" and row "9"
        // at level 2 with pid "5". Every row starts unselected with zero scores.
        if (allCheckTablesEntityList != null && allCheckTablesEntityList.size() > 0) {
            for (int i = 0; i < allCheckTablesEntityList.size(); i++) {
                if ("1".equals(String.valueOf(allCheckTablesEntityList.get(i).getLevel_type()))) {

                    Log.i("PPPPPPPPPPPP", "p一级" + allCheckTablesEntityList.get(i).getId());
                    AllTableBean allTableBean = new AllTableBean();
                    allTableBean.setId(String.valueOf(allCheckTablesEntityList.get(i).getId()));
                    allTableBean.setName(allCheckTablesEntityList.get(i).getName());
                    allTableBean.setLevel("1");
                    allTableBean.setType("0");
                    allTableBean.setProject_score("0");
                    allTableBean.setSelect("0");
                    allTableBean.setPid("1");
                    allTableBean.setMark("0");
                    allTableBean.setMax_score("0");
                    allTableBean.setMin_score("0");
                    allTableBean.setGrandfather("0");
                    allTableBean.setItemType(0);
                    tableListResList.add(allTableBean);


                    // The child scan runs over the whole list for each top entity, so n entities
                    // cost n×n comparisons; ids and parents are compared as strings.
                    for (int k = 0; k < allCheckTablesEntityList.size(); k++) {
                        if (String.valueOf(allCheckTablesEntityList.get(i).getId()).equals(String.valueOf(allCheckTablesEntityList.get(k).getParent()))) {
                            Log.i("PPPPPPPPPPPP", "p二级" + allCheckTablesEntityList.get(k).getId());

                            AllTableBean allTableBeanSub = new AllTableBean();
                            allTableBeanSub.setId(String.valueOf(allCheckTablesEntityList.get(k).getId()));
                            allTableBeanSub.setName(allCheckTablesEntityList.get(k).getName());
                            allTableBeanSub.setLevel("2");//二级表格
                            allTableBeanSub.setType("0");
                            allTableBeanSub.setProject_score("0");
                            allTableBeanSub.setSelect("0");
                            allTableBeanSub.setPid(String.valueOf(allCheckTablesEntityList.get(k).getParent()));
                            allTableBeanSub.setMark("0");
                            allTableBeanSub.setMax_score("0");
                            allTableBeanSub.setMin_score("0");
                            allTableBeanSub.setGrandfather("0");
                            allTableBeanSub.setItemType(0);
                            tableListResList.add(allTableBeanSub);
                        }
                    }

                } else if ("2".equals(String.valueOf(allCheckTablesEntityList.get(i).getLevel_type()))) {
                    // A level_type 2 entity is not added in its own pass; it appears only as a
                    // level 2 child in the pass of a level_type 1 parent, while this pass adds its
                    // children.
                    for (int j = 0; j < allCheckTablesEntityList.size(); j++) {
                        if (String.valueOf(allCheckTablesEntityList.get(i).getId()).equals(String.valueOf(allCheckTablesEntityList.get(j).getParent()))) {
                            Log.i("PPPPPPPPPPPP", "p三级" + allCheckTablesEntityList.get(j).getId());
                            AllTableBean allTableBeans = new AllTableBean();
                            allTableBeans.setId(String.valueOf(allCheckTablesEntityList.get(j).getId()));
                            allTableBeans.setName(allCheckTablesEntityList.get(j).getName());
                            allTableBeans.setLevel("3");
                            allTableBeans.setType("0");
                            allTableBeans.setProject_score("0");
                            allTableBeans.setSelect("0");
                            allTableBeans.setPid(String.valueOf(allCheckTablesEntityList.get(j).getParent()));
                            allTableBeans.setMark("0");
                            allTableBeans.setMax_score("0");
                            allTableBeans.setMin_score("0");
                            allTableBeans.setItemType(0);
                            allTableBeans.setGrandfather("0");
                            tableListResList.add(allTableBeans);

                        }
                    }
                }
            }

            Log.i("FSDFDSF", "FDSFss:" + tableListResList.size());
            // The flat rows go through the Utils map, grouping and sorting helpers, and the sorted
            // result replaces tableList before it is copied into the linked structure that Sheet
            // applies.
            HashMap<String, AllTableBean> mapSub = Utils.trunToHashMap(tableListResList);
            Utils.belongTableList(tableListResList, mapSub);
            List<AllTableBean> newTableList = Utils.sortTableList(tableListResList);
            tableList.clear();
            tableList.addAll(newTableList);
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);

        } else {
            // For a null or empty response the loading indicator is dismissed at once, and the
            // current tableList is still rebuilt and applied, so Sheet runs on both paths.
            MyApplication.mApplication.dismissLoading();
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);

        }
    }

    @Override
    public void getChecktables(List<CheckTablesEntity> checkTablesEntities) {
        // Flattens the nested form of the tables in three passes: each top item, each of its subs,
        // and each sub's own subs. Level, type and parent id come from the entities, unlike
        // getAllCheckTables, but every row again starts unselected with zero scores. getSubs must
        // return a list at both depths, since size() is called on it.
        if (checkTablesEntities != null && checkTablesEntities.size() > 0) {
            for (int i = 0; i < checkTablesEntities.size(); i++) {
                AllTableBean allTableBeans = new AllTableBean();
                allTableBeans.setId(String.valueOf(checkTablesEntities.get(i).getId()));
                allTableBeans.setName(checkTablesEntities.get(i).getName());
                allTableBeans.setLevel(String.valueOf(checkTablesEntities.get(i).getLevel()));
                allTableBeans.setType(String.valueOf(checkTablesEntities.get(i).getType()));
                allTableBeans.setProject_score("0");
                allTableBeans.setSelect("0");
                allTableBeans.setPid("1");
                allTableBeans.setMark("0");
                allTableBeans.setMax_score("0");
                allTableBeans.setMin_score("0");
                allTableBeans.setGrandfather("0");
                allTableBeans.setItemType(0);
                tableListResList.add(allTableBeans);

                for (int j = 0; j < checkTablesEntities.get(i).getSubs().size(); j++) {
                    AllTableBean allTableBean = new AllTableBean();
                    allTableBean.setId(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getId()));
                    allTableBean.setName(checkTablesEntities.get(i).getSubs().get(j).getName());
                    allTableBean.setLevel(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getLevel()));
                    allTableBean.setType(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getType()));
                    allTableBean.setProject_score("0");
                    allTableBean.setSelect("0");
                    allTableBean.setPid(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getParent_id()));
                    allTableBean.setMark("0");
                    allTableBean.setMax_score("0");
                    allTableBean.setMin_score("0");
                    allTableBean.setGrandfather("0");
                    allTableBean.setItemType(0);
                    tableListResList.add(allTableBean);


                    // Third-depth rows take pid from their own parent_id, which createNewTableList
                    // later uses to link them under the second-depth row.
                    for (int k = 0; k < checkTablesEntities.get(i).getSubs().get(j).getSubs().size(); k++) {
                        AllTableBean allTableBeans1 = new AllTableBean();
                        allTableBeans1.setId(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getId()));
                        allTableBeans1.setName(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getName());
                        allTableBeans1.setLevel(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getLevel()));
                        allTableBeans1.setType(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getType()));
                        allTableBeans1.setProject_score("0");
                        allTableBeans1.setSelect("0");
                        allTableBeans1.setPid(String.valueOf(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getParent_id()));
                        allTableBeans1.setMark("0");
                        allTableBeans1.setMax_score("0");
                        allTableBeans1.setMin_score("0");
                        allTableBeans1.setItemType(0);
                        allTableBeans1.setGrandfather("0");
                        tableListResList.add(allTableBeans1);


                    }

                }
            }

            Log.i("FSDFDSF", "FDSFss:" + tableListResList.size());
            // Same post-processing as in getAllCheckTables: map, group, sort, then rebuild
            // eventBean and apply it through Sheet.
            HashMap<String, AllTableBean> mapSub = Utils.trunToHashMap(tableListResList);
            Utils.belongTableList(tableListResList, mapSub);
            List<AllTableBean> newTableList = Utils.sortTableList(tableListResList);
            tableList.clear();
            tableList.addAll(newTableList);
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);

        } else {
            MyApplication.mApplication.dismissLoading();
            eventBean = createNewTableList(new EventBean(), tableList);
            Sheet(eventBean);

        }


    }

    /**
     * 修改隐患
     *
     * @param object
     */
    @Override
    public void postHdpool(Object object) {
        // Any reply to postHdpool closes the screen without setting a result.
        finish();
    }

    /**
     * 隐患池编辑
     *
     * @param hdPoolEntity
     */
    @Override
    public void getHdpool(GetHdPoolEntity hdPoolEntity) {

        //编辑隐患
        grade = hdPoolEntity.getLevel();
        // Fills the form from the stored hazard; the deadline string is shown as-is in tvTime, and
        // the save step reads it back from there as text.
        etAddressNew.setText(hdPoolEntity.getCheck_position());
        etScore.setText(hdPoolEntity.getScore() + "");
        etScoreDescribe.setText(hdPoolEntity.getDesc());
        tvTime.setText(hdPoolEntity.getDeadline());
        // Any level other than 1 checks the major button; if the group listener from initData is
        // already set, this also sets grade to 1 or 2 through it.
        if (hdPoolEntity.getLevel() == 1) {
            rbGeneral.setChecked(true);
            rbMajor.setChecked(false);
        } else {
            rbMajor.setChecked(true);
            rbGeneral.setChecked(false);
        }
        //添加问题点
        for (int i = 0; i < hdPoolEntity.getQuestions_set().size(); i++) {//系统和自定义一起展示
            // Each question entry is a three-level chain: the top name becomes nameOne, the middle
            // name nameTwo, and the innermost node gives the row's id and name; getNext must be
            // non-null at both depths.
            QuestionSetEntity questionSetEntity = new QuestionSetEntity();
            questionSetEntity.setId(hdPoolEntity.getQuestions_set().get(i).getNext().getNext().getId());
            questionSetEntity.setName(hdPoolEntity.getQuestions_set().get(i).getNext().getNext().getName());
            questionSetEntity.setNameOne(hdPoolEntity.getQuestions_set().get(i).getName());
            questionSetEntity.setNameTwo(hdPoolEntity.getQuestions_set().get(i).getNext().getName());
            // Custom problems are sent as name plus the middle node's id as parent_id, while
            // system problems are sent only by the innermost id.
            if (hdPoolEntity.getQuestions_set().get(i).isCustom()) {//自定义问题
                questionSetEntity.setType("2");//自定义
                HdPoolEntity.custom_questions custom_questions = new HdPoolEntity.custom_questions();
                //父级id取自第二级next
                Log.i("JFDJIJFID", "AJFLDJKF:" + hdPoolEntity.getQuestions_set().get(i).getNext().getId());
                custom_questions.setParent_id(hdPoolEntity.getQuestions_set().get(i).getNext().getId());
                custom_questions.setName(hdPoolEntity.getQuestions_set().get(i).getNext().getNext().getName());
                custom_questionsList.add(custom_questions);
            } else {
                questionSetEntity.setType("1");//系统
                questionSetid.add(hdPoolEntity.getQuestions_set().get(i).getNext().getNext().getId());

            }
            questionSetEntityList.add(questionSetEntity);


        }

        questionSetAdapter.setNewData(questionSetEntityList);
        questionSetAdapter.notifyDataSetChanged();

        //添加图片
        if (hdPoolEntity.getImages() != null && hdPoolEntity.getImages().size() > 0) {
            // Each stored image gets a display tile and an entry with the same path in
            // filemanagerEntities at the matching position, so existing images count as uploaded
            // and are sent again on save unless deleted.
            for (int i = 0; i < hdPoolEntity.getImages().size(); i++) {
                FileBean fileBean = new FileBean();
                fileBean.setUrl(String.valueOf(hdPoolEntity.getImages().get(i)));
                fileBean.setAdd(false);
                photoList.add(fileBean);

                FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
                filemanagerEntity.setPath(hdPoolEntity.getImages().get(i));
                filemanagerEntities.add(filemanagerEntity);
            }


        }
        // The add tile goes last, after any existing media; with no stored images the grid shows
        // only this tile.
        photoList.add(new FileBean(true));
        addPhotoAdapter.notifyDataSetChanged();

    }

    //更新隐患
    @Override
    public void putHdPool(Object object) {
        // Result code 1 tells the caller the update went through; leaving through the back icon
        // finishes with no result set.
        setResult(1);
        finish();
    }


    /**
     * 处理检查表结果
     */
    private void Sheet(EventBean eventBeans) {
        // Copies the map, the copied rows and the source list from the argument into the field
        // eventBean, so the field stays the one holder even when the argument is a bean posted
        // through EventBus.
        eventBean.setHashMap(eventBeans.getHashMap());
        eventBean.setSingleTableBean(eventBeans.getSingleTableBean());
        eventBean.setNewTableList(eventBeans.getNewTableList());
        tableHashMap = eventBean.getHashMap();
        resultList.clear();
        stringList.clear();

        // resultList gets every row whose select is "1"; rows built by the table callbacks all
        // start at "0", so only beans arriving with selections add entries.
        for (AllTableBean bean : eventBean.getSingleTableBean()) {
            if (bean.getSelect().equals("1")) {
                resultList.add(bean);
            }
        }
        // The loading indicator is dismissed half a second later on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.mApplication.dismissLoading();
            }
        }, 500);

    }

    /**
     * 初始化日历控件
     */
    private void initTimeDialog() {
        // Bottom dialog holding a CalendarView; setType(1) and initCalendarView(1) put it in
        // single-date mode, where only a start date is needed.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout, null);
        timeSelectDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
        tvCalendarSure = (TextView) view.findViewById(R.id.tvSure);
        tvCalendarTitle = (TextView) view.findViewById(R.id.tvCalendarTitle);
        mCalendarView = (CalendarView) view.findViewById(R.id.appoint_calendar);
        mCalendarView.setType(1);
        initCalendarView(1);

        // The title starts at the first month label and then follows the last visible item after
        // each scroll state change, since titles is indexed by adapter position.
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
     * 初始日历控件
     */
    private void initCalendarView(int str) {
        tvCalendarSure.setOnClickListener(v -> {
            // Mode 1 writes one date; any other mode needs both a start and an end and writes them
            // as "start~end".
            if (str == 1) {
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
            // Picks are cleared after a confirmed choice, so reopening the dialog needs a new
            // selection before confirm succeeds, while tvTime keeps the last confirmed text.
            startTime = "";
            endTime = "";
            timeSelectDialog.dismiss();
        });
        // Both listeners ignore null dates and store the pick formatted as yyyy-MM-dd; nothing
        // reaches tvTime until the confirm button is pressed.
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
     * 复制检查表并按pid建立父子关系
     *
     * @param eventBean
     * @param tableList
     * @return
     */
    private EventBean createNewTableList(EventBean eventBean, List<AllTableBean> tableList) {
        // First pass copies each row and indexes the copy by id, so a later row with the same id
        // replaces the earlier one in the map.
        List<AllTableBean> newTableList = new ArrayList<>();
        HashMap<String, AllTableBean> newTableHashMap = new HashMap<>();
        for (AllTableBean person : tableList) {
            AllTableBean newPerson = new AllTableBean();
            newPerson.setId(person.getId());
            newPerson.setCheck(person.isCheck());
            newPerson.setSelectThreeCount(person.getSelectThreeCount());
            newPerson.setPid(person.getPid());
            newPerson.setName(person.getName());
            newPerson.setType(person.getType());
            newPerson.setProject_score(person.getProject_score());
            newPerson.setLevel(person.getStringLevel());
            newPerson.setGrandfather(person.getGrandfather());
            newPerson.setMin_score(person.getMin_score());
            newPerson.setMark(person.getMark());
            newPerson.setMax_score(person.getMax_score());
            newPerson.setSelect(person.getSelect());
            newTableList.add(newPerson);
            newTableHashMap.put(newPerson.getId(), newPerson);
        }
        // Second pass adds level 2 and level 3 rows to their parent's child list via pid; a pid
        // missing from the map throws NullPointerException. Level 1 rows are left as roots.
        for (AllTableBean bean : newTableList) {
            String level = bean.getStringLevel();
            if (level.equals("2")) {
                newTableHashMap.get(bean.getPid()).getChildList().add(bean);
            } else if (level.equals("3")) {
                Utils.showLargeLog("name", bean.getName());
                newTableHashMap.get(bean.getPid()).getChildList().add(bean);
            }
        }

        // The returned bean holds the copies as singleTableBean and the id map, while newTableList
        // keeps the uncopied input list.
        EventBean oldEventBean = new EventBean();
        oldEventBean.setSingleTableBean(newTableList);
        oldEventBean.setHashMap(newTableHashMap);
        oldEventBean.setNewTableList(tableList);
        return oldEventBean;
    }


    /**
     * Click router for back, add problem, deadline, finish and llChange; llChange has no case in
     * the switch, so its clicks do nothing.
     */
    @OnClick({R.id.ivBack, R.id.llAddproblem, R.id.tvTime, R.id.tvFinish, R.id.llChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.llAddproblem://添加问题点
                // The picker must finish with resultCode 1 and the extras id, name, nameOne,
                // nameTwo and type for the problem branch of onActivityResult to add the choice.
                startActivityForResult(new Intent(this, QuestionChoiceTwoActivity.class)
                        .putExtra("types", types), 1);
                break;
            case R.id.tvFinish://完成
                // images is rebuilt on each save attempt, so repeated taps never send duplicated
                // paths.
                images.clear();
                HdPoolEntity hpe = new HdPoolEntity();
                // Only paths from filemanagerEntities are sent; a tile whose upload is pending or
                // failed has no entry and is left out.
                if (filemanagerEntities != null && filemanagerEntities.size() > 0) {
                    for (int i = 0; i < filemanagerEntities.size(); i++) {
                        images.add(filemanagerEntities.get(i).getPath());
                    }
                }

                // The problem check runs before anything is sent, so an empty problem list stops
                // the save with a toast.
                if (questionSetid.size() == 0 && custom_questionsList.size() == 0) {
                    showToast("新增问题不能为空");
                    return;
                }

                hpe.setImages(images);
                hpe.setCheck_position(etAddressNew.getText().toString());
                hpe.setLevel(grade);
                hpe.setQuestion_set(questionSetid);
                hpe.setCustom_questions(custom_questionsList);
                // Score is always sent as 0, whatever etScore shows.
                hpe.setScore(0);
                hpe.setDeadline(tvTime.getText().toString());
                hpe.setDesc(etScoreDescribe.getText().toString());
                // Without a cached location, fixed coordinates and an empty address name are sent
                // instead.
                if(mCityEntity != null){
                    hpe.setLng(mCityEntity.getLongitude1());
                    hpe.setLat(mCityEntity.getLatitude1());
                    hpe.setAddress_name(mCityEntity.getAddress());
                }else {
                    hpe.setAddress_name("");
                    hpe.setLng(120.250240);
                    hpe.setLat(30.471423);
                }
                hpe.setProject_id(Integer.parseInt(projectId));
                hpe.setCheck_type(checkType);
                // The hazard id from the Intent is parsed again here and passed with the body and
                // the access value.
                mPresenter.putHdPool(Integer.parseInt(hd_id), hpe, loginEntity.getAccess());
                break;
            case R.id.tvTime://时间
                if (timeSelectDialog != null) {
                    Log.v("timeSelectDialog", "start");
                    timeSelectDialog.show();
                }
                break;
        }
    }

    /**
     * Opens the ImagePicker for images and videos together; the chosen items come back under
     * REQUEST_SELECT_IMAGES_CODE in the selectItems extra.
     */
    private void initPicker() {

        // The picker may only fill what is left of the 9 slots, counted from the shown tiles
        // without the add tile. For example, 3 tiles leave a maximum of 6 to select.
        int mix = 10 - photoList.size();
        ImagePicker.getInstance()
                .setTitle("相册与视频") // 设置标题
                .showImage(true) // 是否展示图片
                .showVideo(true) // 是否展示视频
                .setMaxCount(mix) // 设置最大选择数目
                .setImageLoader(new GlideLoader()) // 设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE); // REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    /**
     * 权限判断
     */
    private void requestVideoPermissions() {
        // If any of the four permissions needs a rationale, the user is told to grant them in
        // settings and the screen closes; otherwise they are requested under request code 1.
        if (shouldShowRequestPermissionRationale(VIDEO_PERMISSIONS)) {
            Toast.makeText(this, "您没有相机和录音权限，请到系统设置里授权", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, REQUEST_VIDEO_PERMISSIONS);
        }
    }

    /**
     * True as soon as one permission needs a rationale; an empty array gives false.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every listed permission is granted; the first denied one returns false at
     * once.
     */
    private boolean hasPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * All launches from this screen use request code 1, so branches are chosen by resultCode: 1
     * for a picked problem, RESULT_OK for media, with photoType 1 also required for the album
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // id must be present, since it is parsed as an integer for the display row and, by
            // type, for the system id list or as a custom parent id.
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String nameOne = data.getStringExtra("nameOne");
            String nameTwo = data.getStringExtra("nameTwo");
            String type = data.getStringExtra("type");
            // Type "1" is a system problem sent by its id; type "2" is a custom one whose id is
            // the node it belongs under, sent with its name.
            if ("1".equals(type)) {
                questionSetid.add(Integer.valueOf(id));
            }

            if ("2".equals(type)) {//自定义的添加新的问题数据
                HdPoolEntity.custom_questions cqn = new HdPoolEntity.custom_questions();
                cqn.setParent_id(Integer.parseInt(id));
                cqn.setName(name);
                custom_questionsList.add(cqn);
            }
            Log.i("FLKDJKLJFD", "AFHNJKEDHF:" + type);


            // Every picked problem gets a display row, whatever its type.
            QuestionSetEntity questionSetEntity = new QuestionSetEntity();
            questionSetEntity.setId(Integer.parseInt(id));
            questionSetEntity.setName(name);
            questionSetEntity.setNameOne(nameOne);
            questionSetEntity.setNameTwo(nameTwo);
            questionSetEntity.setType(type);
            this.questionSetEntityList.add(questionSetEntity);
            questionSetAdapter.setNewData(questionSetEntityList);
            questionSetAdapter.notifyDataSetChanged();

        }

        if (resultCode == RESULT_OK && data != null) {//拍摄结果
            boolean isPhoto = data.getBooleanExtra("isPhoto", false);
            // isPhoto defaults to false, so a result without that extra is treated as video and
            // goes on only when FileUtil.isNotEmpty accepts videoPath.
            if (!isPhoto) {//视频
                String videoFilePath = data.getStringExtra("videoPath");
                long videoSizePreview = data.getLongExtra("totalTime", 0L);
                int videoWidth = data.getIntExtra("videoWidth", 0);
                int videoHeight = data.getIntExtra("videoHeight", 0);

                if (FileUtil.isNotEmpty(videoFilePath)) {
                    headDialog.dismiss();
                    Log.v("uri", "take-photo=" + videoFilePath);
                    FileBean fb = new FileBean();
                    fb.setUrl(videoFilePath);


                    //视频图片
                    fb.setPath(videoFilePath);
                    fb.setAdd(true);

                    // Insertion keeps the add tile last. Example: 3 media tiles plus the add tile
                    // (size 4) puts the new tile at index 3 and moves the add tile to 4; at size 9
                    // the entry at index 8 is replaced, leaving 9 media tiles and no add tile.
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fb);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fb);
                    }

                    eventBean.setFileList(photoList);
                    addPhotoAdapter.notifyDataSetChanged();
                    File file = new File(videoFilePath);
                    // Videos are uploaded straight from their file, while photos go through a
                    // content Uri first.
                    upImage(file);
                }
            } else {//照片
                String path = data.getStringExtra("imageUrl");
                data.getStringExtra("type");
                Log.i("LDNFLKJEK", "FJLKSDJKFIMAGE:" + path);
                // The photo path is turned into a media Uri that becomes the tile url; upFile then
                // resolves that Uri back to a file path for the upload.
                Uri uris = InspectionActivity.getMediaUriFromPath(mContext, path);

                headDialog.dismiss();
                Log.v("uri", "take-photo=" + path);
                FileBean fb = new FileBean();
                fb.setUrl(String.valueOf(uris));
                fb.setPath(path);
                fb.setAdd(true);
                if (photoList.size() == 9) {
                    photoList.remove(8);
                    photoList.add(fb);
                } else if (photoList.size() < 9) {
                    photoList.add(photoList.size() - 1, fb);
                }
                eventBean.setFileList(photoList);
                addPhotoAdapter.notifyDataSetChanged();
                upFile(uris);

            }


        }


        //从相册中获取相片
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK && photoType == 1) {

            //返回的照片数据
            List<MediaFile> mediaFiles = (List<MediaFile>) data.getSerializableExtra("selectItems");
            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            for (int i = 0; i < mediaFiles.size(); i++) {
                sb.append(mediaFiles.get(i).getPath() + "\n\n");
                String path = mediaFiles.get(i).getPath();
                // The type is decided by the last four characters of the path: only ".mp4" counts
                // as video, and a path shorter than four characters throws
                // StringIndexOutOfBoundsException.
                String photoImageType = path.substring(path.length() - 4, path.length());
                if (photoImageType.equals(".mp4")) {//视频

                    File file = new File(path);
                    try {
                        // Videos over the limit get a toast and are neither shown nor uploaded; if
                        // reading the size throws, the trace is printed and the video is skipped.
                        long fileSize = FileImageVideoSizeUtil.getFileSize(file);
                        double fileSizes = FileImageVideoSizeUtil.FormetFileSize(fileSize, 3);
                        Log.i("GKPORKOGKORKOGKR", "AJFLKDJKFJK:" + fileSizes);
                        if (fileSizes <= 15) {//小于15M才上传
                            FileBean fb1 = new FileBean();
                            fb1.setUrl(path);
                            fb1.setPath(path);
                            fb1.setAdd(true);
                            if (photoList.size() == 9) {
                                photoList.remove(8);
                                photoList.add(fb1);
                            } else if (photoList.size() < 9) {
                                photoList.add(photoList.size() - 1, fb1);
                            }
                            addPhotoAdapter.notifyDataSetChanged();


                            upImage(file);
                        } else {
                            showToast("视频太大，无法上传");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {//照片
                    // Album photos take the same Uri, insertion and upload route as camera photos.
                    Uri uris = InspectionActivity.getMediaUriFromPath(mContext, path);
                    FileBean fb = new FileBean();
                    fb.setUrl(String.valueOf(uris));
                    fb.setPath(path);
                    fb.setAdd(true);
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fb);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fb);
                    }
                    eventBean.setFileList(photoList);
                    addPhotoAdapter.notifyDataSetChanged();
                    upFile(uris);
                }

            }
        }
    }


    /**
     * Resolves a content Uri to a file path; when no path is found the user is asked to pick again
     * and nothing is uploaded.
     */
    private void upFile(Uri uri) {
        Log.v("uri", "take-photo=" + photoUri);
        imgPath = FileUtils.getPhotoPathFromContentUri(this, uri);
        Log.v("uri", "take-photo=ddddddd" + imgPath);
        if (FileUtils.isEmpty(imgPath)) {
            showToast("请重新选择图片!");
        } else {
            List<File> upPicList = new ArrayList<>();
            File upPicFile = new File(imgPath);
            upImage(upPicFile);
        }
    }


    /**
     * 上传文件
     *
     * @param upPicFile
     */
    private void upImage(File upPicFile) {
        Log.v("uri", "take-photoDDDDD=" + upPicFile);
        // The upload runs asynchronously; a success adds to filemanagerEntities only after its
        // reply is parsed, so entries appear in reply order rather than tile order.
        OkUtils.getInstance().Filemanager(upPicFile, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                // A failure only shows a toast; the tile stays in the grid without a server path,
                // so tapping it shows the processing toast and save leaves it out.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditInspectionActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread. That is why onFailure needs
                // runOnUiThread for its toast, and why filemanager is posted to the main thread.
                final String str = response.body().string();

                // Parsing and the list update run on the main thread, the same thread on which the
                // grid listeners and the save step read filemanagerEntities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filemanager(str);
                    }
                });
            }
        });
    }


    /**
     * 解析上传结果并保存文件信息
     *
     * @param str
     */
    private void filemanager(String str) {
        // Parses the upload reply with Gson; a null reply or one without data is dropped, leaving
        // the tile without a server path.
        Gson gson = new Gson();
        FileSignpicsEntity fileSignpicsEntity = gson.fromJson(str, FileSignpicsEntity.class);
        if (fileSignpicsEntity == null || fileSignpicsEntity.getData() == null) {
            return;
        }
        FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
        filemanagerEntity.setPath(fileSignpicsEntity.getData().getPath());//设置路径
        filemanagerEntity.setName(fileSignpicsEntity.getData().getName());//文件名
        Log.i("jfljewoijfioeifo", "通过" + filemanagerEntity.getPath());
        // Appended at the end, which lines up with a tile's position only when uploads finish in
        // the order the tiles were added.
        filemanagerEntities.add(filemanagerEntity);
    }

    /**
     * Main-thread subscriber; only events whose type is 7 are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(EventBean eventBean) {
        if (eventBean != null) {
            if (eventBean.getEventType() == 7) {
                // After 200 ms the loading indicator is shown and the posted bean, which shadows
                // the field here, is applied through Sheet, which dismisses the indicator 500 ms
                // later.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.mApplication.showLoading(EditInspectionActivity.this);
                        Sheet(eventBean);

                    }
                }, 200);
            }
        }
    }

    /**
     * Main-thread Handler used for the delayed runnables in this screen and for message 1, which
     * dismisses loading and opens SelectQuestionActivity under request code 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyApplication.mApplication.dismissLoading();
                    startActivityForResult(new Intent(EditInspectionActivity.this, SelectQuestionActivity.class), 1);
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, balancing the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
