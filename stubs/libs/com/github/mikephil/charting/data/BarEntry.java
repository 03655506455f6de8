// Stand-in for MPAndroidChart's BarEntry: an entry that may carry an icon drawn at the bar's end.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private Drawable icon;

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y);
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
