/*
 * Collects up to nine photos or videos for a feedback form and hands each added item to an upload
 * right away. Items are tiles in photoList, shown in a three-column grid with a trailing add tile.
 * Tapping the add tile opens a camera-or-album dialog once storage and camera permissions are
 * granted. Camera and picker results return through onActivityResult, which inserts a tile, stores
 * it in uploadTile and starts the upload; images are compressed first and videos are sent as they
 * are. Each server reply is parsed into filemanagerEntities and linked to its tile in tileUploads,
 * which the viewer and delete handlers read.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.photo.CaptureImageVideoActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.VideoCameraActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.ContentValue;
import com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util.FileUtil;
import com.dorsabex.gongdi.halfstep.adapter.AddEventPhotoAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.dorsabex.gongdi.halfstep.utils.FileImageVideoSizeUtil;
import com.dorsabex.gongdi.halfstep.utils.ImageUtil;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;
import com.dorsabex.gongdi.halfstep.utils.image.GlideLoader;
import com.dorsabex.gongdi.halfstep.utils.photo.CameraAndPhoto;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    private AddEventPhotoAdapter addPhotoAdapter;
    /**
     * Grid tiles in display order. The adapter gets this same list, so changes appear after
     * notifyDataSetChanged. It starts with only the add tile, a FileBean(true) whose url stays
     * null. The insert and delete rules keep it at no more than nine entries.
     */
    private List<FileBean> photoList = new ArrayList<>();
    /**
     * Parsed upload replies, one per successful reply, in arrival order. An entry is kept only if
     * its tile is still listed when the reply lands, and deleting a tile removes entries with the
     * matching server path.
     */
    private List<FilemanagerEntity> filemanagerEntities = new ArrayList<>();
    /**
     * Links each tile to its upload reply. Identity keys let two tiles built from the same file
     * map separately, whatever FileBean's equals does. A tile has no entry until its reply
     * arrives, and never gets one if the upload fails.
     */
    private final Map<FileBean, FilemanagerEntity> tileUploads = new IdentityHashMap<>();
    /**
     * The tile inserted most recently. upImage copies it when the upload starts, so the later
     * reply stays tied to that tile even after the next insertion overwrites this field.
     */
    private FileBean uploadTile;

    /**
     * Built on first use in requestPermission and reused after that; onActivityResult also
     * dismisses it.
     */
    private Dialog headDialog;
    /**
     * This has the same value, 1, as the camera requests, so onActivityResult uses photoType to
     * tell picker results apart.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * Set to 0 by the take-photo button and 1 by the album button; only 1 lets a result be read as
     * picker selections.
     */
    private int photoType;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
        tvAdd.setText("提交");
        photoList.add(new FileBean(true));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(layoutManager);
        addPhotoAdapter = new AddEventPhotoAdapter(photoList);
        rvPhoto.setAdapter(addPhotoAdapter);
    }

    @Override
    protected void initData() {
        addPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picked items also have isAdd set to true, so only the null url marks the real add
            // tile.
            if (photoList.get(position).isAdd() && photoList.get(position).getUrl() == null) {
                //添加
                requestPermission();
            } else {
                //查看
                FilemanagerEntity uploaded = tileUploads.get(photoList.get(position));
                // A tile whose reply hasn't arrived, or whose upload failed, has no mapping, so
                // tapping it does nothing.
                if (uploaded == null) {
                    return;
                }
                List<String> list = new ArrayList<>();
                // The viewer reads the uploaded path linked to the tapped tile.
                list.add(uploaded.getPath());
                startActivity(new Intent(this, ImageViewerActivity.class).putStringArrayListExtra("urls", (ArrayList<String>) list));
            }
        });
        addPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ivDelete:
                    //删除
                    FilemanagerEntity uploaded = tileUploads.remove(photoList.get(position));
                    deleteImage(uploaded == null ? null : uploaded.getPath(), photoList.get(position).getUrl());
                    break;
            }
        });
    }

    /**
     * The first argument is the server path and the second is the tile url. Every tile whose url
     * equals the second is removed, then every reply entry whose path equals the first. A null
     * first argument leaves the entries alone.
     */
    private void deleteImage(String url, String path) {
        Log.i("JFOIEJOIRJFIOEJ", "SIZEA " + filemanagerEntities.size());
        Iterator<FileBean> iterator = photoList.iterator();
        while (iterator.hasNext()) {
            FileBean student = iterator.next();
            if (path.equals(student.getUrl())) {
                iterator.remove();
            }
        }
        // Size 8 with no trailing add tile after removal is a full grid that just lost an item, so
        // the add tile is appended back.
        if (photoList.size() == 8 && photoList.get(7).getUrl() != null) {
            photoList.add(new FileBean(true));
        }
        addPhotoAdapter.setNewData(photoList);
        addPhotoAdapter.notifyDataSetChanged();
        Iterator<FilemanagerEntity> deleteSign = filemanagerEntities.iterator();
        while (deleteSign.hasNext()) {
            FilemanagerEntity student = deleteSign.next();
            if (url != null && url.equals(student.getPath())) {
                deleteSign.remove();
            }
        }
        Log.i("JFOIEJOIRJFIOEJ", "SIZEB " + filemanagerEntities.size());

    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Checks the three permissions through PackageManager. When all are granted, the bottom dialog
     * is shown. Otherwise the system request is made with code 1, and no dialog opens on this tap.
     */
    @TargetApi(23)
    private void requestPermission() {
        PackageManager pm = getPackageManager();
        //获取文件读取权限
        boolean permission_readStorage =
                (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                        "android.permission.READ_EXTERNAL_STORAGE", this.getPackageName()));
        //获取文件写入权限
        boolean permission_writeStorage =
                (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE", this.getPackageName()));
        //获取相机拍照权限
        boolean permission_camera =
                (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                        "android.permission.CAMERA", this.getPackageName()));

        if (permission_camera && permission_writeStorage && permission_readStorage) {
            if (headDialog == null) {
                View mView = LayoutInflater.from(this).inflate(R.layout.activity_select_head, null);
                headDialog = DialogUtils.initDialog(this, mView, R.style.MyDialogBottomInOutTheme, true, Gravity.BOTTOM);
                Button take_photo = (Button) mView.findViewById(R.id.take_photo);
                Button select_photo = (Button) mView.findViewById(R.id.select_photo);
                Button btnCancel = (Button) mView.findViewById(R.id.btn_cancel);
                take_photo.setOnClickListener(v -> {
                    photoType = 0;
                            headDialog.dismiss();
                            // Lollipop and later use VideoCameraActivity, older versions use
                            // CaptureImageVideoActivity. Both start with request code 1 and are
                            // answered in onActivityResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Intent intent = new Intent(this, VideoCameraActivity.class);
                                startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(this, CaptureImageVideoActivity.class);
                                startActivityForResult(intent, 1);
                            }

                        });
                        select_photo.setOnClickListener(v -> {
                    photoType = 1;
                            headDialog.dismiss();
                            initPicker();
                        });
                        btnCancel.setOnClickListener(v -> headDialog.dismiss());
            }
            headDialog.show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA",
                    },
                    1);
        }
    }

    private void initPicker() {
        // The picker limit is what remains of 9 after the shown tiles, not counting the add tile,
        // e.g. 3 tiles allow 6 more. Tiles still uploading are counted too.
        int mix = 10 - photoList.size();
        Log.i("FJKDSJKFJKEFE", "FJIEJFIE:" + mix);
        // The picker offers both images and videos and replies with request code 1, which
        // onActivityResult reads only when photoType is 1.
        ImagePicker.getInstance()
                .setTitle("相册与视频")//设置标题
                .showImage(true)//是否显示图片
                .showVideo(true)//是否显示视频
                .setMaxCount(mix)//最大选择图片数量
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE); // 请求码
    }

    private String imgPath;

    /**
     * Turns a media Uri into a file path and uploads that file. A path ending in .mp4 is sent as
     * is. Any other path is decoded, compressed with CameraAndPhoto.compressImage and saved as a
     * new JPEG named IMG_ plus the current milliseconds under ContentValue.IMAGE_PATH, and that
     * copy is uploaded. If no path resolves, a toast asks for another image and nothing is
     * uploaded, but the tile already inserted stays in the grid.
     */
    private void upFile(Uri uri) {
        imgPath = FileUtils.getPhotoPathFromContentUri(this, uri);
        Log.v("uri", "take-photo=ddddddd" + imgPath);
        if (FileUtils.isEmpty(imgPath)) {
            showToast("请重新选择图片!");
            return;
        } else {
            List<File> list = new ArrayList<>();
            File file2 = null;
            String newfile = new File(imgPath).toString();
            // Only the last four characters are compared, and exactly, so .MP4 or any other video
            // ending goes down the image branch.
            String substring = newfile.substring(newfile.length() - 4, newfile.length());
            Log.i("JIORJIJGFIRO", "JFDKJ:" + substring);
            if (".mp4".equals(substring)) {
                file2 = new File(imgPath);

            } else {
                //压缩图片后保存
                Bitmap bm = BitmapFactory.decodeFile(new File(imgPath).getPath());
                bm = CameraAndPhoto.compressImage(bm);
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(currentTime);
                try {
                    FileUtil.createSavePath(ContentValue.IMAGE_PATH);
                    String path = ImageUtil.save(bm, ContentValue.IMAGE_PATH + "IMG_",
                            System.currentTimeMillis() + ".jpg", false, 0);
                    Log.v("uri", "take-photoDDDDD3333=" + path);
                    file2 = new File(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The size is only logged; an exception here is printed and the upload still goes
            // ahead.
            try {
                long size = FileImageVideoSizeUtil.getFileSize(file2);
                Log.i("IMAGEVIDEOSIZE", "image:" + size);
                double fileSize = FileImageVideoSizeUtil.FormetFileSize(size, 3);
                Log.i("IMAGEVIDEOSIZE", "size:" + fileSize + "MB");
            } catch (Exception e) {
                e.printStackTrace();
            }

            upImage(file2);
        }
    }

    /**
     * Sends the file with OkUtils.Filemanager. Both callbacks post their UI work with
     * runOnUiThread, so list and map changes happen on the main thread. A failure shows a toast
     * and leaves the tile without a mapping.
     */
    private void upImage(File file) {
        Log.v("uri", "take-photoDDDDD=" + file);
        final FileBean tile = uploadTile;

        OkUtils.getInstance().Filemanager(file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FeedbackActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before the work moves to the main thread.
                String sign1 = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // filemanager adds no more than one entry, so any growth past before means
                        // the new entry is at index before. This block and deleteImage both run on
                        // the main thread, so the count can't change between the two reads.
                        int before = filemanagerEntities.size();
                        filemanager(sign1);
                        if (filemanagerEntities.size() > before) {
                            // If the tile was deleted while its upload ran, the new entry is
                            // dropped. That keeps filemanagerEntities to replies for tiles still
                            // in the grid.
                            if (photoList.contains(tile)) {
                                tileUploads.put(tile, filemanagerEntities.get(before));
                            } else {
                                filemanagerEntities.remove(before);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Parses the upload reply and keeps its path and name. It runs on the main thread, and
     * entries are appended in the order replies arrive.
     */
    private void filemanager(String sign) {
        Gson gson = new Gson();
        FileSignpicsEntity entity = gson.fromJson(sign, FileSignpicsEntity.class);
        // A failed parse result or missing data adds nothing, and upImage reads that as no new
        // entry.
        if (entity == null || entity.getData() == null) {
            return;
        }
        FilemanagerEntity entityss = new FilemanagerEntity();
        entityss.setPath(entity.getData().getPath());
        entityss.setName(entity.getData().getName());
        Log.i("jfljewoijfioeifo", "通过" + entityss.getPath());
        filemanagerEntities.add(entityss);
    }

    /**
     * The first block handles camera replies and the second handles album picker replies. Each new
     * item is placed by one rule. At size 9 the add tile in slot 8 is replaced, so the grid ends
     * with nine items and no add tile. Below 9 the item goes just before the add tile; for
     * example, size 3 (two items and the add tile) inserts at index 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode isn't tested here, so picker replies come in too. Without an isPhoto extra
        // they take the video branch, which acts only when videoPath passes FileUtil.isNotEmpty.
        if (resultCode == RESULT_OK && data != null) {
                boolean isPhoto = data.getBooleanExtra("isPhoto",false);
                if (!isPhoto) {
                    String path = data.getStringExtra("videoPath");
                    long totalTime = data.getLongExtra("totalTime",0);
                    int videoWidth = data.getIntExtra("videoWidth",0);
                    int videoHeight = data.getIntExtra("videoHeight",0);

                    // Camera videos are uploaded straight from videoPath, with no size check and
                    // no compression.
                    if (FileUtil.isNotEmpty(path)) {
                        headDialog.dismiss();
                        Log.v("uri", "take-photo=" + path);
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
                        File file = new File(path);
                        uploadTile = fileBean;
                        upImage(file);
                    }
                } else {
                    String result = data.getStringExtra("imageUrl");
                    String type_image = data.getStringExtra("type");
                    Log.i("LDNFLKJEK", "FJLKSDJKFIMAGE:" + result);
                    // Camera photos get a MediaStore Uri by file name and go through upFile, which
                    // compresses them. String.valueOf turns a missing Uri into the text "null",
                    // and the add-tile test treats that as an item.
                    Uri Uri = getMediaUriFromPath(mContext, result);
                    headDialog.dismiss();
                    Log.v("uri", "take-photo=" + result);
                    FileBean fileBean = new FileBean();
                    fileBean.setUrl(String.valueOf(Uri));
                    fileBean.setPath(result);
                    fileBean.setAdd(true);
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBean);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBean);
                    }
                    addPhotoAdapter.notifyDataSetChanged();
                    uploadTile = fileBean;
                    upFile(Uri);
                }
        }


        // photoType 1 is what separates album results from camera results, since both use request
        // code 1.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK && photoType == 1) {
            List<MediaFile> selectItems = (List<MediaFile>) data.getSerializableExtra("selectItems");
            StringBuffer sb = new StringBuffer();
            sb.append("当前选中图片路径：\n\n");
            // Selections are handled in order. uploadTile is set just before each upload, so every
            // upload captures its own tile.
            for (int i = 0; i < selectItems.size(); i++) {
                sb.append(selectItems.get(i).getPath() + "\n\n");
                String newfile = selectItems.get(i).getPath();
                String substring = newfile.substring(newfile.length() - 4, newfile.length());
                if (substring.equals(".mp4")) {
                    File file = new File(newfile);
                    try {
                        long size = FileImageVideoSizeUtil.getFileSize(file);
                        double fileSize = FileImageVideoSizeUtil.FormetFileSize(size, 3);
                        Log.i("GKPORKOGKORKOGKR", "AJFLKDJKFJK:" + fileSize);
                        // A video above 15 after FormetFileSize(size, 3) gets a toast and no tile.
                        // A thrown exception skips the item without a toast.
                        if (fileSize <= 15) {
                            String path = selectItems.get(i).getPath();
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
                            uploadTile = fileBean;
                            upImage(file);
                        } else {
                            showToast("视频太大，无法上传");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Picked images follow the same path as camera photos: a MediaStore Uri by
                    // file name, a tile, then upFile.
                    Uri Uri = getMediaUriFromPath(mContext, selectItems.get(i).getPath());

                    FileBean fileBean = new FileBean();
                    fileBean.setUrl(String.valueOf(Uri));
                    fileBean.setPath(selectItems.get(i).getPath());
                    fileBean.setAdd(true);
                    if (photoList.size() == 9) {
                        photoList.remove(8);
                        photoList.add(fileBean);
                    } else if (photoList.size() < 9) {
                        photoList.add(photoList.size() - 1, fileBean);
                    }
                    addPhotoAdapter.notifyDataSetChanged();
                    uploadTile = fileBean;
                    upFile(Uri);
                }
            }
            Log.i("gkropojgr", "jflkdj:" + sb.toString());

        }

    }


    /**
     * Looks up an image in MediaStore by display name, the text after the last slash. It returns
     * the content Uri of the first matching row, or null when nothing matches or no cursor comes
     * back. Only the file name is compared, so a same-named image in another folder can match. The
     * cursor is closed in both cases.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(
                mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)},
                null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        if (cursor != null) {
            cursor.close();
        }
        Log.i("HFKJEHJHF", "JAFKLDJFK:" + uri);
        return uri;
    }
}
