// Stand-in for MPAndroidChart's HorizontalBarChart: bars growing to the right, x axis labels down the left side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** When true, a grey bar spans the whole value range behind every bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** When true, values are written past the end of their bar, otherwise inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** When true, half a bar width is added at both ends of the x range so the outer bars fit. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected float getXSpace() {
        return fitBars ? mData.getBarWidth() / 2 : 0f;
    }

    private RectF barRect(float x, float from, float to) {
        float half = mData.getBarWidth() / 2;
        float[] a = toPixels(x - half, from);
        float[] b = toPixels(x + half, to);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    private int drawnCount(IBarDataSet set) {
        int count = set.getEntryCount();
        return Math.min(count, (int) Math.ceil(count * mPhaseX));
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            int drawn = drawnCount(set);
            for (int i = 0; i < drawn; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (drawBarShadow) {
                    // This stub always uses this fixed grey. The library takes each data set's bar
                    // shadow colour, which defaults to this grey.
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(barRect(e.getX(), mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum()), mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(barRect(e.getX(), 0f, e.getY() * mPhaseY), mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float gap = 4 * mDensity;
        for (IBarDataSet set : mData.getDataSets()) {
            int drawn = drawnCount(set);
            mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
            mTextPaint.setColor(set.getValueTextColor());
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            for (int i = 0; i < drawn; i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(e.getX(), 0f, e.getY() * mPhaseY);
                float end = e.getY() >= 0 ? r.right : r.left;
                float outward = e.getY() >= 0 ? 1f : -1f;
                if (set.isDrawValuesEnabled()) {
                    boolean outside = drawValueAboveBar;
                    mTextPaint.setTextAlign((outside == (outward > 0)) ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = end + (outside ? gap : -gap) * outward;
                    canvas.drawText(formatValue(e.getY()), x, r.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (12 * mDensity);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (12 * mDensity);
                    int left = (int) (outward > 0 ? end + gap : end - gap - w);
                    int top = (int) (r.centerY() - h / 2f);
                    icon.setBounds(left, top, left + w, top + h);
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight, IDataSet<?> set, Entry entry) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getHighLightColor());
        // This stub uses a fixed alpha of 120. The library uses the data set's highlight alpha,
        // which is 120 by default.
        mPaint.setAlpha(120);
        canvas.drawRect(barRect(entry.getX(), 0f, entry.getY() * mPhaseY), mPaint);
        mPaint.setAlpha(255);
    }

    /** The bar under the touch point. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // A touch counts only inside the full-value bar, and the first data set hit wins.
                // The library's highlighter picks the bar nearest the touch, so a tap beside a
                // short bar can still select it.
                if (barRect(e.getX(), 0f, e.getY()).contains(x, y)) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
