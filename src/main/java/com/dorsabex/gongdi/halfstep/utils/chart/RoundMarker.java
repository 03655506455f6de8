/*
 * Implements IMarker for a dot drawn in two passes with one shared Paint. refreshContent does
 * nothing because the dot shows no data, and MyLineChart sets the colour before each draw.
 */
package com.dorsabex.gongdi.halfstep.utils.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A white dot with a ring in the line's colour, drawn on the selected value.
 */
public class RoundMarker implements IMarker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float ringWidth;
    private int color = Color.parseColor("#4072EE");

    public RoundMarker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 5 * density;
        ringWidth = 2 * density;
    }

    /**
     * The ring colour, normally the colour of the line the value is on.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Style and colour are set again on every draw because the same Paint is switched between
        // fill and stroke.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(posX, posY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(color);
        // The ring is stroked on the same radius, so it reaches half the ring width inside and
        // outside the white fill. At density 3 the radius is 15 px and the ring is 6 px, so the
        // ring spans 12 to 18 px from the centre.
        canvas.drawCircle(posX, posY, radius, paint);
    }
}
