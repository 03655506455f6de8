// Stand-in for the ldf calendar's IDayRenderer: draws one day cell of a month grid.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    void refreshContent();

    /** Draws day into its cell of a 7-column, 6-row grid filling the canvas. */
    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
