/*
 * Draws a rounded horizontal bar whose filled length is the progress/max share of the space left
 * after the number's width and a gap. It then writes the progress value just past the bar's end.
 * The setters only store a value and invalidate, so onDraw recomputes everything from the current
 * size, padding and values on each frame.
 */
package com.dorsabex.gongdi.halfstep.utils.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dorsabex.gongdi.halfstep.R;

/**
 * A horizontal bar filled in proportion to progress / max, with the progress number written just
 * after the filled part.
 */
public class CustomHorizontalProgresWithNum extends View {

    private int progress;
    private int max = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Space between the bar's end and the number: 4 dp, converted to pixels once at construction.
     */
    private final float gap;

    public CustomHorizontalProgresWithNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gap = 4 * density;
        barPaint.setColor(ContextCompat.getColor(context, R.color.blue));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_main));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = String.valueOf(progress);
        float textWidth = textPaint.measureText(text);
        float barSpace = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - gap;
        // Clamped to 0..1, and 0 when max is zero or negative, so there is no division by zero.
        // For example, progress 150 of max 100 draws a full bar.
        float fraction = max <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) progress / max));
        float barHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        // With width 300, no padding, text width 20 and gap 8, barSpace is 272. Progress 50 of 100
        // then ends the bar at 136, and the number starts at 144.
        float right = left + barSpace * fraction;
        rect.set(left, getPaddingTop(), right, getPaddingTop() + barHeight);
        // A corner radius of half the height gives the bar round ends.
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getPaddingTop() + barHeight / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, right + gap, baseline, textPaint);
    }
}
