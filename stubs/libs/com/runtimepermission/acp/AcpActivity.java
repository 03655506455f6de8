// Stand-in for Acp's request screen: an invisible activity that asks for the permissions and reports the answer.
package com.runtimepermission.acp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Acp.Pending pending = Acp.takePending(getIntent().getIntExtra(Acp.EXTRA_ID, -1));
        if (pending == null) {
            finish();
            return;
        }
        final List<String> denied = new ArrayList<>();
        for (String requested : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            boolean granted = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permissions[i].equals(requested) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if (!granted) {
                denied.add(requested);
            }
        }
        if (denied.isEmpty()) {
            pending.listener.onGranted();
            finish();
            return;
        }
        String message = pending.options.getDeniedMessage();
        if (message == null || message.isEmpty()) {
            reportDenied(pending, denied);
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    reportDenied(pending, denied);
                    finish();
                })
                .setPositiveButton("设置", (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)));
                    reportDenied(pending, denied);
                    finish();
                })
                .show();
    }

    private static void reportDenied(Acp.Pending pending, List<String> denied) {
        if (pending.options.getRefusePermissionListener() != null) {
            pending.options.getRefusePermissionListener().onCallback(denied);
        } else {
            pending.listener.onDenied(denied);
        }
    }
}
