/*
 * Screen where a user rejects, re-checks or accepts an item: it collects a description, a deadline
 * date and up to nine photos or videos, then submits them through the ProjectEventDetails
 * presenter. Intent extras set the mode: state sets the labels and whether the deadline row shows,
 * and typeState chooses between the two presenter submit calls. Media come from the camera screens
 * or the image picker through onActivityResult. Each item appears at once as a tile in photoList
 * and is uploaded on its own, and each successful upload's server path is appended to
 * filemanagerEntities. On submit those server paths go into the request, and either presenter
 * callback closes the screen with result code 1.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PostHiddenDangersEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectEventDetailsPresenter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds two parallel lists: photoList for what the grid shows and filemanagerEntities for what the
 * server has accepted, matched by index in the click and delete handlers.
 */
public class EventRejectActivity extends MvpBaseActivity<ProjectEventDetailsContract.Presenter>
        implements ProjectEventDetailsContract.View {


    @BindView(R.id.etChangeRemark)
    TextView etChangeRemark;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.rvRejectPhoto)
    RecyclerView rvRejectPhoto;

    private String title;//主页传来的整改，复查，验收
    private int state;//主页传来的 状态，0代表整改详情(要加驳回时间)，其他的代表 复查详情和验收详情
    /**
     * Chosen calendar dates and their yyyy-MM-dd strings, written by the calendar listeners; the
     * confirm button clears only the strings, so an empty startTime means nothing was picked since
     * the last confirm.
     */
    Date startDate;
    String startTime;
    Date endDate;
    String endTime;
    CalendarView mCalendarView;
    TextView tvCalendarSure, tvCalendarTitle;
    private Dialog timeSelectDialog;
    AddEventPhotoAdapter addPhotoAdapter;
    /**
     * Tiles shown in the grid. While fewer than nine media are held, the last entry is the add
     * tile. The result handlers stop growth at nine entries by swapping the last entry for the new
     * item instead of inserting.
     */
    private List<FileBean> photoList = new ArrayList<>();
    /**
     * Server-side records of finished uploads, appended by filemanager in completion order; a tile
     * whose upload failed or is still pending has no entry here.
     */
    private List<FilemanagerEntity> filemanagerEntities = new ArrayList<>();
    @BindView(R.id.rlTime)
    LinearLayout rlTime;
    @BindView(R.id.tvImage)
    TextView tvImage;
    @BindView(R.id.tvRemarkTip)
    TextView tvRemarkTip;
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;
    private int multiple_id;
    private LoginEntity loginEntity;

    /**
     * Server paths sent with the submit, filled from filemanagerEntities when the submit button is
     * pressed.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Stored location read in initView; when it is absent the submit uses fixed fallback
     * coordinates and an empty address.
     */
    private LocationCityEntity mCityEntity;
    /**
     * Chooses the submit endpoint: 2 calls posthiddenDangers, 4 calls postHiddenDangersAudit, and
     * any other value makes the submit button do nothing.
     */
    private int typeState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_reject;
    }

    @Override
    protected void initView() {
        // Both objects are read from preferences once; loginEntity supplies the access token for
        // every submit.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mCityEntity = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // state defaults to 0, so a missing extra opens the reject mode with the deadline row
        // visible.
        state = intent.getIntExtra("state", 0);
        multiple_id = intent.getIntExtra("multiple_id", 0);//父类id
        typeState = intent.getIntExtra("typeState", 0);
        tvTitle.setText(title);
        // Only 0, 1 and 2 restyle the screen; any other value keeps the layout's own labels.
        if (state == 0) {//整改
            rlTime.setVisibility(View.VISIBLE);
            tvRemarkTip.setText("添加驳回描述：");
            tvReject.setText("驳回");
            tvReject.setBackgroundResource(R.drawable.shape_solid_red_can_commit_bg);
            tvImage.setText("驳回图片");
        } else if (state == 1) {//复查
            // The deadline row is hidden, yet tvTime still holds today's date and is still sent as
            // the deadline on submit.
            rlTime.setVisibility(View.GONE);
            tvRemarkTip.setText("添加复查描述：");
            tvReject.setText("复查通过");
            tvReject.setBackgroundResource(R.drawable.shape_solid_blue_can_commit_bg);
            tvImage.setText("复查图片");
        } else if (state == 2) {//验收
            rlTime.setVisibility(View.GONE);
            tvRemarkTip.setText("添加验收描述：");
            tvReject.setText("验收通过");
            tvReject.setBackgroundResource(R.drawable.shape_solid_blue_can_commit_bg);
            tvImage.setText("验收图片");
        }
        //获得系统时间，并显示
        String eventTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date in yyyy-MM-dd, the same format the calendar writes, because the submit
        // appends a time to this text.
        tvTime.setText(eventTime);
        // Seeds the grid with the add tile, which must stay last while slots remain, because the
        // result handlers insert new media just before it.
        photoList.add(new FileBean(true));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvRejectPhoto.setLayoutManager(layoutManager);
        addPhotoAdapter = new AddEventPhotoAdapter(photoList);
        rvRejectPhoto.setAdapter(addPhotoAdapter);

        //请求录音权限
        if (!hasPermissionsGranted(VIDEO_PERMISSIONS) && CheckPermission.getRecordState() != 1) {
            // Asked only when some entry of VIDEO_PERMISSIONS is missing and
            // CheckPermission.getRecordState() does not return 1; requestVideoPermissions may
            // close the screen if the user already declined.
            requestVideoPermissions();
        }
        // The list holds a permission only the system is granted, so the date dialog is built
        // whether or not the request is made.
        initTimeDialog();
    }


    @Override
    protected void initData() {
        // The Boolean tag is the grid's visibility switch state; onViewClicked casts it, so it
        // must be set before any tap on the switch.
        ivSwitch.setTag(false);
        addPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile is told apart by isAdd plus a null URL, because captured and picked
                // media also call setAdd(true) but carry a URL.
                if (photoList.get(position).isAdd() && photoList.get(position).getUrl() == null) {
                    requestPermission();
                } else {
                    List<String> urls = new ArrayList<>();
                    // Tiles are matched to uploads by index; a tile with no uploaded entry at its
                    // index, because it is still uploading or failed, gets a toast instead of the
                    // viewer, and the viewer is given the server path rather than the local file.
                    if (position < filemanagerEntities.size() && !TextUtils.isEmpty(filemanagerEntities.get(position).getPath())) {
                        urls.add(
                                filemanagerEntities.get(position).getPath()
                        );
                        startActivity(new Intent(EventRejectActivity.this, ImageViewerActivity.class).putStringArrayListExtra("urls",
                                (ArrayList<String>) urls));
                    } else {
                        showToast("上传处理中……");
                    }
                }
            }
        });
        addPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Passes the uploaded server path at the same index, or an empty string
                        // when that upload has not arrived, plus the tile's own URL; deleteImage
                        // uses the first to prune uploads and the second to prune tiles.
                        deleteImage(position < filemanagerEntities.size() ? filemanagerEntities.get(position).getPath() : "", photoList.get(position).getUrl());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected ProjectEventDetailsContract.Presenter getPresenter() {
        return new ProjectEventDetailsPresenter();
    }


    /**
     * Part of the view contract; this screen leaves both of these callbacks empty.
     */
    @Override
    public void mergedAbnormalHdId(DangersisEntity dangersisEntity) {

    }

    @Override
    public void mergedAbnormalHdDynamic(List<DynamicEntity> dynamicEntityList) {

    }

    /**
     * 删除图片
     */
    private void deleteImage(String url, String path) {
        // Removes every tile whose URL equals path and every uploaded entry whose path equals url,
        // so duplicates are removed together.
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA " + filemanagerEntities.size());
        Log.i("JFOIEJOIRJFIOEJ", "SIZEAsssss " + photoList.size());
        Iterator iterator = photoList.iterator();
        while (iterator.hasNext()) {
            FileBean next = (FileBean) iterator.next();
            if (path.equals(next.getUrl())) {
                iterator.remove();
            }
        }
        Log.i("JFOIEJOIRJFIOEJ", "SIZEAsssss2  " + photoList.size());
        // The count is taken before the uploaded entry is removed: nine uploads means the grid had
        // no add tile, so one is appended to reopen a slot after the deletion.
        if (filemanagerEntities.size() == 9) {
            photoList.add(new FileBean(true));
        }
        Iterator iterator1 = filemanagerEntities.iterator();
        while (iterator1.hasNext()) {
            FilemanagerEntity next = (FilemanagerEntity) iterator1.next();
            if (url.equals(next.getPath())) {
                iterator1.remove();
            }
        }
        // Hands photoList to the adapter again and redraws the whole grid.
        addPhotoAdapter.setNewData(photoList);
        addPhotoAdapter.notifyDataSetChanged();
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA2 " + filemanagerEntities.size());
    }


    @Override
    public void posthiddenDangers(Object object) {
        // Result code 1 is what this screen returns after either submit callback; the response
        // object is not read.
        setResult(1);
        finish();
    }


    @Override
    public void postHiddenDangersAudit(Object object) {
        setResult(1);
        finish();
    }


    /**
     * 日历选择pop
     */
    private void initTimeDialog() {
        // Built once from initView and reused; each tap on the date only shows it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_select_layout, null);
        timeSelectDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
        tvCalendarSure = view.findViewById(R.id.tvSure);
        tvCalendarTitle = view.findViewById(R.id.tvCalendarTitle);
        mCalendarView = view.findViewById(R.id.appoint_calendar);
        //type==1 选择一次时间   type==2 选择开始和结束时间
        mCalendarView.setType(1);
        // The confirm logic is given the same type, so it expects only startTime.
        initCalendarView(1);

        // Starts on the first title; the scroll listener then follows the last visible position,
        // so titles needs an entry for every position of the calendar list.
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


    private void initCalendarView(int type) {
        // Confirm handler: type 1 needs a start date and writes it unchanged, while type 2 needs
        // both dates and writes start~end. Either way the tvTime text is later sent with "
        // 23:59:59" appended.
        tvCalendarSure.setOnClickListener(view -> {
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
            // Clearing the strings forces a fresh pick before the next confirm; closing the dialog
            // without confirming leaves tvTime unchanged.
            startTime = "";
            endTime = "";
            timeSelectDialog.dismiss();
        });

        // End-date listener; only the range mode reads endTime.
        mCalendarView.setETimeSelListener(new CalendarView.CalendatEtimSelListener() {
            @Override
            public void onETimeSelect(Date date) {
                if (date != null) {
                    endDate = date;
                    endTime = Utils.getFormatTime(date, "yyyy-MM-dd");

                }
            }
        });

        // Null dates are ignored, so an earlier pick survives.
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
     * Media source dialog, built lazily on first use by requestPermission and dismissed again in
     * onActivityResult.
     */
    private Dialog headDialog;

    /**
     * 动态获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {

        // Storage and camera are checked through PackageManager by name; all three must be granted
        // before the source dialog opens.
        PackageManager pm = getPackageManager();
        boolean permission_readStorage = (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_writeStorage = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_camera = (pm.checkPermission("android.permission.CAMERA", getPackageName()) == PackageManager.PERMISSION_GRANTED);

        if (permission_camera && permission_writeStorage && permission_readStorage) {

            // Built on the first tap only; later taps reuse the same dialog and its listeners.
            if (headDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button takePhoto = view.findViewById(R.id.take_photo);
                Button selectPhoto = view.findViewById(R.id.select_photo);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                takePhoto.setOnClickListener(v -> {
                    // photoType records the source because the camera screens and the picker both
                    // answer with request code 1; onActivityResult reads it to decide whether to
                    // run the picker branch.
                    photoType = 0;
                    headDialog.dismiss();
                    // Lollipop and later use VideoCameraActivity, older versions
                    // CaptureImageVideoActivity; both results are read by the same isPhoto branch
                    // in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(EventRejectActivity.this, VideoCameraActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        //跳转到视频界面
                        Intent intent = new Intent();
                        intent.setClass(EventRejectActivity.this, CaptureImageVideoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                });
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
            // Without all three, the request is made with the same code as the recording request,
            // and the dialog is not shown on this tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_VIDEO_PERMISSIONS);
        }
    }

    private void requestVideoPermissions() {
        // Android returns a true rationale once the user has declined one of these permissions;
        // the screen then shows a toast and closes instead of asking again.
        if (shouldShowRequestPermissionRationale(VIDEO_PERMISSIONS)) {
            Toast.makeText(this, "您没有相机和录音权限，请到系统设置里授权", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, REQUEST_VIDEO_PERMISSIONS);
        }
    }

    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        // True as soon as any permission in the array needs a rationale.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPermissionsGranted(String[] permissions) {
        // False on the first missing permission; an empty array counts as granted.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    /**
     * Request code shared by the recording request and the storage and camera request in
     * requestPermission.
     */
    private static final int REQUEST_VIDEO_PERMISSIONS = 1;
    private static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    private void initPicker() {
        // Remaining slots, counted from the shown tiles without the add tile. For example, 3 tiles
        // give a limit of 6 picks. Pending uploads are counted too.
        int mix = 10 - photoList.size();
        // Pictures and videos are both offered; the selection comes back under
        // REQUEST_SELECT_IMAGES_CODE with the selectItems extra.
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)//是否展示图片
                .showVideo(true)//是否展示视频
                .setMaxCount(mix)//最大选择图片数量
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE); // REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    /**
     * Equal to the camera request code 1, which is why onActivityResult also checks photoType.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * 0 after choosing the camera, 1 after choosing the picker; it stays 0 until a choice is made.
     */
    private int photoType;

    @OnClick({R.id.ivBack, R.id.ivSwitch, R.id.tvReject, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSwitch:
                // Tag true means the grid is shown; each tap flips the tag, the icon and the
                // grid's visibility together.
                if ((Boolean) ivSwitch.getTag()) {
                    ivSwitch.setTag(false);
                    ivSwitch.setImageResource(R.mipmap.switch_close);
                    rvRejectPhoto.setVisibility(View.GONE);
                } else {
                    ivSwitch.setTag(true);
                    ivSwitch.setImageResource(R.mipmap.switch_open);
                    rvRejectPhoto.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvReject:
                // typeState picks the endpoint and state picks the action: state 0 sends
                // action_flag 0 and needs a description, while any other state sends action_flag 1
                // with the description optional.
                if (typeState == 2) {
                    if (state == 0) {
                        //驳回按钮验证条件
                        PostHiddenDangersEntity postHiddenDangersEntity = new PostHiddenDangersEntity();
                        postHiddenDangersEntity.setMultiple_id(multiple_id);
                        postHiddenDangersEntity.setDesc(etChangeRemark.getText().toString());
                        // Sent as the date text plus an end-of-day time, so yyyy-MM-dd becomes
                        // yyyy-MM-dd 23:59:59.
                        postHiddenDangersEntity.setDeadline(tvTime.getText().toString() + " 23:59:59");
                        postHiddenDangersEntity.setAction_flag(0);
                        if (mCityEntity != null) {
                            postHiddenDangersEntity.setLng(mCityEntity.getLongitude1());
                            postHiddenDangersEntity.setLat(mCityEntity.getLatitude1());
                            postHiddenDangersEntity.setAddress_name(mCityEntity.getAddress());
                        } else {
                            postHiddenDangersEntity.setLng(120.250240);
                            postHiddenDangersEntity.setLat(30.471423);
                            postHiddenDangersEntity.setAddress_name("");
                        }
                        // An empty description stops the submit with a toast before any paths are
                        // gathered.
                        if (TextUtils.isEmpty(etChangeRemark.getText().toString())) {
                            showToast("驳回描述不能为空");
                            return;
                        } else if (filemanagerEntities != null && filemanagerEntities.size() > 0) {
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                pathList.add(filemanagerEntities.get(i).getPath());
                            }
                        }
                        postHiddenDangersEntity.setPics(pathList);
                        // The screen stays open until the presenter calls posthiddenDangers back.
                        mPresenter.posthiddenDangers(postHiddenDangersEntity, loginEntity.getAccess());
                    } else {//复查按钮
                        PostHiddenDangersEntity postHiddenDangersEntity = new PostHiddenDangersEntity();
                        postHiddenDangersEntity.setMultiple_id(multiple_id);
                        postHiddenDangersEntity.setDesc(etChangeRemark.getText().toString());
                        postHiddenDangersEntity.setDeadline(tvTime.getText().toString() + " 23:59:59");
                        // A non-zero state means approval, so there is no description check here.
                        postHiddenDangersEntity.setAction_flag(1);
                        if (mCityEntity != null) {
                            postHiddenDangersEntity.setLng(mCityEntity.getLongitude1());
                            postHiddenDangersEntity.setLat(mCityEntity.getLatitude1());
                            postHiddenDangersEntity.setAddress_name(mCityEntity.getAddress());
                        } else {
                            postHiddenDangersEntity.setLng(120.250240);
                            postHiddenDangersEntity.setLat(30.471423);
                            postHiddenDangersEntity.setAddress_name("");
                        }
                        if (filemanagerEntities != null && filemanagerEntities.size() > 0) {
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                pathList.add(filemanagerEntities.get(i).getPath());
                            }
                        }
                        postHiddenDangersEntity.setPics(pathList);
                        mPresenter.posthiddenDangers(postHiddenDangersEntity, loginEntity.getAccess());

                    }
                } else if (typeState == 4) {
                    if (state == 0) {
                        //驳回按钮验证条件
                        PostHiddenDangersEntity postHiddenDangersEntity = new PostHiddenDangersEntity();
                        // Builds the same request as the typeState 2 branch; only the presenter
                        // method differs.
                        postHiddenDangersEntity.setMultiple_id(multiple_id);
                        postHiddenDangersEntity.setDesc(etChangeRemark.getText().toString());
                        postHiddenDangersEntity.setDeadline(tvTime.getText().toString() + " 23:59:59");
                        postHiddenDangersEntity.setAction_flag(0);
                        if (mCityEntity != null) {
                            postHiddenDangersEntity.setLng(mCityEntity.getLongitude1());
                            postHiddenDangersEntity.setLat(mCityEntity.getLatitude1());
                            postHiddenDangersEntity.setAddress_name(mCityEntity.getAddress());
                        } else {
                            postHiddenDangersEntity.setLng(120.250240);
                            postHiddenDangersEntity.setLat(30.471423);
                            postHiddenDangersEntity.setAddress_name("");
                        }
                        if (TextUtils.isEmpty(etChangeRemark.getText().toString())) {
                            showToast("驳回描述不能为空");
                            return;
                        } else if (filemanagerEntities != null && filemanagerEntities.size() > 0) {
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                pathList.add(filemanagerEntities.get(i).getPath());
                            }
                        }
                        postHiddenDangersEntity.setPics(pathList);
                        // Answered by postHiddenDangersAudit, which closes the screen.
                        mPresenter.postHiddenDangersAudit(postHiddenDangersEntity, loginEntity.getAccess());

                    } else {//验收
                        PostHiddenDangersEntity postHiddenDangersEntity = new PostHiddenDangersEntity();
                        postHiddenDangersEntity.setMultiple_id(multiple_id);
                        postHiddenDangersEntity.setDesc(etChangeRemark.getText().toString());
                        postHiddenDangersEntity.setDeadline(tvTime.getText().toString() + " 23:59:59");
                        postHiddenDangersEntity.setAction_flag(1);
                        if (mCityEntity != null) {
                            postHiddenDangersEntity.setLng(mCityEntity.getLongitude1());
                            postHiddenDangersEntity.setLat(mCityEntity.getLatitude1());
                            postHiddenDangersEntity.setAddress_name(mCityEntity.getAddress());
                        } else {
                            postHiddenDangersEntity.setLng(120.250240);
                            postHiddenDangersEntity.setLat(30.471423);
                            postHiddenDangersEntity.setAddress_name("");
                        }
                        if (filemanagerEntities != null && filemanagerEntities.size() > 0) {
                            for (int i = 0; i < filemanagerEntities.size(); i++) {
                                pathList.add(filemanagerEntities.get(i).getPath());
                            }
                        }
                        postHiddenDangersEntity.setPics(pathList);
                        mPresenter.postHiddenDangersAudit(postHiddenDangersEntity, loginEntity.getAccess());

                    }
                }

                break;
            case R.id.tvTime:
                if (timeSelectDialog != null) {
                    Log.v("timeSelectDialog", "start");
                    timeSelectDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This block runs for any request code and tells video from photo results only by the
        // isPhoto extra, which defaults to false.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean isPhoto = data.getBooleanExtra("isPhoto", false);

            // A missing or false isPhoto is treated as a video and read from videoPath.
            if (!isPhoto) {
                String videoPath = data.getStringExtra("videoPath");
                long totalTime = data.getLongExtra("totalTime", 0);
                int videoWidth = data.getIntExtra("videoWidth", 0);
                int videoHeight = data.getIntExtra("videoHeight", 0);

                if (FileUtil.isNotEmpty(videoPath)) {
                    // headDialog already exists here, since both the camera and the picker are
                    // started from it.
                    headDialog.dismiss();
                    Log.v("uri", "take-photo=" + videoPath);
                    FileBean fileBean = new FileBean();
                    fileBean.setUrl(videoPath);
                    fileBean.setPath(videoPath);
                    fileBean.setAdd(true);
                    // Grid cap: at nine entries the last one is replaced by the new item, and
                    // below nine the item goes before the add tile. For example, [a, b, add]
                    // becomes [a, b, new, add].
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBean);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBean);
                    }
                    // The tile appears before the upload finishes; its server entry arrives later
                    // through filemanager.
                    addPhotoAdapter.notifyDataSetChanged();
                    File file = new File(videoPath);
                    upImage(file);
                }
            } else {
                String imageUrl = data.getStringExtra("imageUrl");
                String type = data.getStringExtra("type");
                Log.i("LDNFLKJEK", "FJLKSDJKFIMAGE:" + imageUrl);
                // The tile keeps the content Uri string as its URL and the raw path as its path;
                // upFile later turns the Uri back into a file path for the upload.
                Uri imageUri = InspectionActivity.getMediaUriFromPath(mContext, imageUrl);

                headDialog.dismiss();
                Log.v("uri", "take-photo=" + imageUrl);
                FileBean fileBean = new FileBean();
                fileBean.setUrl(String.valueOf(imageUri));
                fileBean.setPath(imageUrl);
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

        /***
         * 选择相片
         */
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK && photoType == 1) {
            // Picker results reach this block after the one above, and only when the picker was
            // the chosen source.
            List<MediaFile> mediaFiles = (List<MediaFile>) data.getSerializableExtra("selectItems");
            // The buffer only collects the paths for the log line after the loop.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("当前选中图片路径：\n\n");
            for (int i = 0; i < mediaFiles.size(); i++) {
                stringBuffer.append(mediaFiles.get(i).getPath() + "\n\n");
                String path = mediaFiles.get(i).getPath();

                // The type comes from the last four characters: only names ending in .mp4 are
                // taken as video, and anything else as an image.
                String substring = path.substring(path.length() - 4, path.length());
                if (substring.equals(".mp4")) {

                    File file = new File(path);
                    try {
                        long fileS = FileImageVideoSizeUtil.getFileSize(file);
                        // The size value for unit code 3 must be at most 15, or the video is
                        // refused with a toast and gets no tile.
                        double v = FileImageVideoSizeUtil.FormetFileSize(fileS, 3);
                        Log.i("GKPORKOGKORKOGKR", "AJFLKDJKFJK:" + v);
                        if (v <= 15) {
                            FileBean fileBean = new FileBean();
                            fileBean.setUrl(path);
                            fileBean.setPath(path);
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
                    // Same Uri and path split as the captured photo above.
                    Uri imageUri = InspectionActivity.getMediaUriFromPath(mContext, path);

                    FileBean fileBean = new FileBean();
                    fileBean.setUrl(String.valueOf(imageUri));
                    fileBean.setPath(path);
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
            Log.i("gkropojgr", "jflkdj:" + stringBuffer.toString());
        }
    }

    private static final int PICK_FROM_CAMERA = 111;
    private static final int PICK_FROM_FILE = 3;
    private String imgPath;
    private Uri photoUri;

    /**
     * @describe 图片上传接口
     */
    private void upFile(Uri imageUri) {
        Log.v("uri", "take-photo=" + photoUri);
        // Resolves the Uri to a file path; when that fails the tile stays in the grid but nothing
        // is uploaded, so it never gets a server entry.
        imgPath = FileUtils.getPhotoPathFromContentUri(this, imageUri);
        Log.v("uri", "take-photo=ddddddd" + imgPath);
        if (FileUtils.isEmpty(imgPath)) {
            showToast("请重新选择图片!");
            return;
        } else {
            List<File> files = new ArrayList<>();
            File file = new File(imgPath);
            upImage(file);
        }
    }

    private void upImage(File file) {
        Log.v("uri", "take-photoDDDDD=" + file);

        // Uploads through OkUtils; the callback turns each outcome into UI work through
        // runOnUiThread.
        OkUtils.getInstance().Filemanager(file, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A failed request only shows a toast; the tile remains without a server entry.
                Log.e("onFailure", e.getMessage() + "");

                EventRejectActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EventRejectActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });


            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body string and success flag are taken here and captured by the Runnable, so
                // the UI code works only on plain values.
                String data = response.body().string();
                boolean successful = response.isSuccessful();
                EventRejectActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response outside the 2xx range is reported the same way as a failure.
                        if (!successful) {
                            Toast.makeText(EventRejectActivity.this, "失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        filemanager(data);
                    }
                });
            }
        });

    }

    private void filemanager(String data) {

        Gson gson = new Gson();
        // Responses without a data object count as failures and add nothing.
        FileSignpicsEntity fileSignpicsEntity = gson.fromJson(data, FileSignpicsEntity.class);
        if (fileSignpicsEntity == null || fileSignpicsEntity.getData() == null) {
            Toast.makeText(EventRejectActivity.this, "失败", Toast.LENGTH_SHORT).show();
            return;
        }
        FilemanagerEntity filemanagerEntity = new FilemanagerEntity();
        filemanagerEntity.setPath(fileSignpicsEntity.getData().getPath());
        filemanagerEntity.setName(fileSignpicsEntity.getData().getName());
        Log.i("jfljewoijfioeifo", "通过" + filemanagerEntity.getPath());
        // Appended in completion order, which the index pairing with photoList relies on.
        filemanagerEntities.add(filemanagerEntity);
    }


}
