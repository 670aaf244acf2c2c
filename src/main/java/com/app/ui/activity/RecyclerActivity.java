/*
 * Provides a plain list screen below the toolbar, with pull-to-refresh, item clicks and a
 * load-more hook driven by scroll state. Subclasses supply the row layout and binding, and the
 * adapter forwards onBindView here. The adapter shares mDataList by reference, so subclasses edit
 * that list and then notify mAdapter. onRefresh, onLoadMore and onItemClick do nothing until they
 * are overridden.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.R;
import com.app.ui.adapter.CommonAdapter;
import com.app.ui.adapter.ItemClickCallback;
import com.app.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerActivity<T> extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickCallback<T> {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_activity);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // getItemLayout is called here, inside super.onCreate, so a subclass must not base it on
        // fields it assigns after calling super.
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setItemClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // load more once scrolling stops at the bottom of a list that fills the view
                if (!(newState == RecyclerView.SCROLL_STATE_IDLE))
                    return;
                if (RecyclerActivity.this.recyclerView.computeVerticalScrollExtent() < RecyclerActivity.this.recyclerView.getMeasuredHeight()) return;
                // canScrollVertically(1) is false only when no more content lies below, meaning
                // the end of the list has been reached.
                if (RecyclerActivity.this.recyclerView.canScrollVertically(1)) return;
                RecyclerActivity.this.onLoadMore();
            }
        });
    }

    protected CommonAdapter<T> mAdapter;

    private CommonAdapter<T> createAdapter() {
        return new CommonAdapter<T>(this, getItemLayout(), mDataList){
            @Override
            public void onBindView(ViewHolder holder, T t, int position) {
                RecyclerActivity.this.onBindView(holder, t, position);
            }
        };
    }

    /**
     * Usable only after onCreate has assigned refreshLayout; pass false to stop the spinner once a
     * refresh completes.
     */
    protected void setRefreshing(boolean refreshing){
        refreshLayout.setRefreshing(refreshing);
    }

    protected abstract int getItemLayout();

    protected abstract void onBindView(ViewHolder holder, T t, int position);

    protected List<T> mDataList = new ArrayList<>();

    @Override
    public void onRefresh() {

    }

    /**
     * This is not an override; the scroll listener above calls it once scrolling settles at the
     * bottom.
     */
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(ViewGroup container, View view, T t, int position) {

    }
}
