/*
 * Extends the MPAndroidChart LineChart with three optional, separately set markers. drawMarkers
 * does not call the base version. For every highlighted entry it draws, in this order, the
 * PositionMarker line across the content area, the RoundMarker dot in the colour of that entry's
 * data set, and the DetailsMarkerView bubble, each on top of the one before. Any marker left null
 * is skipped.
 */
package com.dorsabex.gongdi.halfstep.utils.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A line chart that marks a selected value with three markers: a guide line at its x position, a
 * dot on the value and a details bubble above it.
 */
public class MyLineChart extends LineChart {

    private DetailsMarkerView mDetailsMarkerView;
    private PositionMarker mPositionMarker;
    private RoundMarker mRoundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        mDetailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        mPositionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        mRoundMarker = roundMarker;
    }

    /**
     * True when none of the three markers is set.
     */
    public boolean isMarkerAllNull() {
        // A chart with none set draws nothing in drawMarkers, even when values are highlighted.
        return mDetailsMarkerView == null && mPositionMarker == null && mRoundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (getHighlighted() == null) {
            return;
        }
        for (Highlight highlight : getHighlighted()) {
            Entry e = mData.getEntryForHighlight(highlight);
            // A highlight with no matching entry in the current data is skipped.
            if (e == null) {
                continue;
            }
            // pos holds the pixel x and y of the highlighted value on the canvas.
            float[] pos = getMarkerPosition(highlight);
            if (mPositionMarker != null) {
                mPositionMarker.draw(canvas, pos[0], content.top, content.bottom);
            }
            if (mRoundMarker != null) {
                // The colour is set per highlight, so with several lines each dot takes its own
                // line's colour.
                mRoundMarker.setColor(mData.getDataSetByIndex(highlight.getDataSetIndex()).getColor());
                mRoundMarker.draw(canvas, pos[0], pos[1]);
            }
            if (mDetailsMarkerView != null) {
                mDetailsMarkerView.refreshContent(e, highlight);
                mDetailsMarkerView.draw(canvas, pos[0], pos[1]);
            }
        }
    }
}
