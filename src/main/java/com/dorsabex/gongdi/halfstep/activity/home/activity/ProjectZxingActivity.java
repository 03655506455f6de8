package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.utils.CodeUtils;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.words.PermissionTool;
import com.dorsabex.gongdi.halfstep.utils.words.RuntimeRationale;
import com.dorsabex.gongdi.halfstep.utils.words.ShareUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 项目二维码页面
 */
public class ProjectZxingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectId)
    TextView tvProjectId;
    @BindView(R.id.ivZxing)
    ImageView ivZxing;
    @BindView(R.id.ivRectifyZxing)
    ImageView ivRectifyZxing;
    /**
     * Made visible in initView only when the url extra is non-null; nothing in this class hides it
     * again.
     */
    @BindView(R.id.llReviewer)
    LinearLayout llReviewer;
    /**
     * Project read from the preferences key "projects"; it supplies the project text and both QR
     * payloads, and when it is null neither code is drawn.
     */
    private HomeProjectsEntity homeProjectsEntity;
    /**
     * Organisation read from the preferences key "orgamization"; its name and code fill tvName and
     * tvId.
     */
    TokenEntity tokenEntity;
    /**
     * Only tested for null in initView; its content is never encoded.
     */
    private String url;
    /**
     * Only tested for null in initData; the second code encodes the project's own getWx_url value,
     * not this extra.
     */
    private String wx_url;

    /**
     * Launch helper. Either extra may be null, which leaves the reviewer area hidden or skips the
     * second code.
     */
    public static void start(Context context, String url, String wx_url) {
        Intent intent = new Intent(context, ProjectZxingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("wx_url", wx_url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_zxing;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目二维码");
        homeProjectsEntity = PreferencesUtil.getObject("projects", HomeProjectsEntity.class);
        tokenEntity = PreferencesUtil.getObject("orgamization", TokenEntity.class);
        url = getIntent().getStringExtra("url");
        wx_url = getIntent().getStringExtra("wx_url");
        if (url != null) {
            llReviewer.setVisibility(View.VISIBLE);
        }
        // Each stored object is optional; a missing one leaves its two text views at their layout
        // values.
        if (tokenEntity != null) {
            tvName.setText(tokenEntity.getName());
            tvId.setText(tokenEntity.getCode());
        }
        if (homeProjectsEntity != null) {
            tvProjectName.setText(homeProjectsEntity.getName());
            tvProjectId.setText(homeProjectsEntity.getCode());
        }
    }

    /**
     * Stays null until initData draws it, so saving or sharing with no stored project passes null
     * to CodeUtils.setBitmap.
     */
    public Bitmap mBitmap = null; //二维码对象
    /**
     * Second code, drawn only when both the wx_url extra and the stored project are present;
     * otherwise it stays null.
     */
    public Bitmap mBitmapRectity = null; //二维码对象

    @Override
    protected void initData() {
        if (homeProjectsEntity != null) {
            // Builds a 150 by 150 black-on-white code from the project's url and shows it at once.
            mBitmap = CodeUtils.createQRCodeBitmap(homeProjectsEntity.getUrl(), 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ivZxing.setImageBitmap(mBitmap);
        }
        if (wx_url != null && homeProjectsEntity != null) {
            mBitmapRectity = CodeUtils.createQRCodeBitmap(homeProjectsEntity.getWx_url(), 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ivRectifyZxing.setImageBitmap(mBitmapRectity);
        }
    }

    /**
     * Path of the last saved file for each code. The share branches keep it in a field, so the
     * permission callbacks read whatever value the field holds when they run.
     */
    String path;
    String path2;

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.tvShare, R.id.tvRectifyShare, R.id.tvRectifySave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack: //返回
                finish();
                break;
            case R.id.tvSave: //保存二维码

                // Save reports success only when a non-empty path comes back; a null or empty
                // result shows no message.
                path = CodeUtils.setBitmap(mContext, mBitmap);
                if (!TextUtils.isEmpty(path)) {
                    showToast("保存成功");
                    Log.i("JFOIEJIFE", "FSLKDJFK:" + path);
                }
                break;
            case R.id.tvShare: //分享二维码
                // Share always saves a fresh copy first, then picks by API level how to hand the
                // file to the system share sheet.
                path = CodeUtils.setBitmap(mContext, mBitmap);
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {

                                    Uri muri = Uri.parse("file://" + path);
                                    new ShareUtil.Builder(ProjectZxingActivity.this)
                                            //设置文件类型
                                            .setContentType("*/*")
                                            //设置分享文件的Uri
                                            .setShareFileUri(muri)
                                            //设置对话框的标题
                                            .setTitle("分享文件给好友")
                                            .build()
                                            //分享文件
                                            .shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    // On denial a toast is shown; if the user chose never to be
                                    // asked again, PermissionTool's settings dialog is also
                                    // opened.
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 判断用户是否设置了不再询问
                                    if (AndPermission.hasAlwaysDeniedPermission(ProjectZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ProjectZxingActivity.this, permissions);
                                    }
                                }
                            }).start();
                } else if (Build.VERSION.SDK_INT >= 26) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // getFileUri returns null when the file at path does not
                                    // exist, so a failed save reaches ShareUtil with a null Uri.
                                    new ShareUtil.Builder(ProjectZxingActivity.this)
                                            //设置文件类型
                                            .setContentType("*/*")
                                            //设置分享文件的Uri
                                            .setShareFileUri(getFileUri(ProjectZxingActivity.this, "*/*", new File(path)))
                                            //设置对话框的标题
                                            .setTitle("分享文件给好友")
                                            .build()
                                            //分享文件
                                            .shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 判断用户是否设置了不再询问
                                    if (AndPermission.hasAlwaysDeniedPermission(ProjectZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ProjectZxingActivity.this, permissions);
                                    }
                                }
                            }).start();
                } else {
                    // Below API 23, storage permissions are granted at install time, so the file
                    // is shared at once without a request.
                    Uri muri = Uri.parse("file://" + path);
                    //分享文件
                    new ShareUtil.Builder(ProjectZxingActivity.this)
                            //设置文件类型
                            .setContentType("*/*")
                            //设置分享文件的Uri
                            .setShareFileUri(muri)
                            //设置对话框的标题
                            .setTitle("分享文件给好友")
                            .build()
                            //分享文件
                            .shareBySystem();
                }


                break;
            // Same save flow for the second code. It keeps its own path in path2, so the first
            // code's path is left as it was.
            case R.id.tvRectifySave: //保存二维码
                path2 = CodeUtils.setBitmap(mContext, mBitmapRectity);
                if (!TextUtils.isEmpty(path2)) {
                    showToast("保存成功");
                    Log.i("JFOIEJIFE", "FSLKDJFK:" + path2);
                }

                break;

            case R.id.tvRectifyShare: //分享二维码
                // Mirrors the tvShare case, using path2 and the second bitmap in every branch.
                path2 = CodeUtils.setBitmap(mContext, mBitmapRectity);
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {

                                    Uri muri = Uri.parse("file://" + path2);
                                    new ShareUtil.Builder(ProjectZxingActivity.this)
                                            //设置文件类型
                                            .setContentType("*/*")
                                            //设置分享文件的Uri
                                            .setShareFileUri(muri)
                                            //设置对话框的标题
                                            .setTitle("分享文件给好友")
                                            .build()
                                            //分享文件
                                            .shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 判断用户是否设置了不再询问
                                    if (AndPermission.hasAlwaysDeniedPermission(ProjectZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ProjectZxingActivity.this, permissions);
                                    }
                                }
                            }).start();
                } else if (Build.VERSION.SDK_INT >= 26) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    new ShareUtil.Builder(ProjectZxingActivity.this)
                                            //设置文件类型
                                            .setContentType("*/*")
                                            //设置分享文件的Uri
                                            .setShareFileUri(getFileUri(ProjectZxingActivity.this, "*/*", new File(path2)))
                                            //设置对话框的标题
                                            .setTitle("分享文件给好友")
                                            .build()
                                            //分享文件
                                            .shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 判断用户是否设置了不再询问
                                    if (AndPermission.hasAlwaysDeniedPermission(ProjectZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ProjectZxingActivity.this, permissions);
                                    }
                                }
                            }).start();
                } else {
                    Uri muri = Uri.parse("file://" + path2);
                    //分享文件
                    new ShareUtil.Builder(ProjectZxingActivity.this)
                            //设置文件类型
                            .setContentType("*/*")
                            //设置分享文件的Uri
                            .setShareFileUri(muri)
                            //设置对话框的标题
                            .setTitle("分享文件给好友")
                            .build()
                            //分享文件
                            .shareBySystem();
                }


                break;
        }
    }

    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (context == null) {
            Log.e("TAG", "getFileUri current activity is null.");
            return null;
        }
        if (file == null || !file.exists()) {
            Log.e("TAG", "getFileUri file is null or not exists.");
            return null;
        }
        Uri resultUri = null;
        //android 7.0以前直接通过fromFile获得uri
        if (Build.VERSION.SDK_INT < 24) {
            resultUri = Uri.fromFile(file);
        } else {
            if (TextUtils.isEmpty(shareContentType)) {
                shareContentType = "*/*";
            }
            switch (shareContentType) {

                case "*/*":
                    resultUri = forceGetFileUri(file);
                    break;
                default:
                    break;
            }
        }
        //若resultUri为空则强行获得uri
        if (resultUri == null) {
            // Catches the content types that the switch leaves unset.
            resultUri = forceGetFileUri(file);
        }
        return resultUri;
    }


    /**
     * Android 7.0强制获得uri
     *
     * @param shareFile 分享的文件
     * @return 分享文件的uri
     */
    private static Uri forceGetFileUri(File shareFile) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method rMethod = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                rMethod.invoke(null);
            } catch (Exception e) {
                Log.e("TAG", Log.getStackTraceString(e));
            }
        }
        return Uri.parse("file://" + shareFile.getAbsolutePath());
    }
}
