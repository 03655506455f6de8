/*
 * A MarkerView whose text comes from the entry's data tag. MyLineChart calls refreshContent and
 * then draw for each highlighted entry, and draw places the bubble itself from the point and the
 * view's measured size.
 */
package com.dorsabex.gongdi.halfstep.utils.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A bubble with the details of the selected point. The entries' data is a tag of the form
 * "time-C{checks}-H{hidden dangers}", e.g. "2020-05-06-C3-H1", shown as the time, 巡查 3 and
 * 隐患 1. The bubble stands above the point and is kept inside the chart set with setChartView.
 */
public class DetailsMarkerView extends MarkerView {

    private final TextView tvContent;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.layout_chart_details_marker);
        tvContent = findViewById(R.id.tvChartMarkerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(detailsText(e));
        // The text is set before super, which measures and lays out the marker, so the size used
        // in draw fits the new text.
        super.refreshContent(e, highlight);
    }

    private static String detailsText(Entry e) {
        String tag = String.valueOf(e.getData());
        // Searching from the end keeps hyphens in the time part out of the way: for "W2-C12-H0", h
        // is 6 and c is 2, giving W2, 12 and 0. The tag must hold -C before -H.
        int h = tag.lastIndexOf("-H");
        int c = tag.lastIndexOf("-C", h);
        return tag.substring(0, c)
                + "\n巡查：" + tag.substring(c + 2, h)
                + "\n隐患：" + tag.substring(h + 2);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Example: a 120 wide bubble at posX 30 starts at -30 and is moved to 0. At posX 700 on a
        // 720 wide chart it starts at 640 and is pulled back to 600.
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight();
        if (getChartView() != null) {
            int chartWidth = getChartView().getWidth();
            if (left + getWidth() > chartWidth) {
                left = chartWidth - getWidth();
            }
        }
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            // No room above: show it below the point.
            top = posY;
        }
        // Restoring undoes the translate, so later chart drawing keeps its own origin.
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
