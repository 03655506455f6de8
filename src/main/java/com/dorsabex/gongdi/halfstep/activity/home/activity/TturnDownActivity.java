/*
 * Screen for rejecting a rectification with a remark and attached photos or videos. initView reads
 * the shop, check and multiple ids from the launch intent and loads the saved login. It also
 * builds a two-column grid over photoList, which starts with one "add" placeholder. Tapping the
 * placeholder checks storage and camera permissions, then opens a bottom dialog offering camera
 * capture or the ImagePicker gallery. Tapping any other entry opens it in ImageViewerActivity. The
 * submit button sends check_action through the presenter, and the presenter's success callback
 * shows a toast, posts MessageEventPosition("1") on EventBus and closes the screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.CaptureImageVideoActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.VideoCameraActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.CheckPermission;
import com.dorsabex.gongdi.halfstep.adapter.AddEventPhotoAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ChecksEntity;
import com.dorsabex.gongdi.halfstep.entity.DetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MessageEventPosition;
import com.dorsabex.gongdi.halfstep.mvp.contract.AnExaminationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.AnExaminationPresenter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.GridSpacingItemDecoration;
import com.dorsabex.gongdi.halfstep.utils.DensityUtil;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.image.GlideLoader;
import com.xzh.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 驳回整改
 */
public class TturnDownActivity extends MvpBaseActivity<AnExaminationContract.Presenter> implements AnExaminationContract.View {
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    private LoginEntity loginEntity;
    /**
     * Filled from intent extras in initView and passed unchanged to the presenter; an empty or
     * absent multiple_id blocks submission in onViewClicked.
     */
    private String shopid, checkid, multiple_id;

    /**
     * Backing list of the grid; the adapter and click listeners index it directly by position, so
     * list order is grid order.
     */
    private List<FileBean> photoList;
    private AddEventPhotoAdapter addPhotoAdapter;
    /**
     * Built lazily on the first tap that passes the permission check, then reused, so its button
     * listeners are attached only once.
     */
    private Dialog headDialog;
    /**
     * Set to 0 before launching the camera and 1 before launching the gallery picker.
     */
    private int photoType;
    /**
     * Shared request code for the camera activities, the image picker and the storage/camera
     * permission request in requestPermission.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;
    private final static int REQUEST_VIDEO_PERMISSIONS = 0x01;

    /**
     * Checked as a group at startup: hasPermissionsGranted needs every entry, and a rationale for
     * any one of them closes the screen.
     */
    private static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    /**
     * Extra keys here must match the keys initView reads; a missing extra arrives as null.
     */
    public static void start(Context mContext, String shopid, String checkid, String multiple_id) {
        Intent starter = new Intent(mContext, TturnDownActivity.class);
        starter.putExtra("shopid", shopid);
        starter.putExtra("checkid", checkid);
        starter.putExtra("multiple_id", multiple_id);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tturn_down;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        shopid = intent.getStringExtra("shopid");
        checkid = intent.getStringExtra("checkid");
        multiple_id = intent.getStringExtra("multiple_id");
        // Supplies the access value sent with check_action on submit.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        tvTitleName.setText("驳回整改");
        photoList = new ArrayList<>();
        // FileBean(true) is the placeholder entry; the item click listener recognises it through
        // isAdd().
        photoList.add(new FileBean(true));

        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvPhoto.setHasFixedSize(true);
        // Disabling nested scrolling and focus keeps the grid from taking scroll or focus from the
        // surrounding layout.
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setFocusable(false);
        // The 6 dp gap is converted to pixels for the current screen density before it reaches the
        // decoration.
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 6), false));
        rvPhoto.setAdapter(addPhotoAdapter = new AddEventPhotoAdapter(photoList));

        rvPhoto.setAdapter(addPhotoAdapter);
        // Must run after the adapter is assigned, because initListener dereferences
        // addPhotoAdapter.
        initListener();

        // Asks only when at least one video permission is missing and
        // CheckPermission.getRecordState() does not return 1.
        if (!hasPermissionsGranted(VIDEO_PERMISSIONS) && CheckPermission.getRecordState() != 1) {
            requestVideoPermissions();
        }
    }

    /**
     * If Android says any permission needs a rationale, the user is told to grant it in system
     * settings and the screen closes; otherwise the system permission prompt is shown.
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
     * Returns true on the first permission needing a rationale; an empty array yields false.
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
     * Returns false at the first permission not granted; an empty array yields true.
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

    private void initListener() {
        addPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (photoList.get(position).isAdd()) {
                    requestPermission();
                } else {
                    // The viewer receives a one-element list holding only the tapped entry's path.
                    List<String> urls = new ArrayList<>();
                    urls.add(photoList.get(position).getPath());
                    startActivity(new Intent(TturnDownActivity.this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) urls));
                }
            }
        });

        addPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:// 删除
                        // Removes by grid position and redraws the whole grid, since every later
                        // position shifts down by one.
                        photoList.remove(position);
                        addPhotoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Checks permissions through PackageManager for this app's package name, not through
     * ActivityCompat.
     */
    @TargetApi(23)
    private void requestPermission() {
        PackageManager pm = TturnDownActivity.this.getPackageManager();
        boolean permission_readStorage = (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_writeStorage = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_camera = (pm.checkPermission("android.permission.CAMERA", getPackageName()) == PackageManager.PERMISSION_GRANTED);
        //检查相机及读写SD卡是否有权限
        if (permission_camera && permission_writeStorage && permission_readStorage) {
            if (headDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button takePhoto = (Button) view.findViewById(R.id.take_photo);
                Button selectPhoto = (Button) view.findViewById(R.id.select_photo);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

                takePhoto.setOnClickListener(view1 -> {
                    photoType = 0;
                    headDialog.dismiss();
                    // Lollipop and later capture with VideoCameraActivity, older devices with
                    // CaptureImageVideoActivity; both report back under the same request code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(this, VideoCameraActivity.class);
                        startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, CaptureImageVideoActivity.class);
                        startActivityForResult(intent, REQUEST_SELECT_IMAGES_CODE);
                    }

                });
                selectPhoto.setOnClickListener(view1 -> {
                    photoType = 1;
                    headDialog.dismiss();
                    initPicker();
                });
                btnCancel.setOnClickListener(view1 -> headDialog.dismiss());
            }
            headDialog.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_SELECT_IMAGES_CODE);
        }
    }

    private void initPicker() {//选择多图
        // The limit is 9 minus the current list size, placeholder included. For example, the
        // placeholder plus 3 photos gives 9 - 4 = 5 more selections.
        final int maxCount = 9 - photoList.size();
        ImagePicker.getInstance()
                .setTitle("相册与视频")
                .showImage(true)
                .showVideo(true)
                .setMaxCount(maxCount)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected AnExaminationContract.Presenter getPresenter() {
        return new AnExaminationPresenter();
    }

    @Override
    public void shops(CheckItemEntity checkItemEntity) {

    }

    /**
     * Success callback from the presenter after check_action; it closes this screen, so it runs
     * once per successful submit.
     */
    @Override
    public void check_action(Object object) {
        showToast("驳回成功");
        EventBus.getDefault().post(new MessageEventPosition("1"));
        finish();
    }

    @Override
    public void checks(ChecksEntity checksEntity) {

    }

    @Override
    public void shop_details(DetailsEntity detailsEntity) {

    }

    @Override
    public void appChecks(CheckItemEntity checkItemEntity) {

    }

    @OnClick({R.id.rl_back, R.id.btTurnDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btTurnDown:
                // Submitting requires a non-empty multiple_id; the remark text is sent as typed,
                // even when empty.
                if (!TextUtils.isEmpty(multiple_id)){
                    mPresenter.check_action(shopid, checkid, "0", multiple_id, etRemark.getText().toString(), loginEntity.getAccess());
                }else {
                    showToast("暂未整改");
                }
                break;
        }
    }
}
