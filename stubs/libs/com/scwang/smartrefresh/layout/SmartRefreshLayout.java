// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout around a list; this project sets no refresh or load-more listener on it, so it only holds its content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only a FrameLayout, unlike SmartRefreshLayout, which adds pull-to-refresh.
 */
public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
