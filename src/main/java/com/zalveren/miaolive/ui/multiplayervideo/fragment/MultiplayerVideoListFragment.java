/*
 * Lazily loaded two-column grid of multiplayer video rooms with an optional ad banner.
 * onViewCreated builds the list and adapter, then observes MultiplayVideoVM. loadData, run later
 * by LazyFragment, asks the view model for the first page and requests banners, so it relies on
 * viewModel already being set. Pull-to-refresh and load-more only forward to the view model. Every
 * emission goes through handleVideoData, which replaces or extends the shared list and toggles the
 * empty view, and tapping a room opens RoomActivity with the whole loaded list.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.MultiplayListFragmentBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.MultiplayVideoData;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.chat.BannerSetup;
import com.zalveren.miaolive.ui.multiplayervideo.adapter.MultiplayerVideoAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.vm.MultiplayVideoVM;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多人视频房间列表
 */
public class MultiplayerVideoListFragment extends LazyFragment {

	private MultiplayVideoVM viewModel;
	/**
	 * Set from the HomeTab argument stored under the class's simple name; stays 0 when that
	 * argument is absent.
	 */
	private int tabId = 0;
	private MultiplayerVideoAdapter adapter;
	/**
	 * The adapter is given this same list, so clearing or appending here and then notifying the
	 * adapter redraws the grid.
	 */
	private ArrayList<Multiplay> multiplays = new ArrayList<Multiplay>();
	private List<AdInfo> banners = new ArrayList<AdInfo>();

	private MultiplayListFragmentBinding binding;

	public MultiplayerVideoListFragment() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.multiplay_list_fragment, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			HomeTab homeTab = getArguments().getParcelable(HomeTab.class.getSimpleName());
			if (homeTab != null) {
				tabId = homeTab.getTabid();
			}
		}
		// This creates adapter, so it must run before setupItemClick.
		initRecyclerView();
		viewModel = getVM(MultiplayVideoVM.class);
		viewModel.getVideoData().observe(getViewLifecycleOwner(), this::handleVideoData);
		setupItemClick();

	}


	@Override
	public void onResume() {
		super.onResume();
	}


	private void setupItemClick(){
		adapter.setOnItemClickListener(this::onItemClick);
	}


	private void initRecyclerView() {
		binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		// The spinner shows until the first handleVideoData call turns it off.
		binding.refreshLayout.setRefreshing(true);
		binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
		binding.refreshLayout.setOnRefreshListener(this::refreshData);
		binding.recyclerView.setOnLoadMoreListener(this::loadMore);
		adapter = new MultiplayerVideoAdapter(multiplays);
		binding.recyclerView.setAdapter(adapter);
	}


	private void refreshData() {
		viewModel.refresh();
	}

	private boolean loadMore() {
		return viewModel.loadMore();
	}

	/**
	 * Actions 1 and 2 replace the list and any other action appends: 10 rooms plus an action-3
	 * page of 10 gives 20, while an action-1 page of 10 leaves 10.
	 */
	private void handleVideoData(MultiplayVideoData data) {
		binding.refreshLayout.setRefreshing(false);
		binding.recyclerView.setLoading(false);
		switch (data.getAction()) {
			case 1:
			case 2:
				multiplays.clear();
				break;
			default:
				break;
		}
		// A null page leaves the list as it is, or empty after a reset, which then shows the empty
		// view.
		if (data.getList() != null) {
			multiplays.addAll(data.getList());
		}
		adapter.notifyDataSetChanged();
		if (multiplays.isEmpty()) {
			binding.listLayout.setVisibility(View.GONE);
			binding.emptyView.setVisibility(View.VISIBLE);
		} else {
			binding.listLayout.setVisibility(View.VISIBLE);
			binding.emptyView.setVisibility(View.GONE);
		}

	}

	private void loadBanners() {
		if (ChannelUtil.isAllowedChannel("M00123")){
			return;
		}
		// An empty banner list is turned into an IOException, so it reaches onBannerError and the
		// banner is hidden; results arrive on the main thread, bound to this fragment's lifecycle.
		addDisposables(AdManager.getInstance().loadAds().doOnNext(MultiplayerVideoListFragment::checkBannerNotEmpty)
				.to(RxLife.toMain(this)).subscribe(this::showBanners, this::onBannerError));

	}

	private static void checkBannerNotEmpty(AdListData adListData) throws Throwable {
		if (adListData.getBannerList().size() == 0) {
			throw new IOException();
		}
	}

	private void showBanners(AdListData adListData) throws Throwable {
		banners = adListData.getBannerList();
		if (CommonUtils.isListNotEmpty(banners)) {
			binding.bannerLayout.setVisibility(View.VISIBLE);
			BannerSetup.setUpBanner(banners, binding.banner, requireActivity());
		}
	}

	private void onBannerError(Throwable throwable) throws Throwable {
		binding.banner.setCanLoop(false);
		binding.banner.stopLoop();
		binding.bannerLayout.setVisibility(View.GONE);
	}

	private void onItemClick(ViewGroup viewGroup, View view, Multiplay multiplay, int position){
		openRoomWithFollowList(RoomActivity.getIntent(getActivity(), multiplay.getRoomid(), multiplay.getServerid(), multiplay.getRoomName(),
				multiplay.getRoomPic()));
	}

	private void openRoomWithFollowList(Intent intent) {
		if (intent == null) {
			return;
		}
		// Every loaded room, not just the tapped one, is converted to an Anchor and passed as
		// follow_list.
		ArrayList<Anchor> followList = new ArrayList<Anchor>();
		if (CommonUtils.isListNotEmpty(multiplays)) {
			for (Multiplay item : multiplays) {
				followList.add(new Anchor(item));
			}
		}
		intent.putParcelableArrayListExtra("follow_list", followList);
		startActivity(intent);
	}

	@Override
	public void loadData() {
		viewModel.initData();
		loadBanners();
	}
}
