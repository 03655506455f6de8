/*
 * Wraps another RecyclerView adapter and adds one footer row after its items to show paging state:
 * loading, load failed, or no more data. Callers drive that state with showLoadMore,
 * showLoadError, showLoadComplete and disableLoadMore, which set the footer type and flags and
 * refresh the list. When the wrapper is attached, its scroll listener requests more data only
 * while loading is allowed and no error is pending. Tapping the failure footer calls onRetry and
 * switches back to loading. Every other position and view type is delegated to the inner adapter.
 */
package com.dorsabex.gongdi.halfstep.recycleviewutils.wrapper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types sit near Integer.MAX_VALUE so they are unlikely to collide with the inner
     * adapter's types. An inner type equal to one of them would be created as a footer instead.
     */
    public static final int ITEM_TYPE_LOAD_MORE_VIEW = 0x7FFFFFFC;
    public static final int ITEM_TYPE_NO_MORE_VIEW = 0x7FFFFFFD;
    public static final int ITEM_TYPE_NO_VIEW = 0x7FFFFFFB;
    public static final int ITEM_TYPE_LOAD_FAILED_VIEW = 0x7FFFFFFE;
    private int mCurrentItemType = ITEM_TYPE_LOAD_MORE_VIEW;
    /**
     * isHaveStatesView decides whether the footer row is counted at all. isLoadMore and
     * isLoadError together decide whether scrolling may trigger a new load.
     */
    private boolean isLoadError = false;
    private boolean isHaveStatesView = true;
    private boolean isLoadMore = true;
    private Context mContext;
    private RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private View mLoadMoreFailedView;
    private View mNoMoreView;
    private OnLoadListener mOnLoadListener;
    private LoadMoreScrollListener mLoadMoreScrollListener;

    /**
     * When the scroll listener fires loadMore, a request goes out only if a listener is set, the
     * footer exists, more data is allowed and no error is pending. For example, after
     * showLoadError, scrolling does nothing until a retry tap calls showLoadMore. showLoadMore
     * runs first so the footer already shows loading when onLoadMore is called.
     */
    public LoadMoreWrapper(Context context, RecyclerView.Adapter innerAdapter) {
        mContext = context;
        mInnerAdapter = innerAdapter;
        mLoadMoreScrollListener = new LoadMoreScrollListener() {
            @Override
            public void loadMore() {
                if (mOnLoadListener != null && isHaveStatesView && isLoadMore && !isLoadError) {
                    showLoadMore();
                    mOnLoadListener.onLoadMore();
                }
            }
        };
    }

    /**
     * The flags are set before getItemCount is read, so the last index includes the footer row
     * being refreshed.
     */
    public void showLoadMore() {
        mCurrentItemType = ITEM_TYPE_LOAD_MORE_VIEW;
        isLoadMore = true;
        isLoadError = false;
        isHaveStatesView = true;
        notifyItemChanged(getItemCount() - 1);
    }

    public void showLoadError() {
        isLoadMore = true;
        mCurrentItemType = ITEM_TYPE_LOAD_FAILED_VIEW;
        isLoadError = true;
        isHaveStatesView = true;
        notifyItemChanged(getItemCount() - 1);
    }

    public void showLoadComplete() {
        isLoadMore = false;
        mCurrentItemType = ITEM_TYPE_NO_MORE_VIEW;
        isLoadError = false;
        isHaveStatesView = true;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Disabling drops the footer from the item count, so the whole list is refreshed instead of a
     * single row.
     */
    public void disableLoadMore() {
        isLoadMore = false;
        mCurrentItemType = ITEM_TYPE_NO_VIEW;
        isHaveStatesView = false;
        notifyDataSetChanged();
    }

    /**
     * The footer view is created once and cached; each call hands the same view to
     * createViewHolder. The padding values are pixels.
     */
    private ViewHolder getLoadMoreViewHolder() {
        if (mLoadMoreView == null) {
            mLoadMoreView = new TextView(mContext);
            mLoadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreView.setPadding(20, 20, 20, 20);
            ((TextView) mLoadMoreView).setText("更新中..");
            ((TextView) mLoadMoreView).setGravity(Gravity.CENTER);
        }
        return ViewHolder.createViewHolder(mContext, mLoadMoreView);
    }


    private ViewHolder getLoadFailedViewHolder() {
        if (mLoadMoreFailedView == null) {
            mLoadMoreFailedView = new TextView(mContext);
            mLoadMoreFailedView.setPadding(20, 20, 20, 20);
            mLoadMoreFailedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) mLoadMoreFailedView).setText("加载失败，请点我重试");
            ((TextView) mLoadMoreFailedView).setGravity(Gravity.CENTER);
        }
        return ViewHolder.createViewHolder(mContext, mLoadMoreFailedView);
    }

    private ViewHolder getNoMoreViewHolder() {
        if (mNoMoreView == null) {
            // Inflating without a parent leaves no layout params, so full-width params are set
            // explicitly.
            mNoMoreView = LayoutInflater.from(mContext).inflate(R.layout.list_bottom_layout, null);
            mNoMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return ViewHolder.createViewHolder(mContext, mNoMoreView);
    }

    /**
     * With 10 inner items and the footer shown, positions 0 to 9 use the inner types and position
     * 10 gets the current footer type.
     */
    @Override
    public int getItemViewType(int position) {
        // the last position holds the footer state view
        if (position == getItemCount() - 1 && isHaveStatesView) {
            return mCurrentItemType;

        }
        return mInnerAdapter.getItemViewType(position);
    }

    /**
     * Footer types get their cached views; every other type is created by the inner adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_NO_MORE_VIEW) {
            return getNoMoreViewHolder();
        } else if (viewType == ITEM_TYPE_LOAD_MORE_VIEW) {
            return getLoadMoreViewHolder();
        } else if (viewType == ITEM_TYPE_LOAD_FAILED_VIEW) {
            return getLoadFailedViewHolder();
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The retry listener is attached each time the failure footer is bound, and it does nothing
     * without an OnLoadListener. Other footer types need no binding. Inner items are bound at
     * their unchanged positions because the footer comes after all of them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_TYPE_LOAD_FAILED_VIEW) {
            mLoadMoreFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLoadListener != null) {
                        mOnLoadListener.onRetry();
                        showLoadMore();
                    }
                }
            });
        } else if (!isFooterType(holder.getItemViewType())) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {

            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // The footer spans every grid column. Other rows keep the previous lookup when
                // one exists; otherwise each takes one span.
                if (position == getItemCount() - 1 && isHaveStatesView) {
                    return layoutManager.getSpanCount();
                } else {
                    if (oldLookup != null) {
                        return oldLookup.getSpanSize(position);
                    }
                    return 1;
                }
            }
        });
        // Scroll-triggered loading starts only once the adapter is attached to a RecyclerView.
        recyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    /**
     * The inner adapter is notified for every attached holder, including the footer. In a
     * staggered grid, the footer is then stretched across all columns.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (position == getItemCount() - 1 && isHaveStatesView) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);

            }
        }
    }

    /**
     * With an empty inner adapter and the footer shown, the count is 1 and the footer sits at
     * position 0.
     */
    @Override
    public int getItemCount() {
        int itemCount = mInnerAdapter.getItemCount();
        itemCount = isHaveStatesView ? itemCount + 1 : itemCount;
        return itemCount;

    }

    /**
     * This covers all four footer types, including ITEM_TYPE_NO_VIEW.
     */
    public boolean isFooterType(int type) {
        return type == ITEM_TYPE_NO_VIEW
                || type == ITEM_TYPE_LOAD_FAILED_VIEW
                || type == ITEM_TYPE_NO_MORE_VIEW
                || type == ITEM_TYPE_LOAD_MORE_VIEW;
    }


    /**
     * Without a listener, neither scroll loading nor the retry tap does anything.
     */
    public LoadMoreWrapper setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
        return this;
    }

    /**
     * onLoadMore is called for each allowed scroll trigger, and onRetry when the failure footer is
     * tapped.
     */
    public interface OnLoadListener {
        void onLoadMore();

        void onRetry();
    }


}
