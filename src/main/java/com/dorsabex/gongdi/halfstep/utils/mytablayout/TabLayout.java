/*
 * A horizontal LinearLayout of text tabs with an underline drawn over them. newTab makes the tabs,
 * and addTab gives each its index; all tabs read the selectedPosition kept here. selectTab
 * recolors every tab's text, animates indicatorOffset from the old index to the new one, and only
 * then tells the listener. dispatchDraw turns that offset into the underline's place on each
 * frame.
 */
package com.dorsabex.gongdi.halfstep.utils.mytablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width text tabs with a line under the selected one. The first tab added is
 * selected; tapping a tab selects it and tells the OnTabSelectedListener.
 */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TabLayout parent;
        private final TextView view;
        /**
         * Stays -1 until addTab gives the tab its index in the row.
         */
        private int position = -1;

        Tab(TabLayout parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selectedPosition == position;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    /**
     * -1 means no tab yet; the first addTab sees this and selects its tab.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int normalColor;
    /** Where the indicator stands, in tab widths from the left; moves between tabs when animated. */
    private float indicatorOffset;
    private ValueAnimator animator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        selectedColor = ContextCompat.getColor(context, R.color.blue);
        normalColor = ContextCompat.getColor(context, R.color.text_gray);
        indicatorPaint.setColor(selectedColor);
    }

    public Tab newTab() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(normalColor);
        return new Tab(this, textView);
    }

    public void addTab(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Zero width with weight 1 gives each tab an equal share of the row.
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        // Only the first tab is selected here; a listener set after that first addTab is not told
        // of it.
        if (selectedPosition == -1) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(Tab tab) {
        // Tapping the selected tab reports only a reselect; state, colors and indicator stay as
        // they are.
        if (tab.position == selectedPosition) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // getTabAt returns null for -1, so on the first selection there is no previous tab to
        // unselect.
        Tab previous = getTabAt(selectedPosition);
        selectedPosition = tab.position;
        for (Tab t : tabs) {
            t.view.setTextColor(t.position == selectedPosition ? selectedColor : normalColor);
        }
        // With no previous tab, the indicator starts and ends at the new tab, so it appears there
        // without sliding.
        moveIndicator(previous == null ? tab.position : previous.position, tab.position);
        // The listener is called after state and colors change, unselect before select, so it sees
        // the new selection in both calls.
        if (listener != null) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    private void moveIndicator(final int from, final int to) {
        // A running animation is cancelled so that only one animator writes indicatorOffset.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = MathUtils.constrain(animation.getAnimatedFraction(), 0f, 1f);
                // Example: from 0 to 2, halfway through the offset is 1, under the middle tab.
                indicatorOffset = from + (to - from) * fraction;
                invalidate();
            }
        });
        // Placed at the start before the animator runs, so a draw before its first update shows
        // the indicator at the old tab.
        indicatorOffset = from;
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line lies over the tab views.
        super.dispatchDraw(canvas);
        if (tabs.isEmpty()) {
            return;
        }
        float tabWidth = (float) getWidth() / tabs.size();
        // A width of 900 with 3 tabs gives tabWidth 300; offset 1.5 puts the line from 450 to 750,
        // indicatorHeight pixels tall at the bottom.
        float left = indicatorOffset * tabWidth;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
    }
}
