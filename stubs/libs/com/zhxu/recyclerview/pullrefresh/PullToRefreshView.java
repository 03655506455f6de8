// Stand-in for the com.zhxu recyclerview module's PullToRefreshView: wraps a list; pulling down at its top asks for a refresh, pulling up at its bottom asks for more, until onFinishLoading.
package com.zhxu.recyclerview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PullToRefreshView extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DISTANCE_DP = 60;
    private static final int RETURN_DURATION = 200;

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private boolean mPullDownEnable = true;
    private boolean mPullUpEnable = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private OnRefreshListener mListener;

    private float mDownX;
    private float mDownY;
    private int mPull = PULL_NONE;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_DISTANCE_DP,
                getResources().getDisplayMetrics());
    }

    public void setListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /** Ends a refresh or load-more, so the next pull asks again. */
    public void onFinishLoading() {
        mRefreshing = false;
        mLoadingMore = false;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** True if the view, or a view inside it, can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean startPullIfVertical(MotionEvent ev) {
        View content = getContent();
        if (mPull != PULL_NONE || content == null) {
            return mPull != PULL_NONE;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mPullDownEnable && !mRefreshing && !canScroll(content, -1)) {
                mPull = PULL_DOWN;
            } else if (dy < 0 && mPullUpEnable && !mLoadingMore && !canScroll(content, 1)) {
                mPull = PULL_UP;
            }
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfVertical(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPullIfVertical(ev) && content != null) {
                    float offset = (ev.getY() - mDownY) * DRAG_RATE;
                    offset = mPull == PULL_DOWN ? Math.max(0f, offset) : Math.min(0f, offset);
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != PULL_NONE && content != null) {
                    boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(content.getTranslationY()) >= mTriggerDistance;
                    int pull = mPull;
                    mPull = PULL_NONE;
                    content.animate().translationY(0f).setDuration(RETURN_DURATION).start();
                    if (trigger && mListener != null) {
                        if (pull == PULL_DOWN) {
                            mRefreshing = true;
                            mListener.onRefresh();
                        } else {
                            mLoadingMore = true;
                            mListener.onLoadMore();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
