/*
 * A FrameLayout that shows or hides its content by changing its own layout-params height.
 * initExpand sets the height at once, to WRAP_CONTENT or 0. toggleExpand animates from the current
 * height to 0, or to the content's measured height. Both methods share the isExpand flag and the
 * single animator, and each cancels a running animation first, so only one animation writes the
 * height at a time. Both need the view to already have layout params, meaning it is attached to a
 * parent; otherwise setViewHeight does nothing.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container that can be folded away: collapsed it has no height, expanded it is as tall as its
 * content. toggleExpand animates between the two.
 */
public class ExpandLayout extends FrameLayout {

    private static final long DURATION = 300;

    /**
     * Starts as expanded, so the first toggleExpand collapses unless initExpand(false) was called.
     */
    private boolean isExpand = true;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state at once, without animation.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (animator != null) {
            animator.cancel();
        }
        setViewHeight(isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void toggleExpand() {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current height, which may be mid-animation, lets a reversed toggle
        // continue from where it is instead of jumping.
        int from = getHeight();
        int to;
        if (isExpand) {
            to = 0;
        } else {
            // Measures the content at the current width with unbounded height to find its full
            // height. For example, 240 px of children gives to = 240 even while the view is 0 px
            // tall.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(widthSpec, heightSpec);
            to = getMeasuredHeight();
        }
        isExpand = !isExpand;
        final boolean expanding = isExpand;
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // On the last frame the height becomes WRAP_CONTENT instead of the fixed pixel
                // value, so the expanded view still follows later changes in its content.
                if (expanding && animation.getAnimatedFraction() >= 1f) {
                    setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    setViewHeight(value);
                }
            }
        });
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        setLayoutParams(params);
    }
}
