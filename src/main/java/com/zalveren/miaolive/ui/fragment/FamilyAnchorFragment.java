/*
 * Lists family anchors in a two-column grid with a banner on top, loading only when loadData is
 * called. The page field holds the next page number: onPageLoaded appends the results and then
 * advances it, and loadMore stops with a toast once page passes totalPages. Pull-to-refresh and
 * the retry button reset to page 1 and reload the banners. The dataLoaded and adLoaded flags
 * together decide whether the empty layout or the list is shown. EventBus events either scroll to
 * a node's stored index or open a room for a tapped anchor, passing along that family's online
 * users.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.SameListFragmentBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.FamilyAnchorInfo;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.FamilyAnchorAdapter;
import com.zalveren.miaolive.ui.chat.BannerSetup;
import com.zalveren.miaolive.ui.view.LinearTopSmoothScroller;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyAnchorFragment extends LazyFragment implements View.OnClickListener {

    private BannerViewPager bannerPager;
    private StickyRecyclerView recyclerView;
    /**
     * Holds every loaded page in order; a page-1 response clears it first, so buildNodes assigns
     * indexes from 0 each time.
     */
    protected ArrayList<FamilyAnchorInfo> anchorList = new ArrayList<>();
    private FamilyAnchorAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * This is the next page to request, not the last one loaded: after page 1 succeeds it becomes
     * 2.
     */
    private int page = 1;
    private int totalPages = 1;
    private SameListFragmentBinding binding;
    private List<AdInfo> bannerList = new ArrayList<>();
    /**
     * The empty layout is shown only while both this flag and dataLoaded are false.
     */
    private boolean adLoaded;
    private boolean dataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so the @Subscribe methods below receive events.
        eventBusRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseNode familyAnchorInfo) {
        // Any BaseNode event is cast to FamilyAnchorInfo and scrolled to the index that buildNodes
        // stored on it.
        scrollToPosition(((FamilyAnchorInfo) familyAnchorInfo).getIndex());
    }

    //点击主播进入直播间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFamilyAnchor familyAnchor) {
        Intent intent = RoomActivity.getIntent(getContext(), familyAnchor.getAnchor());
        // A negative result means no family node was found, and the room opens without a follow
        // list.
        int i = adapter.findParentNode(familyAnchor.getAnchor());
        if (i >= 0) {
            intent.putParcelableArrayListExtra("follow_list", (ArrayList) anchorList.get(i).getOnlineUsers());
        }
        startActivity(intent);
    }

    void scrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearTopSmoothScroller(getActivity());
        scroller.setTargetPosition(position);
        // Relies on the layout manager set in onViewCreated.
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.same_list_fragment, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = binding.recyclerView;
        swipeRefresh = binding.swipeRefresh;
        bannerPager = binding.bannerPager;
        binding.tvGoupdate.setOnClickListener(this);
        swipeRefresh.setColorSchemeResources(R.color.color_primary);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.preloadLayout.setPreLoad(true);
        // loadMore returns false when no page is left and true when a request was started.
        recyclerView.setOnLoadMoreListener(this::loadMore, false);
        adapter = new FamilyAnchorAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    private void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refresh();
    }

    private boolean loadMore() {
        // Because page already points past the last loaded page, page > totalPages means
        // everything has been fetched: with totalPages 3, page is 4 after page 3 loads.
        if (page > totalPages) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        loadPage(page);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_goupdate) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.showToast(getString(R.string.network_error));
                return;
            }
            refresh();
        }

    }

    private void refresh() {
        // page is reset both here and in reloadFirstPage; either reset makes the request use page
        // 1.
        page = 1;
        swipeRefresh.setRefreshing(true);
        reloadFirstPage();
        loadBanners();
    }

    private void nextPage() {
        ++page;
    }

    private void loadPage(int pageToLoad) {
        // The requested page number is captured in the lambda, so onPageLoaded knows whether to
        // clear the list; doFinally turns off the loading and refresh indicators on success and on
        // error.
        addDisposables(new Disposable[]{LiveApi.getFamilyAnchors(pageToLoad)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onPageLoaded(pageToLoad, pageList),
                        this::onPageError)});
    }

    private void finishLoading() throws Throwable {
        recyclerView.setLoading(false);
        swipeRefresh.setRefreshing(false);
        updateEmptyView();
    }

    private void onPageLoaded(int pageToLoad, PageList<FamilyAnchorInfo> pageList) throws Throwable {
        // totalPages is updated from every response.
        totalPages = pageList.getTotalPage();
        if (pageToLoad == 1) {
            anchorList.clear();
        }
        anchorList.addAll(pageList.getList());
        // The adapter receives a freshly built node list each time, so every family is collapsed
        // and reindexed again.
        adapter.setList(buildNodes());
        nextPage();
        dataLoaded = true;
        updateEmptyView();
    }

    /**
     * Error handler shared through FamilyAnchorFragmentErrorPredicate: the same as onPageError.
     */
    static boolean handlePageError(FamilyAnchorFragment fragment, Throwable e) {
        return fragment.onPageError(e);
    }

    /**
     * An error marks the list as not loaded, so the empty layout appears if the banner also
     * failed; earlier entries remain in anchorList.
     */
    private boolean onPageError(Throwable e) {
        dataLoaded = false;
        return false;
    }

    private List<BaseNode> buildNodes() {
        List<BaseNode> nodes = new ArrayList<>();
        for (int i = 0; i < anchorList.size(); i++) {
            List<BaseNode> childNodes = new ArrayList<>();
            childNodes.addAll(anchorList.get(i).getOnlineUsers());
            FamilyAnchorInfo familyAnchorInfo = anchorList.get(i);
            // Every family starts collapsed and records its position, which the BaseNode event
            // later uses for scrolling.
            familyAnchorInfo.setExpanded(false);
            familyAnchorInfo.setIndex(i);
            nodes.add(familyAnchorInfo);
        }
        return nodes;
    }

    private void reloadFirstPage() {
        page = 1;
        loadPage(page);
    }

    private void updateEmptyView() {
        if (!dataLoaded && !adLoaded) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void loadBanners() {
        addDisposables(new Disposable[]{AdManager
                .getInstance()
                .loadAds()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(FamilyAnchorFragment::checkBanners)
                .doFinally(this::updateEmptyView)
                .to(RxLife.toMain(this))
                .subscribe(this::onBannersLoaded, this::onBannerError)});
    }

    /**
     * An empty banner list is turned into an error, so onBannerError hides the banner area instead
     * of showing an empty pager.
     */
    private static void checkBanners(AdListData data) throws Throwable {
        if (data.getBannerList().size() == 0) {
            throw new IOException();
        }
    }

    private void onBannersLoaded(AdListData data) throws Throwable {
        bannerList = data.getBannerList();
        // doFinally in loadBanners calls updateEmptyView after this handler, so it sees adLoaded
        // set to true.
        binding.bannerLayout.setVisibility(View.VISIBLE);
        BannerSetup.setUpBanner(bannerList, bannerPager, requireActivity());
        adLoaded = true;
    }

    private void onBannerError(Throwable e) throws Throwable {
        // Looping is stopped before the banner area is hidden.
        bannerPager.setCanLoop(false);
        bannerPager.stopLoop();
        binding.bannerLayout.setVisibility(View.GONE);
        adLoaded = false;
    }

    @Override
    public void loadData() {
        // The first lazy load requests page 1 and the banners without turning on the refresh
        // spinner, unlike refresh.
        reloadFirstPage();
        loadBanners();
    }
}
