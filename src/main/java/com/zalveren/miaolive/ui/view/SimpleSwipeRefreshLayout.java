/*
 * Adds page-based loading to SwipeRefreshLayout: pulling down resets page to 1 and asks the
 * listener for it, and reaching the end of a LoadMoreRecyclerView asks for the current page while
 * page does not exceed total. The class never advances page itself, so the caller must setPage()
 * and setTotal() after each load. A scroll listener enables the pull gesture only while the list
 * sits exactly at its top. setRecycleView() must be called to attach the scroll and load-more
 * listeners.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.LoadMoreListener;

/**
 * description： 下拉刷新 和上拉加载更多
 */
public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Both start at 1, so with no setTotal() call exactly one page can be requested by load-more.
     */
    private int page = 1;
    private int total = 1;
    private RecyclerView recycleView;
    private FetchDataListener fetchListener;
    private Context context;

    public SimpleSwipeRefreshLayout(Context context) {
        super(context);
        initContext(context);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        setupRefreshListener();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOnFetchData(FetchDataListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    public RecyclerView getRecycleView() {
        return recycleView;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
        setupScrollListener();
        setupLoadMoreListener();
    }

    private void setupRefreshListener() {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page, whatever page load-more had
                // reached.
                page = 1;
                if (fetchListener != null) {
                    fetchListener.fetchData(page);
                }
            }
        });
    }

    private void setupLoadMoreListener() {
        if (recycleView == null) {
            return;
        }
        // Load-more is wired only for LoadMoreRecyclerView; a plain RecyclerView gets the scroll
        // gating but no paging.
        if (recycleView instanceof LoadMoreRecyclerView) {
            LoadMoreRecyclerView loadMoreRecyclerView = (LoadMoreRecyclerView) recycleView;
            loadMoreRecyclerView.setOnLoadMoreListener(new LoadMoreListener() {


                @Override
                public boolean onLoadMore() {
                    // Returning false reports that no more data remains. For example, page 3 with
                    // total 2 stops, while page 2 with total 2 still fetches.
                    if (page > total) {
                        return false;
                    }
                    if (fetchListener != null) {
                        fetchListener.fetchData(page);
                    }
                    return true;
                }
            });
        }
    }


    private void setupScrollListener() {
        if (recycleView == null) {
            return;
        }

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // 检查第一个条目是否可见
                    boolean firstItemVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    // 检查RecyclerView是否滚动到顶部
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() == 0;
                    // 如果RecyclerView在顶部，则启用SwipeRefreshLayout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // An empty list also disables pulling, because enable stays false when there are
                // no children.
                setEnabled(enable);

            }
        });
    }


    public interface FetchDataListener {
        /**
         * 下拉 上拉
         *
         * @param page
         */
        void fetchData(int page);
    }
}
