/*
 * Contract by which a paging list, such as StickyRecyclerView, asks its owner for the next page.
 */
package com.app.ui.view;

/**
 * Asked for the next page when a list reaches its end. Returns true when a load was started, so
 * the list stays in its loading state until setLoading(false); false when there is nothing more.
 */
public interface LoadMoreListener {
    boolean onLoadMore();
}
