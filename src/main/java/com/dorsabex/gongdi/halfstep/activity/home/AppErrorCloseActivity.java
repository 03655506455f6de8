/*
 * Crash screen used with CustomActivityOnCrash. It reads the stack trace, the activity log and the
 * combined error details from the launching intent and writes each of them to the log. It hides
 * the copy button and the error text, then wires a restart button that relaunches the app through
 * the crash configuration carried by the same intent. The copy handler puts the trimmed error text
 * on the system clipboard and confirms this with a toast.
 */
package com.dorsabex.gongdi.halfstep.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.utils.LogUtils;

/**
 * APP 错误时调用的页面
 */
public class AppErrorCloseActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate and used only by the restart click.
     */
    private CaocConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_error_close);
        //获取
        Button btnOnrStartApp = (Button) findViewById(R.id.btn_onr_start_app);
        Button btnCopyError = (Button) findViewById(R.id.btn_copy_error);
        final TextView txtErrInfo = (TextView) findViewById(R.id.tv_err_info);
        //获取堆栈信息
        String stackString = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        LogUtils.i("TAG", "将堆栈跟踪作为字符串获取==>" + stackString);
        //获取 Log 信息
        String logString = CustomActivityOnCrash.getActivityLogFromIntent(getIntent());
        LogUtils.i("TAG", "获取错误报告的Log信息==>" + logString);
        //获取所有的信息
        String allString = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        LogUtils.i("TAG", "获取所有的信息==>" + allString);
        //文本隐藏
        btnCopyError.setVisibility(View.GONE);
        txtErrInfo.setVisibility(View.GONE);
        //获取配置
        config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        btnOnrStartApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart runs only when the intent carried a configuration that names a restart
                // activity; otherwise the click does nothing.
                if (config != null && config.getRestartActivityClass() != null) {
                    CustomActivityOnCrash.restartApplication(AppErrorCloseActivity.this, config);
                }
            }
        });
        btnCopyError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", txtErrInfo.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                Toast.makeText(AppErrorCloseActivity.this, "复制成功,可以给开发人员进行排查了", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
