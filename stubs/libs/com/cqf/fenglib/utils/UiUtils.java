// Stand-in for fenglib's UiUtils: dp to pixel conversion.
package com.cqf.fenglib.utils;

import android.content.Context;

public final class UiUtils {

    private UiUtils() {
    }

    public static int Dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
