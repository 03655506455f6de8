// Stand-in for AndPermission's PermissionRequest: asks through Android's permission API and calls the granted or denied action.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionRequest {

    static final String EXTRA_ID = "and_permission_request_id";

    private static final Map<Integer, PermissionRequest> PENDING = new HashMap<>();
    private static int nextId;

    private final Context context;
    private final String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    /** Shown first when the user refused one of the permissions before. */
    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    /** Called with all requested permissions once they are all granted. */
    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    /** Called with the permissions that stay denied. */
    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callGranted();
            return;
        }
        boolean explain = false;
        if (rationale != null && context instanceof Activity) {
            for (String permission : missing) {
                explain |= ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            }
        }
        if (explain) {
            rationale.showRationale(context, missing, new RequestExecutor() {
                @Override
                public void execute() {
                    ask(missing);
                }

                @Override
                public void cancel() {
                    callDenied(missing);
                }
            });
        } else {
            ask(missing);
        }
    }

    private void ask(List<String> missing) {
        int id;
        synchronized (PENDING) {
            id = nextId++;
            PENDING.put(id, this);
        }
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static PermissionRequest take(int id) {
        synchronized (PENDING) {
            return PENDING.remove(id);
        }
    }

    void onResult(List<String> stillDenied) {
        if (stillDenied.isEmpty()) {
            callGranted();
        } else {
            callDenied(stillDenied);
        }
    }

    private void callGranted() {
        if (granted != null) {
            granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
        }
    }

    private void callDenied(List<String> stillDenied) {
        if (denied != null) {
            denied.onAction(stillDenied);
        }
    }
}
