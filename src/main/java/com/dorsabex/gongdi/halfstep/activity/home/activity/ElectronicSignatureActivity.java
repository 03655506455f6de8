/*
 * Lets the user draw a signature and hands it back as a saved image. initView places a drawing
 * view into flContent, sized to the display, with a white background and stroke width 15.
 * Confirming checks that strokes exist and that write storage permission is granted. It then saves
 * a timestamped JPEG into the signs folder and returns an ItemBean for it with RESULT_OK, together
 * with values echoed from the launch intent. Reset wipes the drawing and shows the tip again.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cqf.fenglib.utils.MyUtils;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.ItemBean;
import com.dorsabex.gongdi.halfstep.utils.photo.FileUtils;
import com.dorsabex.gongdi.halfstep.utils.signature.ElectronicSignatureView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ElectronicSignatureActivity extends BaseActivity {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    ElectronicSignatureView signView;
    //签名文件保存的路径
    File mediaStorageDir = FileUtils.getMySignsFolder();
    @BindView(R.id.flContent)
    FrameLayout flContent;

    private String user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_signature;
    }

    @Override
    protected void initView() {
        //手签自定义view对象
        signView = new ElectronicSignatureView(this);
        //设置画笔宽度
        signView.setPaintWidth(15);
        //初始化画板
        signView.initCanvas(getWindow().getWindowManager().getDefaultDisplay().getWidth(),
                getWindow().getWindowManager().getDefaultDisplay().getHeight(), Color.WHITE);
        flContent.addView(signView);

        // Read from the launch intent, and it also goes back to the caller, because the result
        // reuses that same intent.
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.ivReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // A null or empty mSavePath is taken to mean nothing has been drawn, so only a
                // toast is shown and the screen stays open.
                if (signView.mSavePath == null || signView.mSavePath.size() == 0) {
                    MyUtils.showToast(ElectronicSignatureActivity.this, "尚未签名");
                } else {
                    // Without the permission, the request below is made and nothing is saved. Once
                    // it is granted the user must tap confirm again, because the permission
                    // callback only shows a toast.
                    if (checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The time part uses hyphens in place of colons, so the file name holds no
                        // colons.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
                        String fileName = "Sign_" + timeStamp + ".jpg";
                        try {
                            String path = signView.save(mediaStorageDir.getPath(),fileName);
                            ItemBean newBean = new ItemBean(fileName,-1, path);
                            // The launch intent is reused as the result, so every extra it carried
                            // goes back. position, positionId and user_type are written as -1 when
                            // the caller left them out, and name and commpany_nature are copied as
                            // given.
                            Intent intent = getIntent();
                            intent.putExtra("newBean", newBean);
                            intent.putExtra("position",getIntent().getIntExtra("position",-1));
                            intent.putExtra("positionId",getIntent().getIntExtra("positionId",-1));
                            intent.putExtra("user_type",getIntent().getIntExtra("user_type",-1));
                            intent.putExtra("name",getIntent().getStringExtra("name"));
                            intent.putExtra("commpany_nature", getIntent().getStringExtra("commpany_nature"));
                            setResult(RESULT_OK, intent);
                            Log.v("save", path);
                            this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActivityCompat.requestPermissions(ElectronicSignatureActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
                break;
            case R.id.ivReset:
                signView.clear();
                tvTips.setVisibility(View.VISIBLE);
                break;
        }
    }
    private boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array is treated as a refusal, which is what Android delivers
                // when the request is interrupted.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ElectronicSignatureActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ElectronicSignatureActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


}
