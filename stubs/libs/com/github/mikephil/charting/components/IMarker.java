// Stand-in for MPAndroidChart's IMarker: something drawn at a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Called before draw with the entry and highlight about to be marked. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value drawn at posX, posY. */
    void draw(Canvas canvas, float posX, float posY);
}
