/*
 * Draws group headers for a RecyclerView over a list of ProjectUsersEntity, grouped by each user's
 * letters value. getItemOffsets reserves titleHeight above every row that starts a group, and
 * onDraw paints the header into that gap. onDrawOver then paints the first visible row's header at
 * the top of the list, over the children, so a title stays pinned while scrolling. Adapter
 * positions are used as indices into the list passed in, so that list has to hold the rows in the
 * adapter's order.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.List;

/**
 * Letter section titles for the pinyin-sorted member list: a title bar above the first row of
 * each letter, and the first visible row's letter pinned at the top.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<ProjectUsersEntity> mDatas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int titleHeight;
    private final int textPadding;

    public TitleItemDecoration(Context context, List<ProjectUsersEntity> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 30 dp and 16 dp to pixels with the screen density; for example, at density 2.0
        // the title is 60 px high and the text starts 32 px in.
        titleHeight = (int) (30 * density);
        textPadding = (int) (16 * density);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.bg_gray));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_gray));
        // scaledDensity makes the 14 sp text follow the user's font-size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private String letterAt(int position) {
        return mDatas.get(position).getUser().getLetters();
    }

    /**
     * A row starts a section when it is row 0 or its letter differs from the previous row's
     * letter; for example, letters A, A, B put titles above rows 0 and 2. A null letter starts a
     * section only at row 0.
     */
    private boolean startsSection(int position) {
        if (position == 0) {
            return true;
        }
        String letter = letterAt(position);
        return letter != null && !letter.equals(letterAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for a view being removed, and the list may be shorter
        // than the adapter, so both bounds are checked before indexing.
        if (position >= 0 && position < mDatas.size() && startsSection(position)) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mDatas.size() && startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title fills the space just above the child, outside its top margin, which is
                // exactly the offset reserved in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The pinned title always shows the first visible row's letter, whether or not that row
        // starts a section, and it covers any section title that has scrolled under it.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        int top = parent.getPaddingTop();
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + titleHeight, letterAt(position));
    }

    /**
     * A null letter still draws the grey bar, just without any text.
     */
    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, bgPaint);
        if (letter == null) {
            return;
        }
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // The baseline sits at the bar's middle plus half the text height; for example, top 0,
        // bottom 60 and a 20 px tall letter give a baseline at y = 40.
        c.drawText(letter, left + textPadding, top + (bottom - top) / 2f + textBounds.height() / 2f, textPaint);
    }
}
