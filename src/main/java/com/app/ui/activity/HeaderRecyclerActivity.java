/*
 * Builds a screen with a header area filled by the subclass above a sticky list that supports
 * pull-to-refresh and load-more callbacks. onCreate inflates the layout through ToolBarActivity
 * and lets the subclass fill the header. It then wires a CommonAdapter whose binding is forwarded
 * to the subclass's onBindView. The adapter reads the same mDataList instance the subclass edits,
 * so changes there show once mAdapter is notified.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.R;
import com.app.ui.adapter.CommonAdapter;
import com.app.ui.adapter.ItemClickCallback;
import com.app.ui.adapter.ViewHolder;
import com.app.ui.view.LoadMoreListener;
import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerActivity<T> extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickCallback<T>, LoadMoreListener {

    private SwipeRefreshLayout refreshLayout;
    private StickyLayout stickyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header_recycler_activity);
        // This runs before the list is set up, so the header container is filled while mAdapter is
        // still null.
        initHeaderView((ViewGroup) findViewById(R.id.headerView));
        StickyRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // mDataList is already assigned by its field initializer when onCreate runs, so the
        // adapter gets a non-null list that it shares with this activity.
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);

        stickyLayout = findViewById(R.id.stickyLayout);
        recyclerView.setOnLoadMoreListener(this);
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    protected CommonAdapter<T> mAdapter;

    private CommonAdapter<T> createAdapter() {
        return new CommonAdapter<T>(this, getItemLayout(), mDataList){
            @Override
            public void onBindView(ViewHolder holder, T t, int position) {
                HeaderRecyclerActivity.this.onBindView(holder, t, position);
            }
        };
    }

    /**
     * Valid only after onCreate, because refreshLayout is null until then.
     */
    protected void setRefreshing(boolean refreshing){
        refreshLayout.setRefreshing(refreshing);
    }

    protected abstract void initHeaderView(ViewGroup container);

    protected abstract int getItemLayout();

    protected abstract void onBindView(ViewHolder holder, T t, int position);

    protected List<T> mDataList = new ArrayList<>();

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onLoadMore() {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup container, View view, T t, int position) {

    }

    /**
     * Listeners can be added only after onCreate has looked up stickyLayout.
     */
    public void addScrollListener(StickyLayout.ScrollListener listener){
        stickyLayout.addOnScrollListener(listener);
    }
}
