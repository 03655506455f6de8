/*
 * Captures a finger-drawn signature. Touch events build a smoothed Path for the current stroke,
 * and onDraw paints it over the backing bitmap until the finger lifts. At that point the stroke is
 * drawn permanently into the bitmap. initCanvas must be called first, because touches are ignored
 * without a canvas and save compresses the bitmap. clear repaints the bitmap with the color given
 * to initCanvas.
 */
package com.dorsabex.gongdi.halfstep.utils.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A pad to sign on with the finger. Strokes are drawn onto a bitmap of the size given to
 * initCanvas and kept in mSavePath; save writes the signed area as a JPEG.
 */
public class ElectronicSignatureView extends View {

    public List<Path> mSavePath = new ArrayList<>();

    /**
     * Holds all finished strokes. mCanvas draws into it, and onDraw copies it to the screen at the
     * top-left corner.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int backgroundColor = Color.WHITE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * The stroke in progress; null between strokes.
     */
    private Path mPath;
    /**
     * The previous touch point, used as the curve's control point on the next move.
     */
    private float lastX;
    private float lastY;

    public ElectronicSignatureView(Context context) {
        this(context, null);
    }

    public ElectronicSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(10);
    }

    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    /**
     * Makes a blank canvas of the given size filled with the given color.
     */
    public void initCanvas(int width, int height, int color) {
        backgroundColor = color;
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(backgroundColor);
        invalidate();
    }

    /**
     * Wipes every stroke.
     */
    public void clear() {
        mSavePath.clear();
        mPath = null;
        // Before initCanvas there is no canvas, so only the stroke records are dropped.
        if (mCanvas != null) {
            mCanvas.drawColor(backgroundColor);
        }
        invalidate();
    }

    /**
     * Writes the part of the canvas that the view shows to dir/fileName as a JPEG and returns
     * the file's path.
     */
    public String save(String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Bitmap out = mBitmap;
        // Crops to the view's size when the view is smaller than the bitmap. For example, a
        // 1080x600 bitmap in a 1000x600 view saves its top-left 1000x600.
        if (getWidth() > 0 && getHeight() > 0
                && (getWidth() < mBitmap.getWidth() || getHeight() < mBitmap.getHeight())) {
            out = Bitmap.createBitmap(mBitmap, 0, 0,
                    Math.min(getWidth(), mBitmap.getWidth()), Math.min(getHeight(), mBitmap.getHeight()));
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
        }
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) {
            // Returning false before initCanvas lets the touch go to other handlers.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                mPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPath != null) {
                    // Curves toward the midpoint of the last and current points, with the last
                    // point as control. From (10,10) to (20,30) the segment ends at (15,20), which
                    // rounds the corners between move events.
                    mPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPath != null) {
                    // Finishes at the exact lift point, because moves only ever reach midpoints.
                    mPath.lineTo(x, y);
                    // The stroke is committed to the bitmap and recorded. Setting mPath to null
                    // stops onDraw from drawing it a second time.
                    mCanvas.drawPath(mPath, mPaint);
                    mSavePath.add(mPath);
                    mPath = null;
                }
                break;
        }
        invalidate();
        return true;
    }
}
