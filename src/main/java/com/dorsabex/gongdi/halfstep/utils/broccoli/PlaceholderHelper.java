/*
 * Builds the Broccoli placeholder parameter for one view. Each call creates its own gradient
 * drawable and interpolator, so several views given placeholders do not share one drawable's
 * animation state.
 */
package com.dorsabex.gongdi.halfstep.utils.broccoli;

import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

/**
 * The app's standard loading placeholder: a light grey block with rounded corners and a sweep
 * repeating every second.
 */
public class PlaceholderHelper {

    public static PlaceholderParameter getParameter(View view) {
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new BroccoliGradientDrawable(
                        Color.parseColor("#EBEEF4"),
                        Color.parseColor("#F5F7FB"),
                        10,
                        1000,
                        new LinearInterpolator()))
                .build();
    }
}
