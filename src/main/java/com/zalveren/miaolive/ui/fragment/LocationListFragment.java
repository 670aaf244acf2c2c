/*
 * Shows a paged grid of anchors for one home tab, read from the HomeTab argument, with an optional
 * ad banner above it and an empty view when neither has loaded. Every page request goes through
 * loadAnchors, which picks the endpoint by tabId, merges results into the shared anchors list and
 * advances page. loadNextPage stops once page passes totalPage. Tab 2 is location-based: loadData
 * and onResume check the fine-location permission and request a fix through LocationUtil, and only
 * a successful fix shows the list, loads the banner and reloads page one. Pull-to-refresh and the
 * retry button restart at page one, and tapping an item opens RoomActivity with the whole list.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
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

import com.baidu.location.BDLocation;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.net.callback.OnError;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.PageList;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.LocationListFragmentBinding;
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
import com.zalveren.page.ApplyPositionDialogFragment;
import com.zalveren.page.PositionDialogListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.h.w;

public class LocationListFragment extends LazyFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Backing list shared with SameListAdapter and passed whole to RoomActivity; it is cleared
     * only when a page-one response arrives and otherwise grows through mergeUnique.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    private LocationListFragmentBinding binding;
    private SameListAdapter adapter;
    private boolean hasLoaded;
    /**
     * Defaults to 1 when no HomeTab is given; 2 selects the location-based list and 99 a
     * three-column grid fed by loadNewRoomOnline.
     */
    private int tabId = 1;
    /**
     * Next page to request, not the last one shown: it starts at 1, is incremented after each
     * successful load, and is reset to 1 by refresh and reloadFirstPage.
     */
    private int page = 1;
    /**
     * Page count reported by the last response; loadNextPage refuses to load once page exceeds it.
     */
    private int totalPage = 1;
    private List<AdInfo> bannerList = new ArrayList<>();
    /**
     * Set true after any banner response, even one with no ads, and false on a banner error;
     * together with hasLoaded it decides the empty view.
     */
    private boolean hasBanner;
    private HomeTab homeTab;

    public LocationListFragment() {
    }

    @Override
    public void onItemClick(ViewGroup rv, View itemView, Object model, int position) {
        openRoom(rv, itemView, (Anchor) model, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle, holding the HomeTab under its simple class name.
        homeTab = bundle.getParcelable(HomeTab.class.getSimpleName());
        if (homeTab != null) {
            tabId = homeTab.getTabid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.location_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_goupdate).setOnClickListener(this);
        view.findViewById(R.id.tv_local).setOnClickListener(this);
        binding.swipeLayout.setColorSchemeResources(R.color.color_primary);
        binding.swipeLayout.setOnRefreshListener(this::onPullRefresh);
        binding.recyclerView.setOnLoadMoreListener(this::loadNextPage);
        // The adapter holds the same anchors list instance, so later loads only need
        // notifyDataSetChanged.
        adapter = new SameListAdapter(getActivity(), anchors, tabId);
        adapter.setOnItemClickListener(this);
        // Tab 99 lays items out three to a row, every other tab two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), tabId == 99 ? 3 : 2));
        binding.recyclerView.setAdapter(adapter);
    }

    private void onPullRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        refresh();
    }

    /**
     * Returns whether a load was started. With totalPage 3, loads of pages 1 to 3 leave page at 4,
     * so the next call shows the already-at-bottom toast and returns false.
     */
    private boolean loadNextPage() {
        if (page > totalPage) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        } else {
            loadAnchors(page);
            return true;
        }
    }

    @Override
    public void onResume() {
        // Applies only to tab 2 after the first lazy load. A granted permission with the content
        // still hidden triggers a fresh location request, and a missing one shows the no-location
        // view. A granted permission with the content already visible leaves the list as it is.
        if (!getFirstLoad() && tabId == 2) {
            boolean isHasLocationPermission = PermissionX.isGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (isHasLocationPermission && binding.fragmentLayout.getVisibility() != View.VISIBLE) {
                //请求定位
                requestLocation();
            } else if (!isHasLocationPermission) {
                //显示无法获取到定位界面
                showLocationView(false);
            }
        }
        super.onResume();
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        if (getActivity() == null) {
            return;
        }
        // Tourist accounts are sent to the bind dialog and never start location.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(getActivity());
            return;
        }
        LocationUtil.start(getActivity());
        LocationUtil.setListener(new com.baidu.location.b_2() {
            @Override
            public void a(final BDLocation location) {
                // The user may have left the screen before the fix arrived.
                if (getActivity() == null) {
                    return;
                }
                // Success is judged by whether LocationUtil holds a location, not by the
                // BDLocation argument; either outcome is posted to the UI thread because it
                // changes views.
                if (LocationUtil.getLocation() != null) {
                    getActivity().runOnUiThread(LocationListFragment.this::onLocationSuccess);
                } else {
                    //请求失败
                    getActivity().runOnUiThread(LocationListFragment.this::showLocationFailed);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared so a late location result does not hold or reach this fragment.
        LocationUtil.setListener(null);
    }

    /**
     * 显示定位失败页面
     */
    private void showLocationFailed() {
        showLocationView(false);
    }

    /**
     * 定位成功加载
     */
    private void onLocationSuccess() {
        // Content is made visible first, then the banner and page one are requested; loadAnchors
        // reads the fresh location for tab 2.
        showLocationView(true);
        loadBanner();
        reloadFirstPage();
    }

    /**
     * Toggles between the list area and the no-location layout, which are always set opposite to
     * each other.
     */
    private void showLocationView(boolean visible) {
        if (visible) {
            binding.nearbyNoDataLayout.setVisibility(View.GONE);
            binding.fragmentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.nearbyNoDataLayout.setVisibility(View.VISIBLE);
            binding.fragmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped through ClickUtil.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The retry button refreshes only when a network is available; otherwise a toast is
            // shown and nothing is requested.
            case R.id.tv_goupdate: {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.showToast(getString(R.string.network_error));
                    return;
                }
                refresh();
            }
            break;
            // The location button goes straight to the permission request without the explanation
            // dialog.
            case R.id.tv_local: {
                requestLocationPermission();
            }
        }
    }

    private void refresh() {
        page = 1;
        // Shows the refresh spinner at once; the doFinally of the list request hides it again
        // whether the request succeeds or fails.
        binding.swipeLayout.setRefreshing(true);
        reloadFirstPage();
        loadBanner();
    }

    private void increasePage() {
        page++;
    }

    private void loadAnchors(int page) {
        // Tab 99 uses its own endpoint and returns before any of the query below is built.
        if (tabId == 99) {
            loadNewRoomOnline(page);
            return;
        }
        w request = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Room/GetLiveList"))
                .b("type", tabId).b("useridx", User.get().getIdx())
                .b("page", page);
        // The checking flag is sent only for the two listed channels, as 1 or 0 from AppHolder.
        if (ChannelUtil.isChannelIn("M00156", "M00123")) {
            request.b("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        if (tabId == 2) {
            LocationUtil.LocationInfo location = LocationUtil.getLocation();
            // Without a known location both coordinates go out as 0, so tab 2 still issues a
            // request.
            double lon = location == null ? 0 : location.getLongitude();
            double lat = location == null ? 0 : location.getLatitude();
            request.b("lon", lon);
            request.b("lat", lat);
            // 同城列表改用单独的接口
            request.b(UrlConfig.getLiveUrl("/Room/GetSameCity"));
        }
        // Results are handled on the main thread. doFinally clears both loading indicators on
        // success and on error, and RxLife ties the subscription to this fragment's lifecycle.
        request.d(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    binding.recyclerView.setLoading(false);
                    binding.swipeLayout.setRefreshing(false);
                })
                .to(RxLife.toMain(this))
                .subscribe(liveList -> {
                    totalPage = liveList.getTotalPage();
                    List<Anchor> lists = liveList.getList();
                    // This tests the page parameter, not the field, so only a response to a
                    // page-one request clears the list before merging.
                    if (page == 1) {
                        anchors.clear();
                    }
                    CommonUtils.mergeUnique(anchors, lists);
                    adapter.notifyDataSetChanged();
                    // The field advances only on success, so a failed page is requested again by
                    // the next load-more.
                    increasePage();
                    hasLoaded = true;
                    updateEmptyView();
                }, (OnError) errorThrowable -> {
                    // A failed request marks the list as not loaded, so the empty view appears
                    // unless a banner has loaded.
                    hasLoaded = false;
                    updateEmptyView();
                    return false;
                });
    }

    private void loadNewRoomOnline(int page){
        // The endpoint host depends on ChannelUtil.isMoreInLive(). The rest mirrors loadAnchors
        // without channel or location parameters, and the subscription is also registered with
        // addDisposables.
        String url = ChannelUtil.isMoreInLive() ? UrlConfig.getTwUrl("/Room/GetNewRoomOnline") : UrlConfig.getLiveUrl("/Room/GetNewRoomOnline");
        addDisposables(RxHttpFactory.createGetRequest(url)
                .b("page",page)
                .b("useridx",User.get().getIdx())
                .d(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    binding.recyclerView.setLoading(false);
                    binding.swipeLayout.setRefreshing(false);
                })
                .to(RxLife.toMain(this))
                .subscribe(liveList -> {
                    if (page == 1) {
                        anchors.clear();
                    }
                    totalPage = liveList.getTotalPage();
                    List<Anchor> lists = liveList.getList();
                    CommonUtils.mergeUnique(anchors, lists);
                    adapter.notifyDataSetChanged();
                    increasePage();
                    hasLoaded = true;
                    updateEmptyView();
                }, (OnError) errorThrowable -> {
                    hasLoaded = false;
                    updateEmptyView();
                    return false;
                }));
    }

    private void reloadFirstPage(){
        // Resets page so the request counts from one again and its response clears the old list.
        page = 1;
        loadAnchors(page);
    }

    private void updateEmptyView() {
        View rootView = getView();
        LinearLayout noData = rootView.findViewById(R.id.ll_common_nodata);
        // No-data appears only when neither the list nor the banner has loaded. For example,
        // hasLoaded false with hasBanner true still shows the swipe layout, so the banner stays
        // visible.
        boolean isShowNoData = !hasLoaded && !hasBanner;
        if (isShowNoData) {
            noData.setVisibility(View.VISIBLE);
            binding.swipeLayout.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            binding.swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        // Channel M00123 skips banners entirely, which leaves hasBanner false.
        if (ChannelUtil.isAllowedChannel("M00123")) {
            return;
        }

        // doFinally re-evaluates the empty view after either banner outcome, since both handlers
        // change hasBanner.
        addDisposables(AdManager.getInstance()
                .loadAds()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::updateEmptyView)
                .to(RxLife.toMain(this))
                .subscribe(this::onBannerLoaded, this::onBannerError));
    }

    /**
     * Error handler of the first list request, shared through LocationListFragmentErrorPredicate:
     * a failure counts as not loaded, and the empty view is updated.
     */
    static boolean onListError(LocationListFragment fragment, Throwable e) {
        fragment.hasLoaded = false;
        fragment.updateEmptyView();
        return false;
    }

    /**
     * Error handler of the same-city list request, shared through
     * LocationListFragmentErrorPredicate2; it does the same as the first.
     */
    static boolean onSameCityError(LocationListFragment fragment, Throwable e) {
        fragment.hasLoaded = false;
        fragment.updateEmptyView();
        return false;
    }

    private void onBannerLoaded(@NonNull AdListData adListData) throws Throwable {
        bannerList = adListData.getBannerList();
        // The banner layout is made visible only when ads exist; an empty list leaves it as it was
        // but still counts as a loaded banner.
        if (CommonUtils.isListNotEmpty(bannerList)) {
            binding.layoutBanner.setVisibility(View.VISIBLE);
            //添加banner
            BannerSetup.setUpBanner(bannerList, binding.bannerViewPager, requireActivity());
        }

        hasBanner = true;
    }

    private void onBannerError(Throwable throwable) throws Throwable {
        // On failure the pager stops looping and the banner area is hidden; hasBanner false then
        // lets the empty view show if the list also failed.
        binding.bannerViewPager.setCanLoop(false);
        binding.bannerViewPager.stopLoop();
        binding.layoutBanner.setVisibility(View.GONE);
        hasBanner = false;
    }


    public void openRoom(ViewGroup rv, View itemView, Anchor anchorInfo, int position) {
        // Rapid repeat taps are ignored; the room opens for the tapped anchor and receives the
        // full current anchors list as the follow_list extra.
        if (ClickUtil.isFastClick()) {
            return;
        }

        Intent intent = RoomActivity.getIntent(getActivity(), anchorInfo);
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }

    /**
     * 弹出申请位置权限对话框
     */
    public void showApplyPositionDialog() {
        ApplyPositionDialogFragment dialogFragment = new ApplyPositionDialogFragment();
        // Confirming starts the permission request; cancelling does nothing, so the no-location
        // view set by loadData stays.
        dialogFragment.setListener(new PositionDialogListener() {
            @Override
            public void onConfirm() {
                requestLocationPermission();
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.show2(getChildFragmentManager());
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // A denial may show a rationale dialog or a prompt to open settings before
        // onPermissionResult runs.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason(this::showPermissionRationale)
                .onForwardToSettings(this::showPermissionSettings)
                .request(this::onPermissionResult);
    }

    private void showPermissionRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.location_permission_explanation), getString(R.string.ok), getString(R.string.cancel));
    }

    private void showPermissionSettings(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A grant leads to a location request, and any denial shows the no-location view.
        if (allGranted) {
            requestLocation();
        } else {
            showLocationView(false);
        }
    }

    @Override
    public void loadData() {
        // Only tab 2 acts here, and it checks the location permission first.
        if (tabId == 2) {
            boolean isHasLocationPermission = PermissionX.isGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (isHasLocationPermission) {
                requestLocation();
            } else {
                // Without permission, the explanation dialog opens together with the no-location
                // view.
                showApplyPositionDialog();
                showLocationView(false);
            }
        }
    }
}
