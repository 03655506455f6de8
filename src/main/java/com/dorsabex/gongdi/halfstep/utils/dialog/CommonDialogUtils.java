/*
 * One lazily created singleton holds the current loading dialog. showDialog always hides the
 * earlier dialog before building a new one for the given context, and hideDialog dismisses the
 * dialog and forgets it.
 */
package com.dorsabex.gongdi.halfstep.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.dorsabex.gongdi.halfstep.R;

/**
 * The shared default loading dialog. Only one is shown at a time; showing a new one closes the
 * previous.
 */
public class CommonDialogUtils {

    private static CommonDialogUtils instance;

    private Dialog dialog;

    private CommonDialogUtils() {
    }

    public static synchronized CommonDialogUtils getInstance() {
        if (instance == null) {
            instance = new CommonDialogUtils();
        }
        return instance;
    }

    public void showDialog(boolean cancelable, Context context) {
        hideDialog();
        dialog = new Dialog(context, R.style.LoadDialog);
        dialog.setCancelable(cancelable);
        // Touching outside never closes it; cancelable only decides whether back does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.loading_layout, null));
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when not showing, so a second hideDialog call does nothing.
            dialog = null;
        }
    }
}
