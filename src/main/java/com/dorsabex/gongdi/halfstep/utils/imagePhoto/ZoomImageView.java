/*
 * An image view that zooms by scaling itself around its default center pivot and pans by
 * translating itself. Every touch event goes first to the ScaleGestureDetector, which updates the
 * shared scale. Single-finger moves then shift the view, with moveBy keeping the translation
 * within the room the zoom creates. Finally the parent is told whether it may intercept.
 */
package com.dorsabex.gongdi.halfstep.utils.imagePhoto;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that two fingers can zoom (1x to 4x) and one finger can move while zoomed.
 * Touch down, move and up are reported to the ZoomCallback.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    public interface ZoomCallback {
        void onDown();

        void onUp();

        void onMove();
    }

    private ZoomCallback callBack;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Mirrors the view's scaleX and scaleY; always between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Raw screen coordinates of the last event, used because the view's own coordinates shift as
     * it is translated.
     */
    private float lastX;
    private float lastY;
    /**
     * True from a pointer going down or up until the next move consumes it.
     */
    private boolean resetAnchor;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies in this step's factor and clamps the result: scale 3.5 and factor 1.5
                // give 5.25, held at 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // A zero move clamps the translation to the new bounds, so zooming out pulls the
                // picture back; at scale 1 the bounds are zero and the picture recenters.
                moveBy(0, 0);
                return true;
            }
        });
    }

    public void setCallBack(ZoomCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including the ones handled below, so it can track both
        // fingers.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (callBack != null) {
                    callBack.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (resetAnchor) {
                    resetAnchor = false;
                } else if (scale > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (callBack != null) {
                    callBack.onMove();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that drags may change; the next move only takes its position.
                resetAnchor = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callBack != null) {
                    callBack.onUp();
                }
                break;
        }
        // While zoomed the pager must not take the drag for a page swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Moves the zoomed picture, keeping its edges from coming inside the view's bounds.
     */
    private void moveBy(float dx, float dy) {
        // With the center pivot, the scaled view overhangs each side by (scale - 1) / 2 of its
        // size: a width of 1000 at scale 2 allows up to 500 px either way.
        float maxX = (scale - 1f) * getWidth() / 2f;
        float maxY = (scale - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
