/*
 * Shows a lazily loaded two-column grid of anchors for one home tab, with pull-to-refresh,
 * load-more paging and a banner ad strip. tabId, taken from the HomeTab argument, picks the
 * request: 99 uses the online-rooms endpoint and 2 adds a location. page is the next page to fetch
 * and totalPages comes from the last response; both are shared by the request and result handlers.
 * anchors is the list the adapter draws and is also handed to RoomActivity. The empty view shows
 * only when both loadSuccess and adLoaded are false.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.PageList;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.SameListFragmentBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.SameListAdapter;
import com.zalveren.miaolive.ui.chat.BannerSetup;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.h.w;

public class SameListFragment extends LazyFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * The same list instance is given to the adapter, so handlers change it in place and then
     * notify.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    /**
     * Stays 1 when the arguments carry no HomeTab.
     */
    private int tabId = 1;
    private SameListFragmentBinding binding;
    /**
     * Next page to request: starts at 1, reset to 1 on refresh, and advanced only after a
     * successful load.
     */
    private int page = 1;
    private int totalPages = 1;
    private StickyRecyclerView recyclerView;
    private SameListAdapter adapter;
    private boolean loadSuccess;
    private SwipeRefreshLayout refreshLayout;
    private BannerViewPager bannerPager;
    private boolean adLoaded;
    private List<AdInfo> banners = new ArrayList<>();

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object data, int position) {
        openRoom(parent, itemView, (Anchor) data, position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeTab homeTab = getArguments().getParcelable(HomeTab.class.getSimpleName());
        if (homeTab != null) {
            tabId = homeTab.getTabid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.same_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        bannerPager = binding.bannerViewPager;

        // The empty view's button triggers a full refresh once the network is available.
        binding.tvGoupdate.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recyclerView.setOnLoadMoreListener(this::loadMore);
        adapter = new SameListAdapter(getActivity(), anchors, tabId);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refreshData();
    }

    /**
     * 加载更多
     */
    private boolean loadMore() {
        // Example: with totalPages 3, loading page 3 moves page to 4, and 4 > 3 stops further
        // requests with the bottom toast.
        if (page > totalPages) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        requestList(page);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_goupdate:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.showToast(getString(R.string.network_error));
                } else {
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        page = 1;
        // Shows the spinner even when the refresh comes from the button; doFinally in the request
        // clears it.
        refreshLayout.setRefreshing(true);
        resetAndRequest();
        loadAds();
    }

    private void nextPage() {
        page = page + 1;
    }

    private void requestList(int page) {
        // Tab 99 is handled completely by requestOnlineRooms, with its own handlers.
        if (tabId == 99) {
            requestOnlineRooms(page);
            return;
        }
        w request = RxHttpFactory
                .createGetRequest(UrlConfig.getLiveUrl("/Room/GetLiveList"))
                .b("type", tabId)
                .b("useridx", User.get().getIdx())
                .b("page", page)
                .b("apiVer", 2);
        // The checking flag, 1 or 0 from AppHolder, is only sent for these two channels.
        if (ChannelUtil.isChannelIn("M00156", "M00123")) {
            request.b("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        if (tabId == 2) {
            LocationUtil.LocationInfo core = LocationUtil.getLocation();
            // Without a known location, both coordinates fall back to 0.
            double lon = core == null ? 0 : core.getLongitude();
            double lat = core == null ? 0 : core.getLatitude();
            request.b("lon", lon);
            request.b("lat", lat);
            request.b(UrlConfig.getLiveUrl("/Room/GetSameCity"));
        }
        // doFinally clears both loading indicators after success or error, and RxLife.toMain ties
        // the subscription to this fragment's lifecycle.
        addDisposables(request
                .d(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::stopListLoading)
                .to(RxLife.toMain(this))
                .subscribe(list -> onListLoaded(page, list),
                        this::onListError));
    }

    private void stopListLoading() throws Throwable {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private void onListLoaded(int page, PageList<Anchor> list) throws Throwable {
        totalPages = list.getTotalPage();
        List<Anchor> tmpResult = list.getList();
        // Old items stay visible until the first page arrives; only then is the list replaced,
        // while later pages are merged through CommonUtils.mergeUnique.
        if (page == 1) {
            anchors.clear();
        }
        CommonUtils.mergeUnique(anchors, tmpResult);
        adapter.notifyDataSetChanged();
        nextPage();

        loadSuccess = true;
        updateEmptyView();
    }

    /**
     * Error handler shared through SameListFragmentErrorPredicate2: the same as onListError.
     */
    static boolean isListErrorHandled(SameListFragment fragment, Throwable e) {
        return fragment.onListError(e);
    }

    private boolean onListError(Throwable throwable) {
        // Any failure, even on a later page, clears loadSuccess; if no ads loaded either, the
        // empty view then replaces the list.
        loadSuccess = false;
        updateEmptyView();
        return false;
    }

    private void requestOnlineRooms(int page) {
        // The endpoint host depends on ChannelUtil.isMoreInLive; the path is the same.
        final String url = ChannelUtil.isMoreInLive() ?
                UrlConfig.getTwUrl("/Room/GetNewRoomOnline") : UrlConfig.getLiveUrl("/Room/GetNewRoomOnline");
        addDisposables(RxHttpFactory
                .createGetRequest(url)
                .b("page", page)
                .b("useridx", User.get().getIdx())
                .d(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::stopOnlineLoading)
                .to(RxLife.toMain(this))
                .subscribe(list -> onOnlineListLoaded(page, list),
                        this::onOnlineError));
    }

    private void stopOnlineLoading() throws Throwable {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private void onOnlineListLoaded(int page, PageList<Anchor> pageList) throws Throwable {
        // Same result handling as onListLoaded, for the online-rooms request.
        if (page == 1) {
            anchors.clear();
        }
        totalPages = pageList.getTotalPage();
        CommonUtils.mergeUnique(anchors, pageList.getList());
        adapter.notifyDataSetChanged();
        nextPage();
        loadSuccess = true;
        updateEmptyView();
    }

    /**
     * Error handler shared through SameListFragmentErrorPredicate: the same as onOnlineError.
     */
    static boolean isOnlineErrorHandled(SameListFragment fragment, Throwable e) {
        return fragment.onOnlineError(e);
    }

    private boolean onOnlineError(Throwable throwable) {
        loadSuccess = false;
        updateEmptyView();
        return false;
    }

    /**
     * Does not clear anchors; clearing waits for the first page's response.
     */
    private void resetAndRequest() {
        page = 1;
        requestList(page);
    }

    /**
     * 当列表和广告都加载不出来的时候，显示网络错误
     */
    private void updateEmptyView() {
        View view = getView();
        LinearLayout emptyView = view.findViewById(R.id.ll_common_nodata);
        // Either source is enough: list loaded or ads loaded shows the content; both false shows
        // the no-data view.
        if (loadSuccess || adLoaded) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadAds() {
        // For this channel ads are never requested and adLoaded keeps its current value.
        if (ChannelUtil.isAllowedChannel("M00123")) return;
        addDisposables(AdManager.getInstance()
                .loadAds()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SameListFragment::checkAdNotEmpty)
                .doFinally(this::updateEmptyView)
                .to(RxLife.toMain(this))
                .subscribe(this::showAds, this::hideAds));
    }

    private static void checkAdNotEmpty(AdListData adListData) throws Throwable {
        if (adListData.getBannerList().size() == 0) throw new IOException();
    }

    private void showAds(AdListData adListData) throws Throwable {
        banners = adListData.getBannerList();
        binding.bannerLayout.setVisibility(View.VISIBLE);
        BannerSetup.setUpBanner(banners, bannerPager, requireActivity());

        adLoaded = true;
    }

    private void hideAds(Throwable throwable) throws Throwable {
        // Looping is stopped before the strip is hidden.
        bannerPager.setCanLoop(false);
        bannerPager.stopLoop();
        binding.bannerLayout.setVisibility(View.GONE);
        adLoaded = false;
    }

    public void openRoom(ViewGroup parent, View itemView, Anchor anchor, int position) {
        if (ClickUtil.isFastClick()) return;
        Intent intent = RoomActivity.getIntent(getActivity(), anchor);
        // The whole loaded list goes to RoomActivity under the follow_list key.
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        resetAndRequest();
        loadAds();
    }
}
