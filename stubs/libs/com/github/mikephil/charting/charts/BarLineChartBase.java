// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right value axes, drawn plainly with labels from the axes' formatters.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Locale;

/**
 * This stub has no touch handling, zoom or separate renderer and transformer classes; one onDraw
 * lays out and paints the axes, data, highlights and legend directly.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mDensity;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Kept only: this chart does not drag. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept only: this chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Kept only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScaleX(scaleX);
        mViewPortHandler.setMinimumScaleY(scaleY);
    }

    /** True when the x axis runs vertically and values grow to the right. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Extra room in x units on each side of the data. */
    protected float getXSpace() {
        return 0f;
    }

    /** Draws the data inside the content area (clipped to it). */
    protected abstract void drawData(Canvas canvas);

    /** Draws value texts and icons (not clipped). */
    protected abstract void drawValues(Canvas canvas);

    /** Marks one highlighted value; its draw position is already set. */
    protected abstract void drawHighlight(Canvas canvas, Highlight highlight, IDataSet<?> set, Entry entry);

    /** Pixel position of a value against the left axis. */
    protected float[] toPixels(float x, float y) {
        return toPixels(x, y, mAxisLeft);
    }

    /**
     * Values map linearly into the content rectangle with no zoom or pan applied, unlike the
     * library's Transformer matrices. For example, with an x range of 0 to 10, x 5 lands halfway
     * across.
     */
    protected float[] toPixels(float x, float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        float fx = (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        float fy = (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum());
        if (isHorizontal()) {
            return new float[]{c.left + fy * c.width(), c.bottom - fx * c.height()};
        }
        return new float[]{c.left + fx * c.width(), c.bottom - fy * c.height()};
    }

    protected static String formatValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

    protected float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void useTextOf(AxisBase axis) {
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        mTextPaint.setColor(axis.getTextColor());
    }

    private float maxLabelWidth(AxisBase axis) {
        float max = 0f;
        for (float v : axis.getLabelValues()) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    private boolean legendShown() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            String label = mData.getDataSetByIndex(i).getLabel();
            if (label != null && label.length() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(12 * mDensity);
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float space = getXSpace();
        mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space, 0f);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        calcContentRect();
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, false);
        drawYAxis(canvas, mAxisRight, true);

        int save = canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);

        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
                    continue;
                }
                Entry e = mData.getEntryForHighlight(h);
                if (e == null) {
                    continue;
                }
                float[] p = toPixels(e.getX(), e.getY() * mPhaseY);
                h.setDraw(p[0], p[1]);
                drawHighlight(canvas, h, mData.getDataSetByIndex(h.getDataSetIndex()), e);
            }
            drawMarkers(canvas);
        }
        drawLegend(canvas);
    }

    private void calcContentRect() {
        // A fixed 8 dp margin is used here, where the library's minimum offset defaults to 15 dp.
        float pad = 8 * mDensity;
        float l = pad;
        float t = pad;
        float r = getWidth() - pad;
        float b = getHeight() - pad;
        if (legendShown()) {
            mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
            b -= textHeight() + pad / 2;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            useTextOf(mXAxis);
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            if (isHorizontal()) {
                float w = maxLabelWidth(mXAxis) + pad / 2;
                if (bottom) {
                    l += w;
                } else {
                    r -= w;
                }
            } else {
                float h = textHeight() + pad / 2;
                if (bottom) {
                    b -= h;
                } else {
                    t += h;
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int i = 0; i < 2; i++) {
            YAxis axis = axes[i];
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            useTextOf(axis);
            if (isHorizontal()) {
                float h = textHeight() + pad / 2;
                if (i == 0) {
                    t += h;
                } else {
                    b -= h;
                }
            } else {
                float w = maxLabelWidth(axis) + pad / 2;
                if (i == 0) {
                    l += w;
                } else {
                    r -= w;
                }
            }
        }
        mViewPortHandler.setContentRect(l, t, r, b);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float pad = 2 * mDensity;
        float yMin = mAxisLeft.getAxisMinimum();
        float[] values = mXAxis.getLabelValues();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : values) {
                float[] p = toPixels(v, yMin);
                if (isHorizontal()) {
                    canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
                } else {
                    canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
            mPaint.setColor(mXAxis.getAxisLineColor());
            if (isHorizontal()) {
                float x = bottom ? c.left : c.right;
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            } else {
                float y = bottom ? c.bottom : c.top;
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        useTextOf(mXAxis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float step = values.length > 1 ? values[1] - values[0] : 0f;
        for (int i = 0; i < values.length; i++) {
            float v = mXAxis.isCenterAxisLabelsEnabled() ? values[i] + step / 2 : values[i];
            if (v > mXAxis.getAxisMaximum()) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(v);
            float[] p = toPixels(v, yMin);
            if (isHorizontal()) {
                mTextPaint.setTextAlign(bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = bottom ? c.left - pad : c.right + pad;
                canvas.drawText(label, x, p[1] - (fm.ascent + fm.descent) / 2, mTextPaint);
            } else {
                Paint.Align align = Paint.Align.CENTER;
                // With first/last clipping avoidance on, this stub always aligns the first label
                // left and the last label right, whereas the library shifts them only when they
                // would run past the chart's edge.
                if (mXAxis.isAvoidFirstLastClippingEnabled() && i == 0) {
                    align = Paint.Align.LEFT;
                } else if (mXAxis.isAvoidFirstLastClippingEnabled() && i == values.length - 1) {
                    align = Paint.Align.RIGHT;
                }
                mTextPaint.setTextAlign(align);
                float y = bottom ? c.bottom + pad - fm.ascent : c.top - pad - fm.descent;
                canvas.drawText(label, p[0], y, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean right) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float pad = 2 * mDensity;
        float xMin = mXAxis.getAxisMinimum();
        float[] values = axis.getLabelValues();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            for (float v : values) {
                float[] p = toPixels(xMin, v, axis);
                if (isHorizontal()) {
                    canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
                } else {
                    canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
                }
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            mPaint.setColor(Color.GRAY);
            float[] p = toPixels(xMin, 0f, axis);
            if (isHorizontal()) {
                canvas.drawLine(p[0], c.top, p[0], c.bottom, mPaint);
            } else {
                canvas.drawLine(c.left, p[1], c.right, p[1], mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
            mPaint.setColor(axis.getAxisLineColor());
            if (isHorizontal()) {
                float y = right ? c.bottom : c.top;
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            } else {
                float x = right ? c.right : c.left;
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            }
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        useTextOf(axis);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (float v : values) {
            String label = axis.getFormattedLabel(v);
            float[] p = toPixels(xMin, v, axis);
            if (isHorizontal()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float y = right ? c.bottom + pad - fm.ascent : c.top - pad - fm.descent;
                canvas.drawText(label, p[0], y, mTextPaint);
            } else {
                mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = right ? c.right + pad : c.left - pad;
                canvas.drawText(label, x, p[1] - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) {
            return;
        }
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The legend is drawn as one unwrapped row at the bottom left, with its form sized at 0.8
        // of the text size, so the library's legend alignment, orientation, word wrap and default
        // 8 dp form size do not apply here.
        float formSize = mLegend.getTextSize() * mDensity * 0.8f;
        float x = 8 * mDensity;
        float bottom = getHeight() - 8 * mDensity;
        float centerY = bottom - (fm.descent - fm.ascent) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            if (mLegend.getForm() != Legend.LegendForm.NONE) {
                mPaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, mPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, centerY - mDensity, x + formSize, centerY + mDensity, mPaint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, mPaint);
                }
                x += formSize + 4 * mDensity;
            }
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
            x += mTextPaint.measureText(label) + 12 * mDensity;
        }
    }
}
