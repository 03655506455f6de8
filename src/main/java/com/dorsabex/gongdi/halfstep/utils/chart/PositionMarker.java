/*
 * A plain helper, not an IMarker. MyLineChart passes it the content area's top and bottom, so the
 * line spans the plotted area.
 */
package com.dorsabex.gongdi.halfstep.utils.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A dashed vertical guide line marking the x position of the selected value.
 */
public class PositionMarker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionMarker(Context context) {
        // Sizes follow screen density: at density 2 the line is 2 px wide, with 8 px dashes and 6
        // px gaps.
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#999999"));
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    /**
     * Draws the line at x from top to bottom.
     */
    public void draw(Canvas canvas, float x, float top, float bottom) {
        Path path = new Path();
        path.moveTo(x, top);
        path.lineTo(x, bottom);
        canvas.drawPath(path, paint);
    }
}
