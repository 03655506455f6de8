// Stand-in for MPAndroidChart's LineChart: draws each line data set as a straight or curved line with optional fill, points and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Pixel positions of the entries drawn at the current animation phase. */
    private float[][] points(ILineDataSet set) {
        int count = set.getEntryCount();
        int drawn = Math.min(count, Math.max(1, (int) Math.ceil(count * mPhaseX)));
        float[][] points = new float[drawn][];
        for (int i = 0; i < drawn; i++) {
            Entry e = set.getEntryForIndex(i);
            points[i] = toPixels(e.getX(), e.getY() * mPhaseY);
        }
        return points;
    }

    /** Without a fill formatter the area reaches 0, or the axis edge nearer to the data. */
    private float defaultFillPosition() {
        if (mData.getYMax() > 0 && mData.getYMin() < 0) {
            return 0f;
        }
        return mData.getYMin() >= 0 ? mAxisLeft.getAxisMinimum() : mAxisLeft.getAxisMaximum();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            float[][] p = points(set);
            Path line = new Path();
            line.moveTo(p[0][0], p[0][1]);
            for (int i = 1; i < p.length; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (p[i - 1][0] + p[i][0]) / 2;
                    // Both control points sit at the x midpoint, one at each end's height, so the
                    // set's cubic intensity is never used. The library's cubic bezier drawing does
                    // use it.
                    line.cubicTo(mid, p[i - 1][1], mid, p[i][1], p[i][0], p[i][1]);
                } else {
                    line.lineTo(p[i][0], p[i][1]);
                }
            }

            if (set.isDrawFilledEnabled()) {
                float fillValue = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this)
                        : defaultFillPosition();
                float fillY = toPixels(0f, fillValue)[1];
                Path fill = new Path(line);
                fill.lineTo(p[p.length - 1][0], fillY);
                fill.lineTo(p[0][0], fillY);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    // This stub uses a fixed alpha of 85. The library uses the data set's fill
                    // alpha, which defaults to 85.
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                    mPaint.setAlpha(255);
                }
            }

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);

            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (float[] point : p) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(point[0], point[1], set.getCircleRadius() * mDensity, mPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() > 0) {
                        // This stub always uses white. The library uses the data set's circle hole
                        // colour, which is white by default.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(point[0], point[1], set.getCircleHoleRadius() * mDensity, mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
            mTextPaint.setColor(set.getValueTextColor());
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) * mDensity + 2 * mDensity;
            float[][] p = points(set);
            for (int i = 0; i < p.length; i++) {
                canvas.drawText(formatValue(set.getEntryForIndex(i).getY()), p[i][0], p[i][1] - lift, mTextPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight, IDataSet<?> set, Entry entry) {
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(set.getHighLightColor());
        // This stub draws only a vertical line, 1dp wide. By default the library also draws a
        // horizontal line through the value, and it takes the width from the set's highlight line
        // width.
        canvas.drawLine(highlight.getDrawX(), c.top, highlight.getDrawX(), c.bottom, mPaint);
    }

    /** The entry nearest in x to the touch, and among those the nearest in y. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        if (!c.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixels(e.getX(), e.getY());
                float dx = Math.abs(p[0] - x);
                float dy = Math.abs(p[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
