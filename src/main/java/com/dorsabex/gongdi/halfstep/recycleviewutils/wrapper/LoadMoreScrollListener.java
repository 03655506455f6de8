/*
 * When scrolling comes to rest, finds the last visible adapter position and calls loadMore() if
 * that position is the last item. It handles a LinearLayoutManager (GridLayoutManager extends it)
 * and a StaggeredGridLayoutManager.
 */
package com.dorsabex.gongdi.halfstep.recycleviewutils.wrapper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls loadMore() when a scroll comes to rest with the last item visible.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public abstract void loadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checking only at rest calls loadMore at most once per scroll, not on every scrolled
        // frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisible = RecyclerView.NO_POSITION;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last visible position per span; the largest is the
            // furthest item reached.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // With any other layout manager, lastVisible stays NO_POSITION (-1). That equals itemCount
        // - 1 only when the adapter is empty, as does an empty linear list, so an empty list calls
        // loadMore on every idle.
        if (layoutManager != null && lastVisible == layoutManager.getItemCount() - 1) {
            loadMore();
        }
    }
}
