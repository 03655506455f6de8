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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.LoginPresenter;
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

public class ZxingActivity extends MvpBaseActivity<LoginContract.Presenter> implements LoginContract.View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivZxing)
    ImageView ivZxing;
    // 登录信息
    private LoginEntity loginEntity;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    /**
     * Stays null until getOrganization has run; save and share pass it to CodeUtils.setBitmap as
     * it is.
     */
    public Bitmap mBitmap = null;

    public ZxingActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ZxingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initView() {
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tvTitle.setText("组织二维码");
    }

    @Override
    protected void initData() {
        // loginEntity is used without a null check here, so this screen expects a login to have
        // been stored under "LOGIN" already.
        mPresenter.getOrganization(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
    }

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                // The success toast appears only when a non-empty path comes back; otherwise
                // nothing is shown.
                String path1 = CodeUtils.setBitmap(mContext, mBitmap);
                if (!TextUtils.isEmpty(path1)) {
                    showToast("保存成功");
                    Log.i("JFOIEJIFE", "FSLKDJFK:" + path1);
                }
                break;
            case R.id.tvShare:
                // The file is written before any permission request, and the path is final so the
                // grant callbacks can use it.
                final String path = CodeUtils.setBitmap(mContext, mBitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Uri muri = Uri.parse("file://" + path);
                                    new ShareUtil.Builder(ZxingActivity.this)
                                            .setContentType("*/*")
                                            .setShareFileUri(muri)
                                            .setTitle("分享文件给好友")
                                            .build().shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 是否有不再提示并拒绝的权限。
                                    if (AndPermission.hasAlwaysDeniedPermission(ZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ZxingActivity.this, permissions);
                                    }
                                }
                            })
                            .start();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // getFileUri returns null if the saved file does not exist,
                                    // and that null is passed to setShareFileUri.
                                    ShareUtil.Builder builder = new ShareUtil.Builder(ZxingActivity.this);
                                    builder.setContentType("*/*")
                                            .setShareFileUri(getFileUri(ZxingActivity.this, "*/*", new File(path)))
                                            .setTitle("分享文件给好友").build().shareBySystem();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(@NonNull List<String> permissions) {
                                    showToast("SD卡读写权限被拒绝，请手动开启！");
                                    // 是否有不再提示并拒绝的权限。
                                    if (AndPermission.hasAlwaysDeniedPermission(ZxingActivity.this, permissions)) {
                                        PermissionTool.showSettingDialog(ZxingActivity.this, permissions);
                                    }
                                }
                            })
                            .start();
                } else {
                    // Below Android 6.0 the storage permission is granted at install time, so no
                    // runtime request is made.
                    Uri muri = Uri.parse("file://" + path);
                    new ShareUtil.Builder(this)
                            .setContentType("*/*")
                            .setShareFileUri(muri)
                            .setTitle("分享文件给好友")
                            .build().shareBySystem();
                }

                break;
        }
    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    @Override
    public void checkitems(List<CheckDetailsEntity> loginEntity) {

    }

    @Override
    public void password(Object object) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void sms_registerLogin(TokenEntity tokenEntity) {

    }

    @Override
    public void getOrganization(TokenEntity tokenEntity) {
        tvName.setText(tokenEntity.getName());
        tvId.setText(tokenEntity.getCode());
        // The QR code encodes the organization's url at 150 by 150 pixels, in black on white.
        mBitmap = CodeUtils.createQRCodeBitmap(tokenEntity.getUrl(), 150, 150, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        ivZxing.setImageBitmap(mBitmap);
    }


    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override
    public void postLocation(Object object) {

    }

    @Override
    public void set_namePassword(Object object) {

    }

    // 获取分享文件的 Uri，7.0 及以上使用 file:// 形式
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        // Returns null when there is no context or the file is missing; callers get no Uri in
        // either case.
        if (context == null) {
            Log.e("TAG", "getFileUri current activity is null.");
            return null;
        } else if (file == null || !file.exists()) {
            Log.e("TAG", "getFileUri file is null or not exists.");
            return null;
        }
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = Uri.fromFile(file);
        } else {
            if (TextUtils.isEmpty(shareContentType)) {
                shareContentType = "*/*";
            }
            switch (shareContentType) {
                case "*/*":
                    fileUri = forceGetFileUri(file);
                    break;
            }
        }
        if (fileUri == null) {
            fileUri = forceGetFileUri(file);
        }
        return fileUri;
    }

    private static Uri forceGetFileUri(File shareFile) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method rMethod = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                rMethod.invoke(null);
            } catch (Exception e) {
                Log.e("TAG", Log.getStackTraceString(e));
            }
        }
        // The Uri is built from the absolute path as text, so it does not check that the file
        // exists.
        return Uri.parse("file://" + shareFile.getAbsolutePath());
    }
}
