// Stand-in for AndPermission's Rationale: explains to the user why permissions the user refused before are asked again.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {

    /** Must end by calling executor.execute() or executor.cancel(). */
    void showRationale(Context context, T data, RequestExecutor executor);
}
