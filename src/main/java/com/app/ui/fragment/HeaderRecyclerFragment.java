/*
 * Builds a fragment whose layout puts a header, filled by the subclass, above a scrolling list,
 * with pull-to-refresh and loading more when the list reaches its end. Subclasses give the row
 * layout and bind each row through convert, which the anonymous adapter forwards to. The adapter
 * is built over the shared items list, so subclasses change that list and then notify adapter.
 * Refresh, load-more and item-click events are all routed back to this fragment, which is abstract
 * and does not define those callbacks, so each concrete subclass must.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

public abstract class HeaderRecyclerFragment<T> extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, ItemClickCallback<T>, LoadMoreListener {

    /**
     * Handed to the adapter when the view is created, so mutate this list in place; assigning a
     * new list to the field would leave the adapter holding the old one.
     */
    protected List<T> items = new ArrayList<>();
    /**
     * Stays null until onCreateView has run.
     */
    protected CommonAdapter<T> adapter;

    private StickyLayout stickyLayout;
    private SwipeRefreshLayout refreshLayout;

    protected abstract int getItemLayoutId();

    protected abstract void initHeaderView(ViewGroup headerView);

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(
                R.layout.header_recycler_activity, container, false);

        ViewGroup headerView = contentView.findViewById(R.id.headerView);
        // Runs on every view creation, so the subclass must rebuild the header each time rather
        // than only once per fragment.
        initHeaderView(headerView);

        //滑动的RecyclerView
        StickyRecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The assignment inside the call stores the adapter before the next line registers the
        // click listener on it.
        recyclerView.setAdapter(adapter = createAdapter());
        adapter.setItemClickListener(this);

        //RecyclerView悬浮头部View
        stickyLayout = contentView.findViewById(R.id.stickyLayout);

        //recyclerView 滑动到底部加载数据
        recyclerView.setOnLoadMoreListener(this);

        //下拉刷新RecyclerView数据
        refreshLayout = contentView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);

        return contentView;
    }

    private CommonAdapter<T> createAdapter() {
        return new CommonAdapter<T>(getActivity(), getItemLayoutId(), items) {
            @Override
            public void onBindView(ViewHolder holder, T item, int position) {
                // Each bind is delegated to the subclass, which only has to fill the holder for
                // one item.
                HeaderRecyclerFragment.this.convert(holder, item, position);
            }
        };
    }
}
