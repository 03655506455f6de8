/*
 * Offers three ways to join an organization or a project: two rows that open
 * JoinTheOrganizationActivity with mode 1 or 2, and a QR scan through CaptureActivity. On API 23
 * and up, initView requests a batch of runtime permissions. The scan row checks the camera
 * permission again and either scans at once or asks for it with request code 1. A scan result is
 * split by its three-letter prefix and passed to the presenter with the saved login's access
 * value. The presenter's reply callbacks do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.SelectOrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SelectOrganizationPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.zxing.android.CaptureActivity;

/**
 * 选择组织
 */
public class SelectOrganizationActivity extends MvpBaseActivity<SelectOrganizationContract.Presenter> implements SelectOrganizationContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Request code for the scan screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra keys under which the scan screen returns the decoded text and image.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private LoginEntity loginEntity;

    public static void start(Context context) {
        Intent starter = new Intent(context, SelectOrganizationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_organization;
    }

    @Override
    protected void initView() {
        tvTitle.setText("加入组织");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Runtime permissions exist from API 23. Request code 123 has no case in
        // onRequestPermissionsResult, so the outcome of this batch is not acted on.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(SelectOrganizationActivity.this, mPermissionList, 123);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected SelectOrganizationContract.Presenter getPresenter() {
        return new SelectOrganizationPresenter();
    }


    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @OnClick({R.id.ivBack, R.id.llOrgId, R.id.llOrganizationId, R.id.llScanIt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llOrgId:
                // Row llOrgId passes mode 1 and row llOrganizationId passes mode 2 to the same
                // join screen.
                JoinTheOrganizationActivity.start(mContext, 1);
                break;
            case R.id.llOrganizationId:
                JoinTheOrganizationActivity.start(mContext, 2);
                break;
            case R.id.llScanIt:
                // Request code 1 here is matched by the case in onRequestPermissionsResult, which
                // starts the scan once the camera permission is granted.
                if (ContextCompat.checkSelfPermission(SelectOrganizationActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请相机权限
                    ActivityCompat.requestPermissions(SelectOrganizationActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    //直接调摄像头
                    goScan();
                }
                break;
        }
    }

    private void goScan() {
        Intent intent = new Intent(SelectOrganizationActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                    //如果用户同意权限，打开扫码
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    //否则提示用户，该应用没有权限
                    Toast.makeText(SelectOrganizationActivity.this, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                    // 扫码内容过短时无法识别前缀
                    if (content == null || content.length() < 3) {
                        return;
                    }
                    // The first three characters select the target. For example, "org-42" gives
                    // prefix "org"; indexOf("-") is 3, so the id is "42". With no "-", indexOf
                    // returns -1 and the whole text becomes the id, so "org42" is sent as "org42".
                    String substring = content.substring(0, 3);
                    if ("org".equals(substring)) {
                        String organizationId = content.substring(content.indexOf("-") + 1, content.length());
                        // The access value comes from the login loaded in initView.
                        mPresenter.postOrganizationJoin(organizationId, loginEntity.getAccess());
                    } else if ("pro".equals(substring)) {
                        // Same split for project codes: "pro-7" sends project id "7". Any other
                        // prefix is ignored.
                        String projectId = content.substring(content.indexOf("-") + 1, content.length());
                        mPresenter.postProjectsJoin(projectId, loginEntity.getAccess());
                    }
                }
            }
        }
    }
}
