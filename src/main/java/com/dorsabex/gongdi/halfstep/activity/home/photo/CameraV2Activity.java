/*
 * Runs a camera screen that shows a live preview, takes a photo and lets the user draw over it. It
 * then renders the panel holding the photo, the strokes, the user's company, name, address and
 * phone, and a timestamp into one JPEG, uploads it, and returns the uploaded file record to the
 * caller. Control flows from the shutter click to mPictureCallback, which decodes and rotates the
 * image on a worker thread. The result goes through mHandler message 1 to previewPhoto, then on
 * confirm to addWater, upFile and setResult. The fields camera, mPreview, isCamera and
 * isFirstEnter decide whether a resume reopens the camera. Opening and releasing are both posted
 * to mHandler with the same 100 ms delay, so they run in the order they were posted.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cqf.fenglib.utils.db.ShowSP;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.BaseResponse;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.LoginResult;
import com.dorsabex.gongdi.halfstep.entity.PaintColorBean;
import com.dorsabex.gongdi.halfstep.utils.DoodleView;
import com.dorsabex.gongdi.halfstep.utils.ImageUtil;
import com.dorsabex.gongdi.halfstep.utils.SpConfig;
import com.dorsabex.gongdi.halfstep.utils.UpFilesListener;
import com.dorsabex.gongdi.halfstep.utils.UpImgRes;
import com.dorsabex.gongdi.halfstep.utils.Utils;
import com.dorsabex.gongdi.halfstep.utils.imagePhoto.CameraPreview;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraV2Activity extends AppCompatActivity {
    @BindView(R.id.flContent)
    FrameLayout flContent;
    /**
     * Null whenever the camera is released; pauseCamera sets it to null, and both open paths check
     * for null so an instance that is still held is reused instead of opened twice.
     */
    Camera camera = null;
    /**
     * Written to disk by saveImageToFile only when non-null; a null buffer is just logged there.
     */
    private byte[] buffer = null;

    private final int TYPE_FILE_IMAGE = 1; // 表示正在处理图片
    private final int TYPE_FILE_VIDEO = 2; // 表示正在处理视频

    int maxNum = 10;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.ivTake)
    ImageView ivTake;
    @BindView(R.id.ivChange)
    ImageView ivChange;
    @BindView(R.id.ivSure)
    ImageView ivSure;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;
    @BindView(R.id.rlColor)
    RelativeLayout rlColor;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.doodleView)
    DoodleView mDoodleView;
    @BindView(R.id.ivFinish)
    ImageView ivFinish;
    @BindView(R.id.ivRevoke)
    ImageView ivRevoke;
    @BindView(R.id.rlChose)
    RelativeLayout rlChose;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvReTake)
    TextView tvReTake;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * True only until the first resetCamera call, so the onResume that follows onCreate does not
     * build a second preview on top of the one onCreate already schedules.
     */
    boolean isFirstEnter = true;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.ivOrange)
    ImageView ivOrange;
    @BindView(R.id.ivYellow)
    ImageView ivYellow;
    @BindView(R.id.ivGreen)
    ImageView ivGreen;
    @BindView(R.id.ivBlue)
    ImageView ivBlue;

    List<FileBean> localAllPhotos = new ArrayList<>();//本地所有照片
    Camera.Parameters parameters;

    List<PaintColorBean> paintColorList = new ArrayList<>();//画笔颜色列表

    /**
     * Index of the highlighted swatch, shared by imageColorList and paintColorList; -1 means no
     * swatch has been highlighted yet, so selectColor has nothing to un-highlight.
     */
    int currentPosition = -1;

    List<ImageView> imageColorList = new ArrayList<>();//画笔颜色图标

    String address;//地址
    String company;//单位
    String tel;//手机
    String name;//姓名
    LoginResult userBean;
    Activity context;

    /**
     * Folder for the watermarked JPEG written by addWater and for paths built by getOutFile, which
     * creates it on demand.
     */
    File mediaStorageDir = FileUtils.getMyPictureFolder();
    CameraPreview mPreview;
    /**
     * True while the live preview is in use; previewPhoto clears it so a resume during photo
     * review does not reopen the camera, and tvReTake sets it again before calling resetCamera.
     */
    boolean isCamera = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_v2);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
        initListener();
        // Without the permission only the request is made here; the grant handler just shows a
        // toast, so the preview is built by resetCamera when the activity resumes after the
        // dialog.
        if (checkPermission(this, Manifest.permission.CAMERA)) {
            // Posting to mHandler runs the open on the main thread after the layout is set up, and
            // queues it behind any release still pending from pauseCamera.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (camera == null) {
                        // Camera.open() with no argument opens the first back-facing camera; the
                        // chosen sizes and JPEG settings are applied once per opened instance.
                        camera = Camera.open();
                        setParameters(camera);
                    }

                    mPreview = new CameraPreview(context, camera);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    mPreview.setLayoutParams(layoutParams);
                    flContent.addView(mPreview);

                    // Returning false leaves the touch unconsumed; only ACTION_DOWN triggers a
                    // focus pass, so a drag does not refocus repeatedly.
                    mPreview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    //触摸预览时对焦
                                    doAutoFocus();
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }, 100);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

    }


    /**
     * One ButterKnife click handler for every control: shutter, confirm, delete, the doodle edit
     * states, flash, retake and the five colour swatches.
     */
    @OnClick({R.id.ivRevoke, R.id.ivFinish, R.id.tvCancel,
            R.id.ivTake, R.id.ivSure, R.id.ivDelete, R.id.ivChange,
            R.id.ivFlash, R.id.tvEdit, R.id.tvReTake,
            R.id.ivRed, R.id.ivOrange, R.id.ivYellow,
            R.id.ivGreen, R.id.ivBlue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTake:
                Toast.makeText(this, "图片处理中", Toast.LENGTH_SHORT).show();
                // Only the JPEG callback is passed; the bytes arrive in mPictureCallback, which
                // takes the flow on to previewPhoto.
                camera.takePicture(null, null, mPictureCallback);
                break;
            case R.id.ivSure:
                addWater();
                break;
            case R.id.ivDelete:
                finish();
                break;

            //编辑涂鸦start   编辑,完成,撤销,取消,
            case R.id.ivFinish:
                tvCancel.setVisibility(View.GONE);
                rlColor.setVisibility(View.GONE);
                rlChose.setVisibility(View.VISIBLE);
                mDoodleView.setEditable(false);

                break;
            case R.id.ivRevoke:
                mDoodleView.revertPath();
                checkEditStatus();
                break;
            case R.id.tvCancel:
                tvCancel.setVisibility(View.GONE);
                rlColor.setVisibility(View.GONE);
                rlChose.setVisibility(View.VISIBLE);
                mDoodleView.setEditable(false);
                mDoodleView.revertAllPath();
                break;
            case R.id.tvEdit:
                tvCancel.setVisibility(View.VISIBLE);
                rlChose.setVisibility(View.GONE);
                rlColor.setVisibility(View.VISIBLE);
                mDoodleView.setEditable(true);
                initPaintColors();
                break;

            //编辑涂鸦end
            case R.id.ivFlash:
                // A local copy that hides the field of the same name. A null flash mode means the
                // camera reports no flash, so nothing is changed. Otherwise the mode toggles
                // between torch and off, keeping the light on during preview rather than only at
                // capture.
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getFlashMode() == null) {
                    break;
                }
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                camera.setParameters(parameters);
                break;
            case R.id.tvReTake:
                // Set before resetCamera because its guard needs isCamera true; isFirstEnter is
                // already false here since the first resume has passed.
                isCamera = true;
                resetCamera();
                rlChose.setVisibility(View.GONE);
                ivTake.setVisibility(View.VISIBLE);
                mDoodleView.setVisibility(View.GONE);
                mDoodleView.revertAllPath();
                break;
            // Indices 0 to 4 must match the order in which initPaintColors fills both colour
            // lists.
            case R.id.ivRed://红色画笔
                selectColor(0);
                break;
            case R.id.ivOrange://橙色色画笔
                selectColor(1);
                break;
            case R.id.ivYellow://黄色画笔
                selectColor(2);
                break;
            case R.id.ivGreen://绿色画笔
                selectColor(3);
                break;
            case R.id.ivBlue://蓝色画笔
                selectColor(4);
                break;

        }
    }

    private boolean checkPermission(Context context, String permissions) {
        boolean result = ContextCompat.checkSelfPermission(context, permissions) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 matches both requestPermissions calls; an empty or denied result
            // closes the screen because nothing works without the camera.
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                    //permission denied
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resetCamera();
    }

    /**
     * Rebuilds the preview on resume. It skips the first resume, which onCreate already covers,
     * and skips while a taken photo is shown. removeAllViews drops any old preview before the new
     * one is added.
     */
    private void resetCamera() {
        if (!isFirstEnter && isCamera) {
            if (checkPermission(this, Manifest.permission.CAMERA)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null) {
                            camera = Camera.open();
                            setParameters(camera);
                        }
                        mPreview = new CameraPreview(context, camera);
                        flContent.removeAllViews();
                        flContent.addView(mPreview);

                        mPreview.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        //触摸预览时对焦
                                        doAutoFocus();
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                }, 100);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            // Reached on the first resume and also while a photo is under review; in both cases
            // the flag simply becomes false.
            isFirstEnter = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseCamera();
    }

    /**
     * Runs 100 ms later on the main thread. It stops the preview, releases the camera, clears
     * camera and mPreview so the next open creates a fresh instance, and empties the container.
     * The null check makes a second call harmless; previewPhoto also calls this to free the camera
     * once a picture is taken.
     */
    private void pauseCamera() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    mPreview = null;
                    flContent.removeAllViews();
                }
            }
        }, 100);
    }


    public void initView() {
    }


    /**
     * Reads the saved address and the user record stored as JSON in shared preferences. With no
     * stored record Gson returns null for the empty string, so name, tel and company stay null.
     */
    public void initData() {
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("CAMERAV2", "竖屏");
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("CAMERAV2", "横屏");
        }

        address = ShowSP.getInstance(context).getString(SpConfig.ADDRESS, "");
        userBean = new Gson().fromJson(ShowSP.getInstance(this).getString(SpConfig.USERBEAN, ""), LoginResult.class);

        if (userBean != null) {
            name = userBean.getName();
            tel = userBean.getTel();
            company = userBean.getCompany_name();
        }

        tvAddress.setText(address);
        tvTel.setText(tel);
        tvCompany.setText(company);
        tvName.setText(name);

    }


    /**
     * Switches to auto mode and runs a single focus pass. On success it cancels the pass and goes
     * back to continuous-picture mode, except on one device model that is kept in auto mode. On
     * failure the camera stays in auto mode. The callback re-reads parameters from the camera it
     * is given and reassigns the shared field.
     */
    private void doAutoFocus() {
        parameters = camera.getParameters();
        parameters.setFocusMode("auto");
        camera.setParameters(parameters);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.cancelAutoFocus();
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        parameters = camera.getParameters();
                        parameters.setFocusMode("continuous-picture");
                        camera.setParameters(parameters);
                    } else {
                        parameters = camera.getParameters();
                        parameters.setFocusMode("auto");
                        camera.setParameters(parameters);
                    }
                }
            }
        });
    }

    public void initListener() {
        // Hides the colour bar while a stroke is being drawn and shows it again when the stroke
        // ends, refreshing the undo and finish icons at that point.
        mDoodleView.setCallBack(new DoodleView.DoodleCallback() {
            @Override
            public void onDrawStart() {
                rlColor.setVisibility(View.GONE);
            }

            @Override
            public void onDrawing() {
            }

            @Override
            public void onDrawComplete() {
                checkEditStatus();
                rlColor.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Blue icons mean at least one stroke can be undone or kept; gray means the path list is
     * empty. Called after every stroke and every undo.
     */
    private void checkEditStatus() {
        if (mDoodleView.mDoodlePath.size() > 0) {
            ivRevoke.setImageResource(R.mipmap.image_edit_revoke_blue);
            ivFinish.setImageResource(R.mipmap.image_edit_finish_blue);
        } else {
            ivRevoke.setImageResource(R.mipmap.image_edit_revoke_gray);
            ivFinish.setImageResource(R.mipmap.image_edit_finish_gray);
        }
    }

    /**
     * 1280x720 is applied only when it is in both the picture list and the preview list. For
     * example, if pictures offer 1280x720 but previews offer only 1920x1080 and 640x480, neither
     * size is set and both stay at the camera defaults. JPEG quality 100 is the highest setting,
     * and focus starts in auto mode until doAutoFocus changes it.
     */
    public void setParameters(Camera camera) {
        List<Camera.Size> presSizeList = camera.getParameters().getSupportedPictureSizes();
        List<Camera.Size> previewSizeList = camera.getParameters().getSupportedPreviewSizes();
        int i;
        boolean isPicOk = false, isPreOk = false;

        for (i = 0; i < presSizeList.size(); i++) {
            Camera.Size size = presSizeList.get(i);
            Log.i("pictureSize", size.width + " x " + size.height);
            if (size.width == 1280 && size.height == 720) {
                isPicOk = true;
            }
        }

        for (i = 0; i < previewSizeList.size(); i++) {
            Camera.Size size = previewSizeList.get(i);
            Log.i("previewSize", size.width + " x " + size.height);
            if (size.width == 1280 && size.height == 720) {
                isPreOk = true;
            }
        }

        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);//设置图片格式
        parameters.setJpegQuality(100);//设置图片质量

        if (isPicOk && isPreOk) {
            parameters.setPictureSize(1280, 720);
            parameters.setPreviewSize(1280, 720);
        }
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
    }


    /**
     * Hides the retake, edit and confirm controls, then renders rlBg (photo, strokes and text
     * labels) into a bitmap and saves it under a name built with the pattern yyyy-MM-dd HH:mm:ss.
     * On IOException only the stack trace is printed and no upload starts.
     */
    private void addWater() {
        tvReTake.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        ivSure.setVisibility(View.GONE);
        MyApplication.mApplication.showLoading(this, "加载中");
        Bitmap bitmap = com.dorsabex.gongdi.halfstep.utils.ImageUtil.viewConversionBitmap(rlBg);
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = timeStampFormat.format(new Date());
        try {
            File file = com.dorsabex.gongdi.halfstep.utils.Utils.saveFile(bitmap, "IMG_" + timeStamp + ".jpg", mediaStorageDir.getPath());
            FileBean fileBean = new FileBean();
            fileBean.setUrl(file.getPath());
            fileBean.setCanDelete(true);
            upFile(fileBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the single file in a list and uploads from index 0. On success the returned URLs
     * replace local paths by position; since the list holds only fileBean, index 0 updates that
     * same object, which is then returned with result code 12 under the extra "fileBean". If no
     * URLs come back, the loading dialog closes and the screen stays open.
     */
    private void upFile(FileBean fileBean) {
        List<FileBean> files = new ArrayList<>();
        files.add(fileBean);
        Utils.upFiles(files, 0, new UpFilesListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext() {
                super.onNext();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MyApplication.mApplication.dismissLoading();
            }

            @Override
            public void setData(BaseResponse<UpImgRes> result) {
                super.setData(result);
                MyApplication.mApplication.dismissLoading();
                if (result.getResult().getImgUrl() != null && result.getResult().getImgUrl().size() > 0) {
                    for (int i = 0; i < result.getResult().getImgUrl().size(); i++) {
                        files.get(i).setUrl(result.getResult().getImgUrl().get(i));
                        files.get(i).setNative(false);

                    }
                    setResult(12, getIntent().putExtra("fileBean", (Parcelable) fileBean));
                    finish();

                }
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage and every postDelayed runnable run on the UI
     * thread. Message 1 carries the rotated bitmap from the decode thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyApplication.mApplication.dismissLoading();
                    Bitmap newBitmap = (Bitmap) msg.obj;
                    previewPhoto(newBitmap);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Clears isCamera before pauseCamera so later resumes keep the photo on screen instead of
     * reopening the camera. It stamps the current time into tvTime and hands the bitmap to the
     * doodle view, which stays read-only until tvEdit is clicked.
     */
    private void previewPhoto(Bitmap newBitmap) {
        isCamera = false;
        pauseCamera();
        ivTake.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        rlChose.setVisibility(View.VISIBLE);
        mDoodleView.setVisibility(View.VISIBLE);

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = timeStampFormat.format(new Date());
        tvTime.setText(timeStamp);

        mDoodleView.setDrawingCacheEnabled(true); //启用DrawingCache
        mDoodleView.setOriginBitmap(newBitmap);
        mDoodleView.setEditable(false);
        mDoodleView.setMode(DoodleView.MODE.DOODLE_MODE);
    }

    /**
     * Rebuilds both lists in the same order so index i names the same swatch in each. Runs on
     * every tvEdit click. The closing selectColor(0) switches back to the first colour, but
     * changes nothing if it is already selected.
     */
    private void initPaintColors() {
        imageColorList.clear();
        imageColorList.add(ivRed);
        imageColorList.add(ivOrange);
        imageColorList.add(ivYellow);
        imageColorList.add(ivGreen);
        imageColorList.add(ivBlue);

        paintColorList.clear();
        // Same order and colours as the swatches in the layout.
        paintColorList.add(new PaintColorBean(R.mipmap.check, R.mipmap.checknull, "#E53935"));
        paintColorList.add(new PaintColorBean(R.mipmap.check, R.mipmap.checknull, "#FF8800"));
        paintColorList.add(new PaintColorBean(R.mipmap.check, R.mipmap.checknull, "#FFBB33"));
        paintColorList.add(new PaintColorBean(R.mipmap.check, R.mipmap.checknull, "#99CC00"));
        paintColorList.add(new PaintColorBean(R.mipmap.check, R.mipmap.checknull, "#4072EE"));

        selectColor(0);
    }

    /**
     * Depends on initPaintColors having filled both lists. Example: current 2, position 4 shows
     * the selected icon on ivBlue, the unselected icon on ivYellow, stores 4 and sets the paint to
     * #4072EE. Tapping the selected swatch again does nothing.
     */
    private void selectColor(int position) {
        if (currentPosition != position) {
            imageColorList.get(position).setImageResource(paintColorList.get(position).getSelectId());
            if (currentPosition != -1) {
                imageColorList.get(currentPosition).setImageResource(paintColorList.get(currentPosition).getUnSelectId());
            }
            currentPosition = position;
            mDoodleView.setPaintColor(Color.parseColor(paintColorList.get(position).getColor()));
        }
    }


    /**
     * Decoding and rotating a full-size JPEG is done on a new thread to keep it off the UI thread;
     * the result goes back through mHandler, because views may only be touched on the main thread.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, final Camera camera) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Bitmap newBitmap = rotaingImageView(90, bitmap);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = newBitmap;
                    mHandler.sendMessage(message);
                }
            }).start();
        }

    };


    /**
     * Static, so it is cleared in onDestroy to stop a bitmap outliving the activity.
     */
    public static Bitmap intentBitmap;

    /**
     * Builds a rotated copy with filtering on; a 90 degree turn swaps width and height, so
     * 1280x720 becomes 720x1280. The source bitmap is left as it is.
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intentBitmap = null;
    }

    /**
     * Writes buffer to a new timestamped file, broadcasts the media-scan intent so galleries index
     * it, then restarts the preview. A null folder from getOutFile shows a storage error toast
     * instead.
     */
    private void saveImageToFile() {

        File mediaStorageDir = getOutFile(TYPE_FILE_IMAGE);

        if (mediaStorageDir == null) {
            Toast.makeText(getApplicationContext(), "文件创建失败,请检查SD卡读写权限", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("MyPicture", "自定义相机图片路径:" + mediaStorageDir.getPath());
            Toast.makeText(getApplicationContext(), "图片保存路径：" + mediaStorageDir.getPath(), Toast.LENGTH_SHORT).show();

            if (buffer == null) {
                Log.i("MyPicture", "自定义相机Buffer: null");
            } else {
                try {
                    FileOutputStream fos = new FileOutputStream(mediaStorageDir);
                    fos.write(buffer);
                    fos.close();

                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(mediaStorageDir);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                    camera.startPreview();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * File URI form of getOutFile for the same type.
     */
    private Uri getOutFileUri(int type) {
        return Uri.fromFile(getOutFile(type));
    }

    /**
     * Creates the folder when it is missing and returns null if that fails, so callers must check
     * for null before writing.
     */
    private File getOutFile(int type) {
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.i("MyPictures", "创建图片存储路径目录失败");
                Log.i("MyPictures", "mediaStorageDir : " + mediaStorageDir.getPath());
                return null;
            }
        }
        File outputMediaFile = new File(getFilePath(mediaStorageDir, type));
        return outputMediaFile;
    }

    /**
     * Type 1 gives IMG_<yyyyMMdd_HHmmss>.jpg and type 2 gives VIDEO_<yyyyMMdd_HHmmss>.mp4 inside
     * dir; any other type returns null. Two calls within the same second produce the same path.
     */
    private String getFilePath(File dir, int type) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String filePath = dir.getPath() + File.separator;
        if (type == TYPE_FILE_IMAGE) {
            filePath += "IMG_" + timeStamp + ".jpg";
        } else if (type == TYPE_FILE_VIDEO) {
            filePath += "VIDEO_" + timeStamp + ".mp4";
        } else {
            filePath = null;
        }
        return filePath;
    }

}
