/*
 * Builds a list fragment backed by a grid, with an empty-state placeholder, pull-to-refresh and
 * loading more once scrolling stops at the bottom. Subclasses supply the row layout, the row
 * binding in convert and the empty view, and may override getSpanCount, onLoadMore, onRefresh and
 * onItemClick, which do nothing here. After changing items, a subclass calls refreshView, which
 * notifies the adapter and switches between the list and the placeholder. setRefreshing and
 * refreshView touch views, so they need onCreateView to have run first.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.R;
import com.app.ui.adapter.CommonAdapter;
import com.app.ui.adapter.ItemClickCallback;
import com.app.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerFragment<T> extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, ItemClickCallback<T> {

    /**
     * Same list the adapter is built on; mutate it in place and then call refreshView.
     */
    protected List<T> items = new ArrayList<>();
    protected CommonAdapter<T> adapter;

    protected RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    protected SwipeRefreshLayout refreshLayout;

    protected abstract int getItemLayoutId();

    protected abstract void convert(ViewHolder holder, T t, int position);

    protected abstract View createEmptyView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.recycler_activity, container, false);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        emptyLayout = contentView.findViewById(R.id.emptyLayout);

        // The span count is read once here; the default of 1 gives a single-column list, and
        // overriding it later has no effect on an existing view.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
        recyclerView.setAdapter(adapter = createAdapter());

        refreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
        // The spinner colour is a fully opaque ARGB value.
        refreshLayout.setColorSchemeColors(0xFFFF6099);
        refreshLayout.setOnRefreshListener(this);

        adapter.setItemClickListener(this);

        // Load more once scrolling stops at the bottom of a full list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only when scrolling settles fires at most one load per stop instead of
                // many during a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                // A list shorter than the view never triggers loading: a 400 px list in a 600 px
                // view gives an extent of 400, below the height of 600, so it returns here.
                if (RecyclerFragment.this.recyclerView.computeVerticalScrollExtent() < RecyclerFragment.this.recyclerView.getMeasuredHeight()) return;
                // True means content remains below, so loading waits until the last row is
                // reached.
                if (ViewCompat.canScrollVertically(RecyclerFragment.this.recyclerView, 1)) return;
                RecyclerFragment.this.onLoadMore();
            }
        });

        return contentView;
    }

    private CommonAdapter<T> createAdapter() {
        return new CommonAdapter<T>(getActivity(), getItemLayoutId(), items) {
            @Override
            public void onBindView(ViewHolder holder, T item, int position) {
                RecyclerFragment.this.convert(holder, item, position);
            }
        };
    }

    public void onLoadMore() {

    }

    public int getSpanCount() {
        return 1;
    }

    protected void showEmptyView() {
        // The placeholder is created lazily and reused; if createEmptyView returns null nothing is
        // added, and it is asked again on the next call.
        if (emptyLayout.getChildCount() == 0) {
            View view = createEmptyView();
            if (view != null) emptyLayout.addView(view);
        }
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, T t, int position) {

    }

    protected void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    protected void refreshView() {
        if (adapter != null) adapter.notifyDataSetChanged();
        // An empty list always shows the placeholder; otherwise the list is made visible only when
        // it was hidden, so repeated refreshes do not reset visibility.
        if (items.size() == 0) {
            showEmptyView();
        } else if (recyclerView.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
