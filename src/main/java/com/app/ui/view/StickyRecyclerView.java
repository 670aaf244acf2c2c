package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its LoadMoreListener for the next page when scrolled to the end, and
 * asks no more until the load finishes (setLoading(false)). It is the scrolling content of a
 * StickyLayout.
 */
public class StickyRecyclerView extends RecyclerView {

    private LoadMoreListener loadMoreListener;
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
        // Only a downward scroll that reaches the end asks for more.
        if (dy > 0 && !canScrollVertically(1)) {
            requestMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1)
                && (canScrollVertically(-1) || loadWhenNotFull)) {
            requestMore();
        }
    }

    private void requestMore() {
        if (loading || loadMoreListener == null) {
            return;
        }
        loading = loadMoreListener.onLoadMore();
    }
}
