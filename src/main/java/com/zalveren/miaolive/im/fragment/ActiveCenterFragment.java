/*
 * Loads the activity list page by page from LiveApi into one list shared with the adapter. page
 * and totalPage record the last page received and how many pages exist. loading stops the scroll
 * listener from starting a second request while one is in flight. A load of page 1 replaces the
 * list and any other page appends to it; a failure only resets loading and the spinner.
 */
package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.databinding.ActiveCenterFragmentBinding;
import com.zalveren.miaolive.im.adapter.ActiveCenterAdapter;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity centre: the app's campaigns, newest first, a page at a time. Pull to reload; the
 * next page loads when the list is scrolled to its end.
 */
public class ActiveCenterFragment extends BaseFragment {

    private ActiveCenterFragmentBinding binding;
    private final List<ActiveCenterData> items = new ArrayList<>();
    private ActiveCenterAdapter adapter;
    private int page = 1;
    private int totalPage = 1;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.active_center_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ActiveCenterAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll at the very bottom, while pages remain and
                // nothing is loading. For example, at page 2 of 3 it asks for page 3, and at page
                // 3 of 3 it asks for nothing.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && page < totalPage && !loading) {
                    loadData(page + 1);
                }
            }
        });
        // Pull to refresh always reloads page 1, even while another load is running.
        binding.swipeLayout.setOnRefreshListener(() -> loadData(1));
        loadData(1);
    }

    private void loadData(int pageToLoad) {
        loading = true;
        LiveApi.getActiveCenter(pageToLoad)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onPageLoaded(pageToLoad, pageList),
                        new ActiveCenterFragmentErrorPredicate(this));
    }

    private void onPageLoaded(int loadedPage, PageList<ActiveCenterData> pageList) {
        loading = false;
        binding.swipeLayout.setRefreshing(false);
        // page advances to the loaded page even when its list is null, so the next scroll asks for
        // the page after it.
        page = loadedPage;
        totalPage = pageList.getTotalPage();
        if (loadedPage == 1) {
            items.clear();
        }
        if (pageList.getList() != null) {
            items.addAll(pageList.getList());
        }
        adapter.notifyDataSetChanged();
    }

    /** A failed load stops the spinner; the list keeps what it shows. */
    static boolean onLoadError(ActiveCenterFragment fragment, Throwable throwable) {
        fragment.loading = false;
        if (fragment.binding != null) {
            fragment.binding.swipeLayout.setRefreshing(false);
        }
        // Shows no message; the false result is handed back to ActiveCenterFragmentErrorPredicate,
        // and binding is checked for null before the spinner is touched.
        return false;
    }
}
