// Stand-in for Broccoli (me.samlss.broccoli): a rounded placeholder block with a light band sweeping across it.
package me.samlss.broccoli;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BroccoliGradientDrawable extends Drawable {

    private final int startColor;
    private final int endColor;
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ValueAnimator animator;
    private float progress;

    public BroccoliGradientDrawable(int startColor, int endColor, float cornerRadius, int duration, TimeInterpolator interpolator) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    void startAnimation() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    void stopAnimation() {
        animator.cancel();
        progress = 0f;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        float width = rect.width();
        if (width <= 0) {
            return;
        }
        // The band runs from one band-width left of the block to its right edge.
        float bandLeft = rect.left - width + 2 * width * progress;
        paint.setShader(new LinearGradient(bandLeft, 0, bandLeft + width, 0,
                new int[]{startColor, endColor, startColor}, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
