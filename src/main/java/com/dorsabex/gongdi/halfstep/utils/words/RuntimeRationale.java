/*
 * Shows the dialog that the permission library calls for when permissions the user refused earlier
 * are asked for again. It lists their labels through PermissionTool.permissionNames. The request
 * waits until a button calls the executor: continue asks the system again, and cancel tells the
 * library to give the request up.
 */
package com.dorsabex.gongdi.halfstep.utils.words;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Explains, before asking again, which refused permissions are needed; the user goes on with the
 * request or gives it up.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String message = "需要以下权限才能继续：\n" + TextUtils.join("、", PermissionTool.permissionNames(context, permissions));
        // The dialog cannot be cancelled, so it can only be dismissed by a button, and each button
        // calls the executor.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
