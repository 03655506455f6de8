/*
 * Custom view that draws a bitmap scaled to fill the view, then every recorded stroke on top of
 * it. While editable and in doodle mode, a touch down starts a new DrawPath, moves extend it with
 * quadratic curves, and up finishes it with a line; the optional callback hears of each step.
 * Every stroke gets its own Paint built from the current color, so a later color change leaves
 * earlier strokes as they were. Undo removes entries from mDoodlePath and redraws.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a photo and lets the finger draw lines over it while editable. Each stroke is kept in
 * mDoodlePath so it can be taken back.
 */
public class DoodleView extends View {

    public enum MODE {
        DOODLE_MODE
    }

    public interface DoodleCallback {
        void onDrawStart();

        void onDrawing();

        void onDrawComplete();
    }

    /**
     * One finished or running stroke with the paint it was drawn with.
     */
    public static class DrawPath {
        final Path path;
        final Paint paint;

        DrawPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Public and mutable; onDraw paints it in list order, so later strokes cover earlier ones.
     */
    public List<DrawPath> mDoodlePath = new ArrayList<>();

    private Bitmap mOriginBitmap;
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean editable;
    private MODE mode = MODE.DOODLE_MODE;
    private int paintColor = Color.RED;
    /**
     * 4 dp in pixels, fixed when the view is constructed.
     */
    private final float paintWidth;
    private DrawPath currentPath;
    private float lastX;
    private float lastY;
    private DoodleCallback callBack;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCallBack(DoodleCallback callBack) {
        this.callBack = callBack;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    public void setOriginBitmap(Bitmap bitmap) {
        this.mOriginBitmap = bitmap;
        // requestLayout as well as invalidate, because onMeasure derives the width from the
        // bitmap's proportions.
        requestLayout();
        invalidate();
    }

    /**
     * Takes back the last stroke.
     */
    public void revertPath() {
        if (mDoodlePath.size() > 0) {
            mDoodlePath.remove(mDoodlePath.size() - 1);
            invalidate();
        }
    }

    /**
     * Takes back every stroke.
     */
    public void revertAllPath() {
        mDoodlePath.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mOriginBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The width follows the photo's proportions at the given height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mOriginBitmap.getHeight() : MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 400x300 bitmap at height 600 asks for width 600 * 400 / 300 = 800, which
        // resolveSize then fits to the width spec.
        int width = resolveSize(height * mOriginBitmap.getWidth() / mOriginBitmap.getHeight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOriginBitmap != null) {
            srcRect.set(0, 0, mOriginBitmap.getWidth(), mOriginBitmap.getHeight());
            // The bitmap is stretched over the whole view, so strokes are stored in view
            // coordinates, not bitmap pixels.
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mOriginBitmap, srcRect, dstRect, bitmapPaint);
        }
        for (DrawPath drawPath : mDoodlePath) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass on to parent views while drawing is off.
        if (!editable || mode != MODE.DOODLE_MODE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                // The paint is made now, so a color change during the stroke does not affect it.
                currentPath = new DrawPath(path, newPaint());
                // Added on down, so the stroke shows while it is drawn and revertPath can remove
                // it even before the finger lifts.
                mDoodlePath.add(currentPath);
                lastX = x;
                lastY = y;
                if (callBack != null) {
                    callBack.onDrawStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // The last touch point is the control point and the midpoint to the new point
                    // is the end. This smooths the line between sampled events.
                    currentPath.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    if (callBack != null) {
                        callBack.onDrawing();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // lineTo reaches the final finger point, which the last quadTo only reached
                    // halfway to.
                    currentPath.path.lineTo(x, y);
                    currentPath = null;
                    if (callBack != null) {
                        callBack.onDrawComplete();
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(paintColor);
        return paint;
    }
}
