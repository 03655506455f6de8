/*
 * Shows one project's basic and detail information on two tabs and lets a user with edit rights
 * change the fields, attach photos and videos, and save them through the presenter. On start it
 * loads the project, builds the photo grid and runs an authorisation check whose result decides
 * whether the edit/done button works. Photos and videos are shown in photoList at once and
 * uploaded one by one; only the server paths collected in filemanagerEntities are sent as images
 * when saving. Saving sends one or two PUT requests, and the presenter's reply to the project PUT
 * reloads both the project and its detail data.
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.ArchiveDialog;
import com.dorsabex.gongdi.halfstep.activity.dialog.UniversalListDialog;
import com.dorsabex.gongdi.halfstep.activity.home.photo.CaptureImageVideoActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.VideoCameraActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.CheckPermission;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.FileUtil;
import com.dorsabex.gongdi.halfstep.adapter.AddEventPhotoEditAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ProjectsProjectidEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectHomeDetailsPresenter;
import com.dorsabex.gongdi.halfstep.utils.FileImageVideoSizeUtil;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.Utils;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.image.GlideLoader;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 项目总览
 */
public class ProjectOverviewActivity extends MvpBaseActivity<ProjectHomeDetailsContract.Presenter> implements ProjectHomeDetailsContract.View {

    /**
     * Read from preferences under "LOGIN" in initView; its access value is passed to every
     * presenter call and its organization to the organization check.
     */
    private LoginEntity loginEntity;
    /**
     * Kept as the intent's string extra and parsed with Integer.parseInt wherever an int id is
     * needed, so a non-numeric value fails at those calls.
     */
    private String projectId;

    @BindView(R.id.tvId)
    TextView tvId; // 项目ID

    @BindView(R.id.tvTitle)
    TextView tvTitle; // 标题

    @BindView(R.id.tvState)
    TextView tvState; // 状态
    @BindView(R.id.tvType)
    TextView tvType; // 类型

    @BindView(R.id.tvArchive)
    TextView tvArchive; // 归档状态

    @BindView(R.id.tvProjectManager)
    TextView tvProjectManager;//项目经理

    @BindView(R.id.etName)
    EditText etName; // 项目名称

    @BindView(R.id.tvAddressName)
    TextView tvAddressName; // 项目地址

    @BindView(R.id.etProjectPermitNO)
    EditText etProjectPermitNO; // 施工许可证编号

    @BindView(R.id.etTotalArea)
    EditText etTotalArea; // 总面积

    @BindView(R.id.etAboveGroundArea)
    EditText etAboveGroundArea; // 地上面积

    @BindView(R.id.etUndergroundArea)
    EditText etUndergroundArea; // 地下面积

    @BindView(R.id.tvStartDate)
    TextView tvStartDate; // 开始时间

    @BindView(R.id.tvCompleteDate)
    TextView tvCompleteDate; // 竣工时间

    @BindView(R.id.tvAdd)
    TextView tvAdd; // 编辑/完成

    @BindView(R.id.llBasicInformation)
    LinearLayout llBasicInformation; // 基础信息
    @BindView(R.id.llDetails)
    LinearLayout llDetails; // 详情

    @BindView(R.id.tvWait)
    TextView tvWait; // 基础信息btn
    @BindView(R.id.tvFinish)
    TextView tvFinish; // 详情btn

    @BindView(R.id.lineWait)
    View lineWait; // 基础信息LINE
    @BindView(R.id.lineFinish)
    View lineFinish; // 详情LINE

    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto; // 照片

    /**
     * False until the details tab is first shown; change(1) uses it so the detail data is fetched
     * from the presenter only once per screen.
     */
    private boolean Btn;
    /**
     * Numeric type code matching the ids in universalListEntityList (1 or 2); set from the loaded
     * project or the type dialog and sent back when saving.
     */
    private int type; // 类型
    /**
     * Numeric state code matching the ids 1 to 6 in universalListEntityList2; set from the loaded
     * project or the state dialog and sent when saving.
     */
    private int state; // 状态
    private double lat;       //纬度
    private double lng;       //经度
    /**
     * Id of the user shown as project manager; loaded with the project, replaced by the picker
     * result for request code 3, and sent on each project save.
     */
    private int create_user;

    /**
     * Dialogs are rebuilt on each tap; these lists are filled once in initView and supply their
     * fixed choices.
     */
    private UniversalListDialog universalListDialog;
    private List<UniversalListEntity> universalListEntityList = new ArrayList<>();

    private UniversalListDialog universalListDialog2;
    private List<UniversalListEntity> universalListEntityList2 = new ArrayList<>();

    //  时间弹窗
    private Dialog timeSelectDialog; // 项目起始时间弹窗
    /**
     * 1 while the start date is being chosen and 2 for the completion date; the confirm button
     * reads it to decide which text view receives the chosen date.
     */
    private int timeType; // 选择起始或截至时间
    TextView tvCalendarSure, tvCalendarTitle; // 项目起始时间弹窗按钮
    com.dorsabex.gongdi.halfstep.utils.time.CalendarView mCalendarView;
    Date startDate, endDate;
    /**
     * Filled by the calendar listeners and cleared to empty after each confirm, so a second
     * confirm without a new pick shows the "choose a date" toast.
     */
    String startTime, endTime;

    private Dialog timeSelectOpenDialog; // 开始时间弹窗
    CalendarView mCalendarOpenView;
    /**
     * Items shown in the grid; when present, the add tile is a FileBean built with true and no
     * url, kept as the last element while fewer than nine media items are shown.
     */
    private List<FileBean> photoList = new ArrayList<>();
    AddEventPhotoEditAdapter addPhotoAdapter;
    /**
     * Guards against appending a second add tile; set when the tile is appended on edit and
     * cleared when getProjects rebuilds photoList.
     */
    private boolean photoState = false;


    /**
     * Set and cleared together with editState; this flag gates taking, picking and deleting media,
     * while editState gates the field pickers.
     */
    private boolean btnState = false;//默认不能编辑
    private boolean btnType = false; //切换按钮
    /**
     * Also passed to ImagePicker.start, so gallery results arrive with request code 1, the same
     * code used for the camera and the address picker.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1; // 相册选择
    private int photoType; //  0-拍照   1-相册
    /**
     * Server-side paths of uploaded or loaded media, in upload response order; its size caps the
     * picker and its positions are matched to grid positions when viewing or deleting.
     */
    private List<FilemanagerEntity> filemanagerEntities = new ArrayList<>();
    private String imgPath;
    /**
     * Rebuilt from filemanagerEntities on each save; onViewClicked clears it first so paths from
     * an earlier save are not sent twice.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * True while the screen is in edit mode; the manager, state, type, date, address and archive
     * taps do nothing while it is false.
     */
    private boolean editState = false;

    /**
     * Set to 2 only by the authorisation runnable; until that check answers, the edit/done taps
     * are ignored.
     */
    private int BtnEdit = 1; // 1，无编辑按钮  2.编辑
    private ArchiveDialog archiveDialog;//归档弹窗
    /**
     * Holds "1" for archived and "2" for not archived, from the loaded project or from the archive
     * dialog; other values leave is_archive unset in the saved entity.
     */
    private String archiveId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_overview;
    }

    @Override
    protected void initView() {
        // Reads the stored login and the project id before anything else, because initData uses
        // both for its first requests.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        projectId = getIntent().getStringExtra("projectId");

        tvTitle.setText("项目概况");

        // Type choices whose ids (1, 2) match the codes getProjects maps to the same labels.
        UniversalListEntity u = new UniversalListEntity();
        u.setId(1);
        u.setName("房屋建筑");
        universalListEntityList.add(u);
        UniversalListEntity u2 = new UniversalListEntity();
        u2.setId(2);
        u2.setName("市政工程");
        universalListEntityList.add(u2);


        // State choices whose ids 1 to 6 line up with the label mapping in getProjects, so picking
        // one stores the same code the server returns.
        UniversalListEntity u2s1 = new UniversalListEntity();
        u2s1.setId(1);
        u2s1.setName("未开工");
        universalListEntityList2.add(u2s1);
        UniversalListEntity u2s2 = new UniversalListEntity();
        u2s2.setId(2);
        u2s2.setName("在建");
        universalListEntityList2.add(u2s2);
        UniversalListEntity u2s3 = new UniversalListEntity();
        u2s3.setId(3);
        u2s3.setName("停工");
        universalListEntityList2.add(u2s3);
        UniversalListEntity u2s4 = new UniversalListEntity();
        u2s4.setId(4);
        u2s4.setName("中止");
        universalListEntityList2.add(u2s4);
        UniversalListEntity u2s5 = new UniversalListEntity();
        u2s5.setId(5);
        u2s5.setName("完工");
        universalListEntityList2.add(u2s5);
        UniversalListEntity u2s6 = new UniversalListEntity();
        u2s6.setId(6);
        u2s6.setName("竣工");
        universalListEntityList2.add(u2s6);

        //权限申请
        if (!hasPermissionsGranted(VIDEO_PERMISSIONS) && CheckPermission.getRecordState() != 1) {
            // Asks for camera and audio permissions at start unless all are already granted or
            // CheckPermission.getRecordState() returns 1.
            requestVideoPermissions();
        }
        //事件日期初始化
        initTimeDialog();
        // Must run after initTimeDialog, because initCalendarOpenView attaches a listener to
        // tvCalendarSure, which is only found inside initTimeDialog.
        initTimeOpenDialog();

    }

    @Override
    protected void initData() {
        // Starts the authorisation check and the project load in parallel; both answer
        // asynchronously, the load through the presenter's getProjects callback.
        Myauthproject();
        mPresenter.getProjects(projectId, loginEntity.getAccess());
        // Two-column grid backed directly by photoList, so later changes to that list only need a
        // notifyDataSetChanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvPhoto.setLayoutManager(gridLayoutManager);
        addPhotoAdapter = new AddEventPhotoEditAdapter(photoList);
        rvPhoto.setAdapter(addPhotoAdapter);
        addPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the add tile has the add flag and no url; new items from the camera or gallery
            // also carry the add flag but have a url, so tapping them opens the viewer.
            if (photoList.get(position).isAdd() && photoList.get(position).getUrl() == null) {//拍照或者选择照片
                requestPermission();
            } else {//查看大图
                List<String> urls = new ArrayList<>();
                // Uses the same position in filemanagerEntities; until that many uploads have
                // returned there is no entry to open, so a toast is shown instead.
                if (position < filemanagerEntities.size()) {
                    urls.add(filemanagerEntities.get(position).getPath());
                    startActivity(new Intent(this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                } else {
                    showToast("上传处理中……");
                }
            }
        });
        addPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {

                case R.id.ivDelete:
                    if (btnState) {
                                            // Passes the server path at the same position, or an
                                            // empty path when that upload has not returned yet,
                                            // together with the local url used to find the grid
                                            // entry.
                                            deleteImage(position < filemanagerEntities.size() ? filemanagerEntities.get(position).getPath() : "", photoList.get(position).getUrl());
                    } else {
                        showToast("请切换到编辑状态");
                    }
                    break;
                default:
                    break;
            }

        });

    }
    //项目认证判断
    private void Myauthproject() {
        // Asks the server about the user's rights on this project; the OkHttp callbacks run off
        // the main thread, so the result is handed to getMyauthorg, which posts UI work through
        // the handler.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new Callback() {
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
                // Reading the body here blocks the callback thread, not the UI thread.
                String data = response.body().string();
                getMyauthorg(data);
            }
        });

    }
    //组织认证判断
    private boolean authOrgRequested;

    /**
     * Second check, keyed by the login's organization; its response goes through the same parser,
     * whose flag stops a further retry.
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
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
                String data = response.body().string();
                getMyauthorg(data);
            }
        });

    }

    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        // Runs on the OkHttp thread, so it only stores the result text and schedules the UI update
        // rather than touching views.
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);

        // A code of 500 from either the project check or the organization check starts one
        // organization check; a second 500 is handled like any other code.
        if(authEntity.getCode() == 500 && !authOrgRequested){
            authOrgRequested = true;
            Myauthorg();
        }else{
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            // Stored as text; a null data value becomes "null" through String.valueOf, which the
            // runnable treats through its "n" branch.
            dates =  String.valueOf(authEntity.getData());
            // Posting through the handler moves the button update onto the main thread after 200
            // ms; onDestroy removes the pending run.
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * Created while the activity is built on the main thread, so it runs posted work on that
     * thread.
     */
    Handler handler = new Handler();
    private String dates ;
    /**
     * Decides from the first character of dates whether editing is allowed: "0" enables it
     * directly, "n" leaves it disabled, and anything else is scanned item by item.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            String substring = dates.substring(0, 1);
            Log.i("GLRJLKJK", "JLFKDJKJFK:" + substring);
            if("0".equals(substring)){
                tvAdd.setText("编辑");
                BtnEdit = 2;
            }else if("n".equals(substring)){
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  2");
            }else{
                // Drops the last character and splits on commas; for a text such as "[1-301-100,
                // 7]" this gives "[1-301-100" and " 7".
                String[] split = dates.substring(0, dates.length() - 1).split(",");
                for (int i = 0; i < split.length; i++) {

                     String s = String.valueOf(split[i]);

                    // Drops each piece's first character, turning "[1-301-100" into "1-301-100"
                    // and " 7" into "7"; any piece equal to "1-301-100" enables the edit button.
                    String substring1 = s.substring(1, s.length());
                    if("1-301-100".equals(substring1)){
                        tvAdd.setText("编辑");
                        BtnEdit = 2;
                    }

                }

            }

        }
    };

    @TargetApi(23)
    private void requestPermission() {
        // Needs read storage, write storage and camera together; if any is missing it requests all
        // three with code 1 and shows nothing, so the user must tap the tile again after granting.
        PackageManager pm = getPackageManager();
        boolean permission_readStorage = (pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_writeStorage = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_camera = (pm.checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED);

        if (permission_camera && permission_writeStorage && permission_readStorage) {//有权限
            // The bottom sheet is built once and reused, so its button listeners are attached only
            // on the first successful call.
            if (headDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, view,
                        R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button takePhoto = (Button) view.findViewById(R.id.take_photo);//拍照
                Button selectPhoto = (Button) view.findViewById(R.id.select_photo); // 从相册选择
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel); // 关闭
                takePhoto.setOnClickListener(view1 -> {//拍照
                    photoType = 0;
                    headDialog.dismiss();
                    if (btnState) {
                        // Lollipop and newer use VideoCameraActivity, older versions
                        // CaptureImageVideoActivity; both report back through onActivityResult
                        // with request code 1.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
                            Intent intent = new Intent(this, VideoCameraActivity.class);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, CaptureImageVideoActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        showToast("请切换到编辑状态");
                    }

                });
                selectPhoto.setOnClickListener(view1 -> { // 从相册选择
                    photoType = 1;
                    headDialog.dismiss();
                    if (btnState) {
                        initPicker();
                    } else {
                        showToast("请切换到编辑状态");
                    }
                });
                btnCancel.setOnClickListener(view1 -> headDialog.dismiss()); // 关闭
            }
            //显示弹窗
            headDialog.show();
        } else { //没有权限申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    private void initPicker() {
        // Limits the picker to the remaining slots out of nine; with three uploaded items the user
        // may select six more. Items still uploading are not counted.
        int maxCount = 9 - filemanagerEntities.size();
        ImagePicker.getInstance().setTitle("相册与视频")
                .showImage(true)//是否显示图片
                .showVideo(true)//是否显示视频
                .setMaxCount(maxCount)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    /**
     * Builds the range calendar dialog used for the completion date; type 1 and rule 1 make it a
     * single-date picker that only needs a start selection.
     */
    private void initTimeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout, null);
        timeSelectDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
        tvCalendarSure = (TextView) view.findViewById(R.id.tvSure);
        tvCalendarTitle = (TextView) view.findViewById(R.id.tvCalendarTitle);
        mCalendarView = (com.dorsabex.gongdi.halfstep.utils.time.CalendarView) view.findViewById(R.id.appoint_calendar);
        mCalendarView.setType(1);
        initCalendarView(1);
        // Shows the first month's title until the user scrolls.
        tvCalendarTitle.setText(mCalendarView.titles.get(0));

        mCalendarView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the header shows the title of the last visible month.
                tvCalendarTitle.setText(mCalendarView.titles.get(mCalendarView.linearLayoutManager.findLastVisibleItemPosition()));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx < 100) {
                    super.onScrolled(recyclerView, dx, dy);
                } else if (dx > 100) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Builds the platform CalendarView dialog used for the start date; picking a day there writes
     * the date at once without the confirm button.
     */
    private void initTimeOpenDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_new_layout, null);
        timeSelectOpenDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
        mCalendarOpenView = (CalendarView) view.findViewById(R.id.appoint_calendar);
        initCalendarOpenView();
    }


    private void initCalendarOpenView() {
        // Replaces the confirm listener set in initCalendarView, since a view keeps only one click
        // listener; this one copies startTime to whichever date field timeType names.
        tvCalendarSure.setOnClickListener(view -> { // 确认
            if (TextUtils.isEmpty(startTime)) {
                showToast("请选择日期");
                return;
            }
            if (timeType == 1) {
                tvStartDate.setText(startTime);
            } else if (timeType == 2) {
                tvCompleteDate.setText(startTime);
            }
            startTime = "";
            endTime = "";
            timeSelectDialog.dismiss();
        });

        mCalendarOpenView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // Month from CalendarView is zero-based, hence +1, and no zero padding is added,
                // so month index 2 and day 7 give "-3-7" after the year, unlike the "yyyy-MM-dd"
                // text from the range calendar.
                startTime = String.valueOf(year + "-" + (month + 1) + "-" + dayOfMonth);
                tvStartDate.setText(startTime);
                timeSelectDialog.dismiss();
                timeSelectOpenDialog.dismiss();
            }
        });

    }

    /**
     * Rule 1 expects one date; any other rule needs both ends and writes "start~end". The confirm
     * listener set here is later replaced by initCalendarOpenView, but the selection listeners
     * below stay active.
     */
    private void initCalendarView(int rule) {
        tvCalendarSure.setOnClickListener(view -> { // 确认
            if (rule == 1) {
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请选择日期");
                    return;
                }
                if (timeType == 1) {
                    tvStartDate.setText(startTime);
                }else if(timeType == 2){
                    tvCompleteDate.setText(startTime);
                }
            } else {
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    showToast("请选择结束时间");
                    return;
                }
                if (timeType == 1) {
                    tvStartDate.setText(startTime + "~" + endTime);
                }else if(timeType == 2){
                    tvCompleteDate.setText(startTime + "~" + endTime);
                }
            }
            startTime = "";
            endTime = "";
            timeSelectDialog.dismiss();
        });


        // Both listeners ignore null dates, so an earlier choice is kept until a real date
        // arrives; the dates are formatted as "yyyy-MM-dd".
        mCalendarView.setETimeSelListener(new com.dorsabex.gongdi.halfstep.utils.time.CalendarView.CalendatEtimSelListener() {
            @Override
            public void onETimeSelect(Date date) {
                if (date != null) {
                    endDate = date;
                    endTime = Utils.getFormatTime(date, "yyyy-MM-dd");
                }
            }
        });
        mCalendarView.setSTimeSelListener(new com.dorsabex.gongdi.halfstep.utils.time.CalendarView.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date date) {
                if (date != null) {
                    startDate = date;
                    startTime = Utils.getFormatTime(date, "yyyy-MM-dd");
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvType, R.id.tvArchive,R.id.tvStartDate, R.id.tvCompleteDate, R.id.tvAdd, R.id.rlFinish, R.id.rlWait, R.id.tvProjectManager,R.id.tvState,R.id.tvAddressName})
    public void onViewClicked(View view) {
        // Single handler for all bound clicks; most field pickers act only in edit mode, while the
        // tab switches and back always work.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFinish: // 切换到详情
                btnType = true;
                change(1);
                break;
            case R.id.rlWait: // 切换到基础信息
                    // btnType becomes true on the first switch to details, and this case leaves it
                    // set, so it records whether the details tab has been opened.
                    if (btnType ) {
                        change(0);
                    } else {
                        btnType=false;
                    }

                break;
            case R.id.tvAdd: // 编辑/完成
                // Cleared on every tap so each save builds the image list afresh from
                // filemanagerEntities.
                imageList.clear();
                //有编辑权限时才可切换
                if (BtnEdit == 2) {
                    if (tvAdd.isSelected()) {//完成
                        // Once details have been opened, all three areas must parse as int before
                        // saving; with "12.5" or an empty field the toast shows and the screen
                        // stays in edit mode.
                        if (btnType && !(isWholeNumber(etTotalArea) && isWholeNumber(etAboveGroundArea) && isWholeNumber(etUndergroundArea))) {
                            showToast("面积请填写整数");
                            break;
                        }
                        tvAdd.setText("编辑");
                        tvAdd.setSelected(false);
                        editState = false;
                        btnState = false;
                        editText(etName, false);
                        editText(etTotalArea, false);
                        editText(etAboveGroundArea, false);
                        editText(etUndergroundArea, false);
                        editText(etProjectPermitNO, false);
                        // Without the details tab only the project entity is sent; otherwise the
                        // detail entity is sent first and then the project entity, as two separate
                        // requests.
                        if (!btnType){
                            //保存基本信息
                            ProjectsProjectidEntity projectsProjectidEntity = new ProjectsProjectidEntity();
                            projectsProjectidEntity.setName(etName.getText().toString());
                            projectsProjectidEntity.setType(type);
                            projectsProjectidEntity.setState(state);
                            projectsProjectidEntity.setAddress_lng(lng);
                            projectsProjectidEntity.setAddress_lat(lat);
                            projectsProjectidEntity.setAddress_name(tvAddressName.getText().toString());
                            projectsProjectidEntity.setCreate_user(create_user);
                            //合成新的图片
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                imageList.add(filemanagerEntities.get(i).getPath());
                            }
                            projectsProjectidEntity.setImages(imageList);
                            // Maps the archive choice back to a boolean; with any other archiveId
                            // value is_archive is not set on the entity.
                            if ("1".equals(archiveId)) {
                                projectsProjectidEntity.setIs_archive(true);
                            } else if ("2".equals(archiveId)) {
                                projectsProjectidEntity.setIs_archive(false);
                            }
                            mPresenter.putProjectsProjectId(Integer.parseInt(projectId), projectsProjectidEntity, loginEntity.getAccess());


                        }else {
                            //保存详细信息
                            ProjectMainInfoEntity projectMainInfoEntity = new ProjectMainInfoEntity();
                            // The parseInt calls below rely on the isWholeNumber check above,
                            // which ran because btnType is true in this branch.
                            projectMainInfoEntity.setProjectPermitNO(etProjectPermitNO.getText().toString());
                            projectMainInfoEntity.setProject_id(Integer.parseInt(projectId));
                            projectMainInfoEntity.setTotal_area(Integer.parseInt(etTotalArea.getText().toString()));
                            projectMainInfoEntity.setAbove_ground_area(Integer.parseInt(etAboveGroundArea.getText().toString()));
                            projectMainInfoEntity.setComplete_date(tvCompleteDate.getText().toString());
                            projectMainInfoEntity.setUnderground_area(Integer.parseInt(etUndergroundArea.getText().toString()));
                            projectMainInfoEntity.setStart_date(tvStartDate.getText().toString());
                            // The response to this call is ignored; the reload of both parts is
                            // triggered only by the project PUT sent below.
                            mPresenter.putProjectMainInfo(projectMainInfoEntity,loginEntity.getAccess());
                            ProjectsProjectidEntity projectsProjectidEntity = new ProjectsProjectidEntity();
                            projectsProjectidEntity.setName(etName.getText().toString());
                            projectsProjectidEntity.setType(type);
                            projectsProjectidEntity.setState(state);
                            projectsProjectidEntity.setAddress_lng(lng);
                            projectsProjectidEntity.setAddress_lat(lat);
                            projectsProjectidEntity.setAddress_name(tvAddressName.getText().toString());
                            projectsProjectidEntity.setCreate_user(create_user);
                            if ("1".equals(archiveId)) {
                                projectsProjectidEntity.setIs_archive(true);
                            } else if ("2".equals(archiveId)) {
                                projectsProjectidEntity.setIs_archive(false);
                            }
                            //合成新的图片
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                imageList.add(filemanagerEntities.get(i).getPath());
                            }
                            projectsProjectidEntity.setImages(imageList);

                            mPresenter.putProjectsProjectId(Integer.parseInt(projectId), projectsProjectidEntity, loginEntity.getAccess());

                        }

                    } else { // 点击编辑
                        tvAdd.setText("完成");
                        tvAdd.setSelected(true);
                        editState = true;
                        btnState = true;
                        editText(etName, true);
                        editText(etTotalArea, true);
                        editText(etAboveGroundArea, true);
                        editText(etUndergroundArea, true);
                        editText(etProjectPermitNO, true);
                        // photoState is cleared when getProjects rebuilds the list, so the add tile
                        // is appended on the first edit after each load.
                        if (!photoState) {//添加新的图片
                            photoList.add(new FileBean(true));
                            photoState = true;
                        }
                        // Puts the adapter into edit mode, which the view-mode call in getProjects
                        // undoes after each reload.
                        addPhotoAdapter.isCheck(true);
                        addPhotoAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.tvProjectManager: // 选择项目经理
                // Request code 3 routes the chosen manager's id and name back to onActivityResult.
                if (editState) {
                    startActivityForResult(new Intent(this, ProjectManagerActivity.class).putExtra("projectId", projectId), 3);
                }

                break;
            case R.id.tvState: // 状态选择
                if (editState) {
                    universalListDialog2 = new UniversalListDialog(this, universalListEntityList2);
                    universalListDialog2.setUniversalListener(new UniversalListener() {
                        @Override
                        public void onUniversalBtnClick(int p, int id, String name, String types) {
                            // Stores the chosen id as the state code sent on save, and shows its
                            // label.
                            state = id;
                            tvState.setText(name);
                            universalListDialog2.dismiss();
                        }

                        @Override
                        public void onUniversalTwoBtnClick(int p, int id, String name) {

                        }
                    });
                    universalListDialog2.show();
                }

                break;
            case R.id.tvType: // 类型选择
                if (editState) {
                    universalListDialog = new UniversalListDialog(this, universalListEntityList);
                    universalListDialog.setUniversalListener(new UniversalListener() {
                        @Override
                        public void onUniversalBtnClick(int p, int id, String name, String types) {
                            type = id;
                            tvType.setText(name);
                            universalListDialog.dismiss();
                        }

                        @Override
                        public void onUniversalTwoBtnClick(int p, int id, String name) {

                        }
                    });
                    universalListDialog.show();
                }

                break;

            case R.id.tvStartDate: // 开始时间

                if (editState) {
                    timeType = 1;
                    if (timeSelectOpenDialog != null) {
                        Log.v("timeSelectDialog", "start");
                        timeSelectOpenDialog.show();
                    }

                }
                break;
            case R.id.tvCompleteDate: // 竣工时间
                if (editState) {
                    timeType = 2;
                    if (timeSelectDialog != null) {
                        Log.v("timeSelectDialog", "start");
                        timeSelectDialog.show();
                    }

                }
                break;
            case R.id.tvAddressName: //选择地址
                if (editState) {
                    // Address results come back with request code 1 and result code 1, which
                    // onActivityResult separates from camera and gallery results by the result
                    // code.
                    startActivityForResult(new Intent(this, GaodeMapActivity.class), 1);
                }
                break;
            case R.id.tvArchive: // 归档弹窗
                if (editState) {
                    archiveDialog = new ArchiveDialog(this);
                    archiveDialog.setUniversalListener(new UniversalListener() {
                        @Override
                        public void onUniversalBtnClick(int p, int id, String name, String type) {
                            // Keeps the dialog's type string as the archive choice; the dialog
                            // stays open here, unlike the state and type dialogs.
                            archiveId = type;
                            tvArchive.setText(name);
                        }

                        @Override
                        public void onUniversalTwoBtnClick(int p, int id, String name) {

                        }
                    });
                    archiveDialog.show();
                }
                break;
        }
    }

    /**
     * Turning off focusable-in-touch-mode along with enabled keeps a read-only field from taking
     * focus and showing the keyboard.
     */
    private void editText(EditText editText, boolean state) {
        editText.setEnabled(state);
        editText.setFocusableInTouchMode(state);
    }

    /**
     * Accepts anything Integer.parseInt accepts, including a sign such as "-5"; empty text,
     * decimals and values beyond the int range return false.
     */
    private boolean isWholeNumber(EditText editText) {
        try {
            Integer.parseInt(editText.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 0 shows basic information and 1 shows details; each case swaps panel visibility, tab
     * selection, tab colour and underline together.
     */
    private void change(int t) {
        switch (t) {
            case 0:
                llBasicInformation.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.GONE);
                tvFinish.setSelected(true);
                tvFinish.setTextColor(mContext.getResources().getColor(R.color.color_5B5E63));
                tvWait.setSelected(false);
                tvWait.setTextColor(mContext.getResources().getColor(R.color.color_4072EE));
                lineWait.setVisibility(View.VISIBLE);
                lineFinish.setVisibility(View.GONE);

                break;
            case 1:
                llBasicInformation.setVisibility(View.GONE);
                llDetails.setVisibility(View.VISIBLE);
                tvWait.setSelected(true);
                tvWait.setTextColor(mContext.getResources().getColor(R.color.color_5B5E63));
                tvFinish.setSelected(false);
                tvFinish.setTextColor(mContext.getResources().getColor(R.color.color_4072EE));
                lineWait.setVisibility(View.GONE);
                lineFinish.setVisibility(View.VISIBLE);
                // Detail data is fetched only on the first visit to the tab; later refreshes come
                // from putProjectsProjectId.
                if (!Btn) {
                    mPresenter.getProjectMainInfo(projectId, loginEntity.getAccess());
                }
                Btn = true;
                break;
        }
    }

    @Override
    protected ProjectHomeDetailsContract.Presenter getPresenter() {
        return new ProjectHomeDetailsPresenter();
    }

    @Override
    public void getProjects(HomeProjectsEntity homeProjectsEntity) {
        // Rebuilds both media lists from the server copy, so media added but not saved is dropped,
        // and clears photoState so the next edit appends a fresh add tile.
        filemanagerEntities.clear();
        photoList.clear();
        photoState = false;
        tvId.setText(homeProjectsEntity.getCode());
        etName.setText(homeProjectsEntity.getName());
        tvAddressName.setText(homeProjectsEntity.getAddress_name());
        type = homeProjectsEntity.getType();
        state = homeProjectsEntity.getState();
        lat = homeProjectsEntity.getAddress_lat();
        lng = homeProjectsEntity.getAddress_lng();
        create_user = homeProjectsEntity.getCreate_user();
        tvProjectManager.setText(homeProjectsEntity.getCreate_user_name());
        // Codes outside the known ranges leave the previous label in place while type and state
        // still take the new code.
        if (1 == homeProjectsEntity.getType()) {
            tvType.setText("房屋建筑");
        } else if (2 == homeProjectsEntity.getType()) {
            tvType.setText("市政工程");
        }
        // The two branches cover every boolean, so archiveId is always "1" or "2" after a load.
        if(homeProjectsEntity.isIs_archive()){
            tvArchive.setText("归档");
            archiveId = "1";
        }else if(!homeProjectsEntity.isIs_archive()){
            tvArchive.setText("未归档");
            archiveId = "2";
        }
        if (1 == homeProjectsEntity.getState()) {
            tvState.setText("未开工");
        } else if (2 == homeProjectsEntity.getState()) {
            tvState.setText("在建");
        } else if (3 == homeProjectsEntity.getState()) {
            tvState.setText("停工");
        } else if (4 == homeProjectsEntity.getState()) {
            tvState.setText("中止");
        } else if (5 == homeProjectsEntity.getState()) {
            tvState.setText("完工");
        } else if (6 == homeProjectsEntity.getState()) {
            tvState.setText("竣工");
        }

        // Each server image fills both lists at the same index, keeping grid positions and
        // filemanagerEntities positions aligned until local media is added.
        if (homeProjectsEntity.getImages() != null && homeProjectsEntity.getImages().size() > 0){
            for (int i = 0; i <homeProjectsEntity.getImages().size() ; i++) {
                FileBean fileBean = new FileBean();
                fileBean.setUrl(String.valueOf(homeProjectsEntity.getImages().get(i)));
                fileBean.setAdd(false);
                photoList.add(fileBean);
                FilemanagerEntity fileEntity = new FilemanagerEntity();
                fileEntity.setPath(homeProjectsEntity.getImages().get(i));
                filemanagerEntities.add(fileEntity);
            }
        }
        addPhotoAdapter.isCheck(false);
        addPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void getProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity) {
        // The areas are shown by concatenation with an empty string, so the numbers arrive as
        // their plain text and pass isWholeNumber if saved unchanged.
        etProjectPermitNO.setText(projectMainInfoEntity.getProjectPermitNO());
        etTotalArea.setText("" + projectMainInfoEntity.getTotal_area());
        etAboveGroundArea.setText("" + projectMainInfoEntity.getAbove_ground_area());
        etUndergroundArea.setText("" + projectMainInfoEntity.getUnderground_area());
        tvStartDate.setText(projectMainInfoEntity.getStart_date());
        tvCompleteDate.setText(projectMainInfoEntity.getComplete_date());

    }

    @Override
    public void putProjectMainInfo(Object object) {

    }

    @Override
    public void putProjectsProjectId(Object object) {
        // Runs after a successful project save and reloads both parts, which also resets the grid
        // to the server's images and leaves edit mode's add tile out.
        mPresenter.getProjects(projectId, loginEntity.getAccess());
        mPresenter.getProjectMainInfo(projectId, loginEntity.getAccess());
    }


    /**
     * Converts the content uri to a file path first; an empty path shows a toast and uploads
     * nothing, while the grid item added by the caller stays.
     */
    private void upFile(Uri uri) {
        imgPath = FileUtils.getPhotoPathFromContentUri(this, uri);
        Log.v("uri", "take-photo=ddddddd" + imgPath);
        if (FileUtils.isEmpty(imgPath)) {//未选择照片
            showToast("请重新选择图片!");
        } else {
            List<File> files = new ArrayList<>();
            File uppicFile = new File(imgPath);
            upImage(uppicFile);
        }
    }

    /**
     * The upload result is parsed on the main thread through runOnUiThread; a failure only shows a
     * toast, and the grid item stays without a matching server path.
     */
    private void upImage(File file) {
        Log.v("uri", "take-photoDDDDD=" + file);
        OkUtils.getInstance().Filemanager(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ProjectOverviewActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body must be read on this background thread before switching to the UI
                // thread.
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
     * Removes every grid entry whose url equals path and every uploaded entry whose path equals
     * url, so duplicates are all removed; the two names are crossed at this call.
     */
    private void deleteImage(String url, String path) {
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA " + filemanagerEntities.size());
        //删除列表
        for (Iterator<FileBean> it = photoList.iterator(); it.hasNext(); ) {
            FileBean next = it.next();
            if (path.equals(next.getUrl())) {
                it.remove();
            }
        }
        // A full list of nine items carries no add tile, so when removal leaves eight entries and
        // none of them is the add tile, the tile is appended again.
        if (photoList.size() == 8 && photoList.get(7).getUrl() != null) {
            photoList.add(new FileBean(true));
        }
        addPhotoAdapter.setNewData(photoList);
        addPhotoAdapter.notifyDataSetChanged();
        // 删除图片
        for (Iterator<FilemanagerEntity> it = filemanagerEntities.iterator(); it.hasNext(); ) {
            FilemanagerEntity next = it.next();
            if (url.equals(next.getPath())) {
                it.remove();
            }

        }
        Log.i("JFOIEJOIRJFIOEJ", "SIZEB " + filemanagerEntities.size());
    }

    /**
     * Malformed or empty responses are dropped without a message, so that item never reaches the
     * image list sent on save.
     */
    private void filemanager(String data) {
        Gson gson = new Gson();
        FileSignpicsEntity fileSignpicsEntity = gson.fromJson(data, FileSignpicsEntity.class);
        if (fileSignpicsEntity == null || fileSignpicsEntity.getData() == null) {
            return;
        }
        FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
        filemanagerEntity.setPath(fileSignpicsEntity.getData().getPath());
        filemanagerEntity.setName(fileSignpicsEntity.getData().getName());
        Log.i("jfljewoijfioeifo", "通过" + filemanagerEntity.getPath());
        // Runs on the main thread. The save sends this list as images, not photoList.
        // An item reaches the save only after its upload response arrives, and entries follow the
        // order in which responses arrive.
        filemanagerEntities.add(filemanagerEntity);
    }

    //============拍照=====================================================================================================================
    private static final int REQUEST_VIDEO_PERMISSIONS = 1;
    /**
     * Checked in initView; if any is missing, requestVideoPermissions either asks for all of them
     * or closes the screen.
     */
    private static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,  // 相机
            Manifest.permission.RECORD_AUDIO,  //录音
            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
    };
    private Dialog headDialog;

    /**
     * When the system says a rationale should be shown for any of these permissions, the screen
     * shows a toast and finishes instead of asking again.
     */
    private void requestVideoPermissions() {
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
     * False at the first permission not granted; an empty array gives true.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing coordinates default to 0, which then replaces the stored latitude and longitude.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            Log.i("FJKEOKJOFKE", "lat:   " + lat + "lng:   " + lng+"addname:   "+result);
            tvAddressName.setText(result);
        } else if (requestCode == 3 && resultCode == 1) {
            // The id comes back as a string and is parsed, so a non-numeric value throws here.
            create_user = Integer.parseInt(data.getStringExtra("id"));
            tvProjectManager.setText(data.getStringExtra("name"));
        } else {
            // Gallery results also land in this block with RESULT_OK; without an isPhoto extra
            // they take the video branch, where the videoPath check decides whether anything is
            // added.
            if (resultCode == RESULT_OK && data != null) {
                boolean isPhoto = data.getBooleanExtra("isPhoto", false);
                if (!isPhoto) {  //是视频
                    String videoPath = data.getStringExtra("videoPath");
                    long totalTime = data.getLongExtra("totalTime", 0);//视频时长
                    int videoWidth = data.getIntExtra("videoWidth", 0);  // 视频宽度
                    int videoHeight = data.getIntExtra("videoHeight", 0);  //视频高度
                    if (FileUtil.isNotEmpty(videoPath)) {
                        headDialog.dismiss();
                        Log.v("uri", "take-photo=" + videoPath);
                        FileBean fileBean = new FileBean();
                        fileBean.setUrl(videoPath);
                        fileBean.setPath(videoPath);
                        fileBean.setAdd(true);
                        // With nine entries the last one, the add tile when it is present, is
                        // replaced; otherwise the item goes before the last entry. Three photos
                        // plus the tile make four, and the new one is inserted at index 3.
                        if (photoList.size() == 9) {
                            photoList.remove(8);
                            photoList.add(fileBean);
                        } else if (photoList.size() < 9) {
                            photoList.add(photoList.size() - 1, fileBean);
                        }

                        addPhotoAdapter.notifyDataSetChanged();
                        File file = new File(videoPath);
                        upImage(file);
                    }

                } else { //是照片
                    String filePath = data.getStringExtra("imageUrl");
                    String type = data.getStringExtra("type");
                    Log.i("LDNFLKJEK", "FJLKSDJKFIMAGE:" + filePath);
                    // The grid shows the media uri while upFile resolves that uri back to a file
                    // path before uploading.
                    Uri imageUri = InspectionActivity.getMediaUriFromPath(mContext, filePath);
                    headDialog.dismiss();
                    Log.v("uri", "take-photo=" + filePath);
                    FileBean fileBean = new FileBean();
                    fileBean.setUrl(String.valueOf(imageUri));
                    fileBean.setPath(filePath);
                    fileBean.setAdd(true);
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBean);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBean);
                    }

                    addPhotoAdapter.notifyDataSetChanged();

                    upFile(imageUri);
                }
            }
            //相册
            if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK && photoType == 1) {//在手机相册中取照片
                //添加图片返回
                List<MediaFile> images = (List<MediaFile>) data.getSerializableExtra("selectItems");
                //显示选择的图片
                StringBuffer sb = new StringBuffer();
                sb.append("当前选中图片路径：\n\n");
                // Each selected file is added and uploaded on its own; the picker's count limit
                // keeps the total near nine, and a ninth insert replaces the add tile.
                for (int i = 0; i < images.size(); i++) {
                    sb.append(images.get(i).getPath()).append("\n\n");
                    String filePath = images.get(i).getPath();
                    // The extension check looks at the last four characters and is case-sensitive,
                    // so only ".mp4" files take the video path.
                    String substring = filePath.substring(filePath.length() - 4, filePath.length());
                    if (".mp4".equals(substring)) {//视频
                        File file = new File(filePath);
                        try {
                            long photoSize = FileImageVideoSizeUtil.getFileSize(file);
                            double v = FileImageVideoSizeUtil.FormetFileSize(photoSize, 3);
                            Log.i("GKPORKOGKORKOGKR", "AJFLKDJKFJK:" + v);
                            // Videos are uploaded only when FormetFileSize with argument 3 gives
                            // at most 15; larger ones show a toast and are not added to the grid.
                            if (v <= 15) {
                                FileBean fileBean = new FileBean();
                                fileBean.setUrl(filePath);
                                fileBean.setPath(filePath);
                                fileBean.setAdd(true);
                                if (photoList.size() == 9) {
                                    photoList.remove(8);
                                    photoList.add(fileBean);
                                } else if (photoList.size() < 9) {
                                    photoList.add(photoList.size() - 1, fileBean);
                                }

                                addPhotoAdapter.notifyDataSetChanged();
                                upImage(file);
                            } else {
                                showToast("视频太大，无法上传");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Uri imageUri = InspectionActivity.getMediaUriFromPath(mContext, filePath);
                        FileBean fileBean = new FileBean();
                        fileBean.setUrl(String.valueOf(imageUri));
                        fileBean.setPath(filePath);
                        fileBean.setAdd(true);
                        if (photoList.size() == 9) {
                            photoList.remove(8);
                            photoList.add(fileBean);
                        } else if (photoList.size() < 9) {
                            photoList.add(photoList.size() - 1, fileBean);
                        }

                        addPhotoAdapter.notifyDataSetChanged();
                        upFile(imageUri);
                    }
                }
                Log.i("gkropojgr", "jflkdj:" + sb.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending authorisation runnable keeps it from setting button text after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
