// Stand-in for Bugly's CrashReport: crash reporting is not part of this build, so initialising it does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    /**
     * Does nothing, unlike Bugly, which starts crash reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
