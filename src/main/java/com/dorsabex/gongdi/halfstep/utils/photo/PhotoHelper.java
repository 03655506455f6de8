/*
 * Drives getting an image from the camera, the gallery or the document picker, with optional
 * cropping, then compresses it and posts it on the RxBus as a PhotoResult tagged with the calling
 * activity's class name. A public entry method records the mode in fields of the single shared
 * instance (isCrop, pickRequestCode, size, className). On Android 6.0+ it requests runtime
 * permissions first, then starts the matching activity. The host activity must forward
 * onRequestPermissionsResult and onActivityResult here so the flow can resume. onActivityResult
 * routes on the literal codes 1 to 7: plain results go to postResult, and crop modes start a crop
 * activity that returns with code 5. Because all state lives on one instance, starting a new flow
 * before the last one returns overwrites the URIs and file that the pending result depends on.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.entity.PhotoResult;
import com.dorsabex.gongdi.halfstep.http.rxbus.RxBusHelper;
import com.dorsabex.gongdi.halfstep.http.rxhttp.ApiException;
import com.dorsabex.gongdi.halfstep.http.rxhttp.BaseObserver;
import com.dorsabex.gongdi.halfstep.http.rxhttp.RequestCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 图片工具类
 */
public class PhotoHelper {

    /**
     * Created on first getInstance call; later calls return the same object, still holding
     * whatever state the last flow left.
     */
    private static PhotoHelper instance;
    /**
     * Permission request codes, matched in onRequestPermissionsResult to decide whether to resume
     * capture or picking.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 348;
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 349;
    public static final int REQUEST_CODE_SELECT_FROM_GALLERY = 555;
    public static final int REQUEST_CODE_SELECT_FROM_GALLERY_WITH_CROP = 556;
    public static final int REQUEST_CODE_TAKE_PHOTO = 559;
    public static final int REQUEST_CODE_TAKE_PHOTO_WITH_CROP = 560;
    public static final int REQUEST_CODE_SELECT_FROM_FILE = 557;
    public static final int REQUEST_CODE_SELECT_FROM_FILE_WITH_CROP = 558;
    public static final int REQUEST_CODE_CROP = 561;
    /**
     * Fallback bounds used by postResult when no crop size applies.
     */
    public static final int UPLOAD_MAX_WIDTH = 1920;            // 上传图片的默认宽高
    public static final int UPLOAD_MAX_HEIGHT = 1080;           // 上传图片的默认宽高
    /**
     * 524,288 bytes (512 KiB), passed as the size limit to PhotoUtils.getRotatedBitmap in
     * compress.
     */
    public static final int UPLOAD_FILE_SIZE = 1024 * 512;        // 默认上传图片的尺寸，超过该尺寸会被压缩


    /**
     * Set only through setSize by the crop entry points; feeds the crop options, the default
     * crop's outputX/outputY and the compress bounds while isCrop is true.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Chooses the crop branch in startPhoto, startPick and getOutputFile, and whether postResult
     * uses imgWidth/imgHeight.
     */
    private boolean isCrop;
    /**
     * 3 gallery, 4 gallery with crop, 6 documents, 7 documents with crop; reused as the activity
     * request code so onActivityResult knows the source.
     */
    private int pickRequestCode;
    /**
     * Attached to every PhotoResult so subscribers can tell which activity started the request.
     */
    private String className;
    private String path;
    private String fileName;
    /**
     * Fallback target whenever the relevant URI field is null; its random name comes from
     * startPhoto or startPick.
     */
    private File cameraTmpFile;
    /**
     * Stored when a crop pick starts and used when the picker returns with code 4 or 7.
     */
    private CropOptions cropOptions;
    private Uri outputUri;                                      //拍照或者相册返回的图片Uri
    private Uri cropUri;                                        //裁剪后返回的图片Uri
    /**
     * Where the camera writes in capture-with-crop; on 6.0+ it comes from PhotoUtils.getTempUri,
     * otherwise it equals outputUri.
     */
    private Uri tempUri;

    public static PhotoHelper getInstance() {
        if (instance == null) {
            instance = new PhotoHelper();
        }
        return instance;
    }

    public boolean isZoomScale = true;


    /**
     * 获取到Fille <p></p>
     * 拍照之类返回的Uri不能直接转成File<p></p>
     * 因为6.0之前的手机跟6.0之后的手机返回的Uri的形式是不一样的<p></p>
     *
     * @return
     */
    public File getOutputFile() {
        File file;
        // Crop captures write to tempUri and plain captures to outputUri; each branch falls back
        // to cameraTmpFile when its URI was never set.
        if (isCrop) {
            if (tempUri != null) {
                file = PhotoUtils.getFileWithUri(MyApplication.getContext(), tempUri);
            } else {
                file = cameraTmpFile;
            }
        } else {
            if (outputUri != null) {
                file = PhotoUtils.getFileWithUri(MyApplication.getContext(), outputUri);
            } else {
                file = cameraTmpFile;
            }
        }
        return file;
    }

    /**
     * 获取裁剪后的file
     *
     * @return
     */
    public File getCropedFile() {
        File file;
        // cropUri is set by onPickFromGalleryWithCrop and onCrop; without it the temp file is
        // returned.
        if (cropUri != null) {
            file = PhotoUtils.getFileWithUri(MyApplication.getContext(), cropUri);
        } else {
            file = cameraTmpFile;
        }
        return file;
    }

    /**
     * 启动相机
     *
     * @param activity
     */
    private void startPhoto(Activity activity) {
        //并非所有的设备都有SD卡（大多有），建议保存图片在以下两个路径：
        // 1. 内部存储：Context.getFilesDir()。 2.外部存储（公共）：Environment.getExternalStoragePublicDirectory(String type)。
        path = FileUtils.getBasePath().getAbsolutePath();
        // nextInt() spans the full int range, so the name can begin with a minus sign, e.g.
        // -42tmp.jpg.
        Random ne = new Random();// 实例化一个random的对象ne
        int radomInt = ne.nextInt();
        fileName = radomInt + "tmp.jpg";
        // Assigned before the SD card check, so the field is updated even when no capture starts.
        cameraTmpFile = new File(path, fileName);
        if (SDCardUtils.isSDCardEnable()) {
            File dir = new File(path);
            // hasExist stays true for an existing directory; otherwise it holds the mkdirs result,
            // and false ends the flow with a toast.
            boolean hasExist = true;
            if (!dir.exists()) {
                hasExist = dir.mkdirs();
            }
            if (hasExist) {
                Uri imageUri = Uri.fromFile(cameraTmpFile);
                if (isCrop) {
                    onPickFromCaptureWithCrop(activity, imageUri);
                } else {
                    onPickFromCapture(activity, imageUri);
                }
            } else {
                showToast(activity, activity.getString(R.string.dir_create_failure));
            }
        } else {
            showToast(activity, activity.getString(R.string.no_sd_card));
        }
    }

    /**
     * 拍照并裁剪
     *
     * @param activity
     * @param outPutUri //拍照后的输出位置
     */
    private void onPickFromCaptureWithCrop(Activity activity, Uri outPutUri) {
        // outputUri keeps the file URI of cameraTmpFile; onActivityResult code 2 turns it into a
        // path and uses that as the crop output, with tempUri as the crop input.
        outputUri = outPutUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tempUri = PhotoUtils.getTempUri(activity);//获取Android6.0的临时裁剪Uri
        } else {
            tempUri = outputUri;
        }
        try {
            Intent intent = PhotoUtils.getCaptureIntent(tempUri);
            if (captureBySafely(activity, intent)) {
                // Code 2 routes the result to the capture-then-crop branch of onActivityResult.
                activity.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照 <p></p>
     *
     * @param activity
     * @param outPutUri //可以直接指定Uri
     */
    private void onPickFromCapture(Activity activity, Uri outPutUri) {
        // android 6.0及以上转换成FileProvider的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outputUri = PhotoUtils.convertFileUriToFileProviderUri(activity, outPutUri);
        } else {
            outputUri = outPutUri;
        }
        try {
            Intent intent = PhotoUtils.getCaptureIntent(outputUri);
            if (captureBySafely(activity, intent)) {
                // Code 1 makes onActivityResult post the captured file without cropping.
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * safely 安全地
     *
     * @param activity
     * @param intent
     * @return
     * @throws Exception
     */
    private boolean captureBySafely(Activity activity, Intent intent) throws Exception {
        boolean canCapture = true;
        // MATCH_ALL lists every activity able to handle the capture intent; an empty list means no
        // camera app, so the caller skips startActivityForResult instead of starting an intent
        // nothing can handle.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (list.isEmpty()) {
            canCapture = false;
            showToast(activity, activity.getString(R.string.no_camera));
        }
        return canCapture;
    }

    /**
     * 启动拍照并裁剪
     *
     * @param activity
     * @param width
     * @param height
     */
    public void takePhotoWithCrop(Activity activity, int width, int height) {
        // Recorded first so the eventual PhotoResult is tagged with this activity.
        className = activity.getClass().getName();
        isCrop = true;
        setSize(width, height);
        // If permissions are already held, capture starts at once; otherwise it resumes from
        // onRequestPermissionsResult after the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionCamera(activity);
        } else {
            startPhoto(activity);
        }
    }

    /**
     * 启动相机拍照
     *
     * @param activity
     */
    public void takePhoto(Activity activity) {
        className = activity.getClass().getName();
        isCrop = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionCamera(activity);
        } else {
            startPhoto(activity);
        }
    }

    /**
     * 从相册选择
     *
     * @param activity
     */
    public void pickFromGallery(Activity activity) {
        className = activity.getClass().getName();
        isCrop = false;
        // 3 also becomes the request code passed to startActivityForResult.
        pickRequestCode = 3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionExternalStorage(activity);
        } else {
            startPick(activity);
        }
    }

    /**
     * 从相册选择
     *
     * @param activity
     */
    public void startMatisse(Activity activity) {
        className = activity.getClass().getName();
        isCrop = false;
        pickRequestCode = 3;

        // This variant resumes through startPickList when permission is already held; if it must
        // be asked, onRequestPermissionsResult resumes through startPick, which runs the same
        // steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionExternalStorageList(activity);
        } else {
            startPick(activity);
        }
    }

    /**
     * 从相册选择并裁剪
     *
     * @param activity
     * @param width
     * @param height
     */
    public void pickFromGalleryWithCrop(Activity activity, int width, int height) {
        className = activity.getClass().getName();
        setSize(width, height);
        isCrop = true;
        // Crop options are built later in startPick from the size set just above.
        pickRequestCode = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionExternalStorage(activity);
        } else {
            startPick(activity);
        }
    }

    /**
     * 从文件系统选择图片
     *
     * @param activity
     */
    public void pickFromFile(Activity activity) {
        className = activity.getClass().getName();
        isCrop = false;
        // The result is resolved by PhotoUtils.getFilePathWithDocumentsUri under code 6.
        pickRequestCode = 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionExternalStorage(activity);
        } else {
            startPick(activity);
        }
    }

    /**
     * 从文件系统选择图片并裁剪
     *
     * @param activity
     * @param width
     * @param height
     */
    public void pickFromFileWithCrop(Activity activity, int width, int height) {
        className = activity.getClass().getName();
        setSize(width, height);
        isCrop = true;
        pickRequestCode = 7;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionExternalStorage(activity);
        } else {
            startPick(activity);
        }
    }

    /**
     * 开始选择
     *
     * @param activity
     */
    private void startPick(Activity activity) {
        // For crop modes, a temp file is prepared as the cropper's output and becomes cropUri.
        if (isCrop) { // 获取裁剪后的文件
            path = FileUtils.getBasePath().getAbsolutePath();
            Random ne = new Random();// 实例化一个random的对象ne
            int radomInt = ne.nextInt();
            fileName = radomInt + "tmp.jpg";
            cameraTmpFile = new File(path, fileName);
            // Creates the parent directory so the cropper has somewhere to write.
            if (cameraTmpFile != null && cameraTmpFile.getParentFile() != null && !cameraTmpFile.getParentFile().exists()) {
                cameraTmpFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cameraTmpFile);
            onPickFromGalleryWithCrop(activity, imageUri, pickRequestCode, PhotoUtils.getCropOptions(imgWidth, imgHeight));
        } else {
            // Without crop, pickRequestCode goes straight through as the picker's request code.
            onPickFromGallery(activity, pickRequestCode);
        }
    }

    /**
     * 开始选择
     *
     * @param activity
     */
    private void startPickList(Activity activity) {
        // Same steps as startPick; reached only from startMatisse when storage permission is
        // already granted.
        if (isCrop) { // 获取裁剪后的文件
            path = FileUtils.getBasePath().getAbsolutePath();
            Random ne = new Random();// 实例化一个random的对象ne
            int radomInt = ne.nextInt();
            fileName = radomInt + "tmp.jpg";
            cameraTmpFile = new File(path, fileName);
            if (cameraTmpFile != null && cameraTmpFile.getParentFile() != null && !cameraTmpFile.getParentFile().exists()) {
                cameraTmpFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(cameraTmpFile);
            onPickFromGalleryWithCrop(activity, imageUri, pickRequestCode, PhotoUtils.getCropOptions(imgWidth, imgHeight));
        } else {
            onPickFromGallery(activity, pickRequestCode);
        }
    }

    /**
     * 从相册选择图片
     *
     * @param activity
     */
    private void onPickFromGallery(Activity activity, int requestCode) {
        selectPicture(activity, requestCode);
    }

    /**
     * 从相册选择并且裁剪图片
     *
     * @param activity
     * @param outPutUri 裁剪后的输出位置
     */
    private void onPickFromGalleryWithCrop(Activity activity, Uri outPutUri, int requestCode, CropOptions cropOptions) {
        // Both values are read back when the picker returns with code 4 or 7.
        this.cropOptions = cropOptions;
        cropUri = outPutUri;
        selectPicture(activity, requestCode);
    }

    private void selectPicture(Activity activity, int requestCode) {
        Intent intent = null;
        // Codes 3 and 4 open the gallery and 6 and 7 the document picker; any other code leaves
        // intent null, so nothing starts.
        switch (requestCode) {
            case 3: // 相册
            case 4: // 相册并裁剪
                intent = PhotoUtils.getPickIntentWithGallery();
                break;
            case 6: // 文件
            case 7: // 文件并裁剪
                intent = PhotoUtils.getPickIntentWithDocuments();
                break;
        }
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A null array is ignored; an empty array lets the loops run zero times, so the flow
        // proceeds as if granted.
        if (grantResults != null) {
            switch (requestCode) {
                case REQUEST_PERMISSION_CAMERA:
                    boolean acceptCamera = true;
                    // One denied entry fails the whole request, e.g. CAMERA denied while
                    // WRITE_EXTERNAL_STORAGE is granted.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            acceptCamera = false;
                        }
                    }
                    if (acceptCamera) {
                        startPhoto(activity);
                    } else {
                        // After a denial, only a dialog pointing to app settings is shown; the
                        // flow does not restart by itself.
                        showPermissionDialog(activity, activity.getString(R.string.request_permissions_camera_tips));
                    }
                    break;
                case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE:
                    boolean acceptWriteExternal = true;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            acceptWriteExternal = false;
                        }
                    }
                    if (acceptWriteExternal) {
                        // Resumes with the pickRequestCode and isCrop stored by the entry method.
                        startPick(activity);
                    } else {
                        showPermissionDialog(activity, activity.getString(R.string.request_permissions_external_storage_tips));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 在Activity的回调中调用
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped, and the state fields keep their values.
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = null;
            switch (requestCode) {
                case 1: // 拍照
                    // On 6.0+ outputUri is a content URI, so it is resolved back to a file and
                    // reposted as a file URI.
                    if (outputUri != null) {
                        resultUri = Uri.fromFile(PhotoUtils.getFileWithUri(MyApplication.getContext(), outputUri));
                        postResult(resultUri, activity);
                    } else if (cameraTmpFile != null) {
                        postResult(Uri.fromFile(cameraTmpFile), activity);
                    }
                    break;
                case 2: // 拍照并裁剪
                    if (outputUri != null) {
                        // The photo at tempUri is cropped into cameraTmpFile's path; crop sets
                        // cropUri, and code 5 then posts it.
                        resultUri = Uri.fromFile(new File(PhotoUtils.parseOwnUri(MyApplication.getContext(), outputUri)));
                        crop(activity, tempUri, resultUri);
                    } else {
                        // Without outputUri, the system crop action runs directly on
                        // cameraTmpFile.
                        resultUri = Uri.fromFile(cameraTmpFile);
                        startDefaultCrop(activity, resultUri);
                    }
                    break;
                case 3: // 相册
                    Log.i("OnActivityResult8", String.valueOf(data.getData()));
                    // The picked content URI is resolved to a local file so postResult receives a
                    // file URI.
                    resultUri = Uri.fromFile(PhotoUtils.getFileWithUri(activity, data.getData()));
                    postResult(resultUri, activity);
                    break;
                case 4: // 相册并裁剪
                    // Crops the picked image into the cropUri that startPick prepared; the cropper
                    // returns with code 5.
                    onCrop(activity, data.getData(), cropUri, cropOptions);
                    break;
                case 5: // 裁剪完成
                    // Code 5 posts the crop output, or the temp file when no cropUri was recorded.
                    if (cropUri != null) {
                        postResult(cropUri, activity);
                    } else {
                        postResult(Uri.fromFile(cameraTmpFile), activity);
                    }
                    break;
                case 6: // 文件
                    // Document URIs are resolved to a filesystem path before wrapping them as a
                    // file URI.
                    final String path = PhotoUtils.getFilePathWithDocumentsUri(activity, data.getData());
                    resultUri = Uri.fromFile(new File(path));
                    postResult(resultUri, activity);
                    break;
                case 7: // 文件并裁剪
                    onCrop(activity, data.getData(), cropUri, cropOptions);

                    break;
            }
        }
    }

    /**
     * 压缩后发送结果
     *
     * @param resultUri
     */
    public void postResult(Uri resultUri, Activity activity) {

        // If compress throws while the chain is being set up, the catch posts the original
        // uncompressed URI.
        try {
            // If no crop call has set a size, the image is scaled to at most 1920x1080. takePhoto
            // and the plain pick methods clear isCrop, so a size from an earlier crop call is
            // ignored for them.
            PhotoHelper.compress(resultUri, isCrop && imgWidth > 0 ? imgWidth : UPLOAD_MAX_WIDTH, isCrop && imgHeight > 0 ? imgHeight : UPLOAD_MAX_HEIGHT, new BaseObserver<Uri>(null, new RequestCallBack<Uri>() {
                @Override
                public void onCodeError(ApiException e) {

                }

                @Override
                public void successRequest(Uri uri) {
                    // Nothing is posted when compress delivers a null URI.
                    if (uri != null) {
                        getInstance().isZoomScale = true;
                        RxBusHelper.post(new PhotoResult(uri, PhotoHelper.this.className));
                    }
                }

                @Override
                public void onFinish() {
                }
            }) {
                @Override
                public void showError(Throwable e) {
                    // On a pipeline error, the original uncompressed resultUri is posted instead,
                    // so subscribers still get an image.
                    super.showError(e);
                    getInstance().isZoomScale = true;
                    RxBusHelper.post(new PhotoResult(resultUri, PhotoHelper.this.className));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getInstance().isZoomScale = true;
            RxBusHelper.post(new PhotoResult(resultUri, className));
        }
    }

    /**
     * 压缩文件，这里压缩后保存到磁盘，如果不需要保存则, 去掉后续操作，获取到byte[]即可
     *
     * @param uri
     * @param width
     * @param height
     */
    public final static void compress(Uri uri, int width, int height, BaseObserver<Uri> observer) {
        // Turns the URI into a file, decodes a rotated bitmap bounded by width, height and
        // UPLOAD_FILE_SIZE, saves it as a JPEG under the app's picture directory, and maps the
        // file back to a URI delivered on the main thread.
        Observable.just(uri).map(new Function<Uri, File>() {
            @Override
            public File apply(Uri uri) throws Exception {
                return FileUtils.getFileWithUri(MyApplication.getmApplication(), uri);//mUri转换成本地文件路径
            }
        }).subscribeOn(Schedulers.io()).map(new Function<File, Bitmap>() {
            @Override
            public Bitmap apply(File file) {
                return PhotoUtils.getRotatedBitmap(file.getAbsolutePath(), UPLOAD_FILE_SIZE, width, height);//压缩图片, 不超过指定比例的大小，并且让宽高不超过指定的大小
            }
        }).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) {
                // The file name is the current time in milliseconds plus .jpg, appended to the
                // picture directory string.
                return PhotoUtils.saveBitmapFile(new StringBuffer().append(FileUtils.getExternalFilesDirForPic(MyApplication.getContext())).append(System.currentTimeMillis()).append(".jpg").toString(), bitmap); //外部存储空间
            }
        }).filter(new Predicate<File>() {
            @Override
            public boolean test(File file) throws Exception {
                // A failed save returns null and is dropped here, so no value reaches the observer
                // and postResult posts nothing.
                return file != null; // 空值过滤
            }
        }).map(new Function<File, Uri>() {
            @Override
            public Uri apply(File file) {
                return FileUtils.getUriForFile(MyApplication.getmApplication(), file);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // doFinally runs after completion, error or disposal and calls
                // observer.onComplete, so the observer gets that call even after an error.
                observer.onComplete();
            }
        }).subscribeWith(observer);
    }


    private void requestPermissionCamera(Activity activity) {
        // A true result means the permissions are already held, so capture starts now; otherwise
        // the answer arrives via onRequestPermissionsResult with REQUEST_PERMISSION_CAMERA.
        // Storage is requested alongside the camera because the photo is written under
        // FileUtils.getBasePath.
        boolean hasPermission = PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        if (hasPermission) {
            startPhoto(activity);
        }
    }

    private void requestPermissionExternalStorage(Activity activity) {
        // As with the camera, true starts picking now; false waits for the
        // REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE answer.
        boolean hasPermission = PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            startPick(activity);
        }
    }

    private void requestPermissionExternalStorageList(Activity activity) {
        // Shares its request code with requestPermissionExternalStorage, so a granted answer
        // resumes through startPick.
        boolean hasPermission = PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            startPickList(activity);
        }
    }

    private void showPermissionDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Settings opens this app's details page, where the user can grant the denied permission
        // by hand.
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI names the app whose details page
                // ACTION_APPLICATION_DETAILS_SETTINGS should open.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The dialog can only be closed with one of its two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    private void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置输出图片的宽高
     *
     * @param outputWidth
     * @param outputHeight
     */
    private void setSize(int outputWidth, int outputHeight) {
        // A value of 0 means unset, and postResult then falls back to the upload bounds.
        imgWidth = outputWidth;
        imgHeight = outputHeight;
    }

    /**
     * 裁剪
     */
    public void crop(Activity activity, Uri uri, Uri outPutUri) {
        // The crop options come from the current imgWidth/imgHeight.
        onCrop(activity, uri, outPutUri, PhotoUtils.getCropOptions(imgWidth, imgHeight));
    }

    /**
     * 裁剪
     */
    public void onCrop(Activity activity, Uri uri, Uri outPutUri, CropOptions cropOptions) {
        // Recorded so onActivityResult code 5 posts this output.
        cropUri = outPutUri;
        Intent intent = PhotoUtils.getCropIntent(uri, outPutUri, cropOptions);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 通用裁剪
     *
     * @param uri
     */
    private void startDefaultCrop(Activity activity, Uri uri) {
        // The system crop action works in place on the given URI; its result comes back with
        // REQUEST_CODE_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The output size comes from the last setSize call.
        intent.putExtra("outputX", imgWidth);
        intent.putExtra("outputY", imgHeight);
        intent.putExtra("scale", true);// 裁剪保留比例
        intent.putExtra("scaleUpIfNeeded", true);// 裁剪保留比例
        intent.putExtra("outputFormat", "JPEG");
        // return-data asks the cropper to return the cropped bitmap in the result intent.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

}
