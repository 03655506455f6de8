/*
 * Checks whether the soft keyboard appears open, and hides it; both work through the activity's
 * decor view.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    /**
     * The keyboard counts as shown when the visible part of the window ends above two thirds of
     * the window's height.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // For example, a 2400 px window whose visible frame ends at 1400 px: 1600 > 1400, so the
        // keyboard counts as shown. Integer division rounds down.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public static void hideSystemSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding by the decor view's window token works whichever view in the window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
