// Stand-in for AndPermission's RuntimeOption: starts a runtime permission request.
package com.yanzhenjie.permission;

import android.content.Context;

public class RuntimeOption {

    private final Context context;

    RuntimeOption(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(context, permissions);
    }
}
