// Stand-in for Acp: requests runtime permissions through Android's permission API and reports to an AcpListener.
package com.runtimepermission.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Acp {

    static final String EXTRA_ID = "acp_request_id";

    static final class Pending {
        final AcpOptions options;
        final AcpListener listener;

        Pending(AcpOptions options, AcpListener listener) {
            this.options = options;
            this.listener = listener;
        }
    }

    private static final Map<Integer, Pending> PENDING = new HashMap<>();
    private static int nextId;
    private static Acp instance;

    private final Context context;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    /**
     * Calls onGranted at once when everything is already granted; otherwise asks through AcpActivity,
     * which reports the answer.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        int id;
        synchronized (PENDING) {
            id = nextId++;
            PENDING.put(id, new Pending(options, listener));
        }
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Pending takePending(int id) {
        synchronized (PENDING) {
            return PENDING.remove(id);
        }
    }
}
