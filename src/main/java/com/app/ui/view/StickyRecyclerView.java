/*
 * Turns scroll events into load-more requests. Two triggers call requestMore: a downward
 * onScrolled that reaches the end or, with preLoad on in the nearest PreLoadLayout ancestor, shows
 * one of the last few items; and coming to rest at the end. requestMore stores the listener's
 * answer in loading, which blocks further requests until the caller calls setLoading(false) once
 * its page has arrived.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its LoadMoreListener for the next page when scrolled to the end (or near
 * it, inside a PreLoadLayout with preLoad on), and asks no more until the load finishes
 * (setLoading(false)). It is the scrolling content of a
 * StickyLayout.
 */
public class StickyRecyclerView extends RecyclerView {

    /**
     * Inside a PreLoadLayout with preLoad on, a downward scroll that shows one of the last this
     * many items already asks for more.
     */
    private static final int PRELOAD_ITEMS = 4;

    private LoadMoreListener loadMoreListener;
    /**
     * True between a started load and setLoading(false); keeps the same page from being requested
     * again while scroll events keep arriving.
     */
    private boolean loading;
    /**
     * When true a list too short to scroll also asks for more once it comes to rest.
     */
    private boolean loadWhenNotFull;

    public StickyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        // Leaves loadWhenNotFull as it was.
        this.loadMoreListener = listener;
    }

    /**
     * @param loadWhenNotFull whether a list that does not fill the view also asks for more
     */
    public void setOnLoadMoreListener(LoadMoreListener listener, boolean loadWhenNotFull) {
        this.loadMoreListener = listener;
        this.loadWhenNotFull = loadWhenNotFull;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a downward scroll that reaches the end (or, with preLoad, comes near it) asks for
        // more.
        if (dy > 0 && (!canScrollVertically(1) || isNearEndForPreLoad())) {
            requestMore();
        }
    }

    private boolean isNearEndForPreLoad() {
        PreLoadLayout preLoadLayout = null;
        // Walks all ancestors, not only the direct parent, and stops at the nearest PreLoadLayout.
        for (android.view.ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof PreLoadLayout) {
                preLoadLayout = (PreLoadLayout) p;
                break;
            }
        }
        if (preLoadLayout == null || !preLoadLayout.getPreLoad()
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return false;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // With 20 items, positions 16 to 19 count as near the end, so showing position 16 already
        // asks for more.
        return lastVisible >= getAdapter().getItemCount() - PRELOAD_ITEMS;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // At rest and unable to scroll further down; a list that cannot scroll up either is too
        // short to fill the view and asks only when loadWhenNotFull is set.
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1)
                && (canScrollVertically(-1) || loadWhenNotFull)) {
            requestMore();
        }
    }

    private void requestMore() {
        if (loading || loadMoreListener == null) {
            return;
        }
        // A false answer leaves loading false, so the next scroll to the end asks again.
        loading = loadMoreListener.onLoadMore();
    }
}
