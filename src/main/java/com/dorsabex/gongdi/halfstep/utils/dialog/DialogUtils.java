/*
 * Configures a Dialog window to span the screen width with the given gravity and theme.
 */
package com.dorsabex.gongdi.halfstep.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * Builds (does not show) a dialog holding view, in the given theme, placed at gravity and as
     * wide as the screen.
     *
     * @param cancelable whether back and a touch outside close it
     */
    public static Dialog initDialog(Context context, View view, int themeResId, boolean cancelable, int gravity) {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // The same flag drives both back and outside touch, so one cannot be allowed without the
        // other.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Width and height are set on the window after the content view, replacing the theme's
        // window size; the height wraps the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }
}
