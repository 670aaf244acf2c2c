/*
 * Runs the home "hot" tab: a pull-to-refresh, load-more list of anchor tiles mixed with
 * category-tab and ad tiles, under an ad banner and two auto-playing recommended room previews.
 * Pages arrive from the activity-scoped HotAnchorVM. handleData inserts tab tiles into a copy of
 * each page, merges it into hotAnchors (the list the adapter shows), then inserts ads over the
 * whole list. Clicks open rooms with a follow list built from recAnchors and hotAnchors, or open
 * category lists, games or web pages. Preview playback follows resume, pause and hidden changes,
 * and barrage events are routed to the matching preview. On a new user's first data it either
 * auto-enters a room, and shows suggested follows on return, or requests suggested follows at
 * once.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.model.AdInfo;
import com.tg.base.model.AdListphoto;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.core.AutoEnterHelper;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.chat.BannerSetup;
import com.zalveren.miaolive.ui.vm.HotAnchorVM;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.PlayUrlUtils;
import com.zalveren.miaolive.util.StatsReporter;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotAnchorFragment extends LazyFragment implements View.OnClickListener {

    private HotAnchorFragmentBinding binding;
    private HotAnchorAdapter adapter;
    /**
     * Ad config from the last first-page or refresh result; insertAds reuses it for every later
     * load-more page.
     */
    private List<Advertisement> advertisements = new ArrayList<>();
    /**
     * The recommended anchors for the two preview tiles; index 0 and 1 map to recAnchorFirst and
     * recAnchorSecond.
     */
    private List<Anchor> recAnchors = new ArrayList<>();
    private List<AdInfo> adInfos = new ArrayList<>();
    /**
     * Backing list handed to the adapter itself, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Anchor> hotAnchors = new ArrayList<>();
    private List<RecommendedAnchor> maoYinAnchors = new ArrayList<>();
    /**
     * Tabs with a positive position and images from the init result, replayed into each refreshed
     * page.
     */
    private ArrayList<HomeTab> homeTabs = new ArrayList<>();
    private HotAnchorVM viewModel;
    /**
     * Set when a room is auto-entered; the next onResume clears it and requests suggested follows.
     */
    private boolean pendingSuggest;
    private Disposable timerDisposable;
    /**
     * Limits suggested-follow requests to one per fragment instance.
     */
    private boolean suggestRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理Intent传递的数据
        handleIntentData();
        // Activity-scoped, so sibling fragments share the same LiveData and data objects.
        viewModel = getActivityVM(HotAnchorVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_anchor_fragment, container,
            false);
        // Starts true; handleData later sets it from the first page's emptiness.
        binding.setShowEmpty(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBusRegister();
        // Bound to the view lifecycle, so a recreated view re-observes without leaking the old
        // binding.
        viewModel.getHotData().observe(getViewLifecycleOwner(), this::handleData);
        binding.recAnchorFirst.videoView.setOnClickListener(this);
        binding.recAnchorSecond.videoView.setOnClickListener(this);
        // The spinner shows until the first handleData call turns it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.anchorRecyclerView.setOnLoadMoreListener(this::loadMore);
        adapter = new HotAnchorAdapter(hotAnchors);
        adapter.setOnItemClickListener(this::onAnchorClick);
        binding.anchorRecyclerView.setAdapter(adapter);
    }

    private void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        viewModel.refresh();
    }

    /**
     * The returned boolean is the view model's answer, passed straight to the recycler view's
     * load-more listener.
     */
    private boolean loadMore() {
        return viewModel.loadMore();
    }

    private void onAnchorClick(ViewGroup parent, View v, Anchor item, int position) {
        onAnchorItemClick(item);
    }

    /**
     * 主播条目点击
     *
     * @param item 数据
     */
    private void onAnchorItemClick(Anchor item) {
        // Debounces repeated taps; the auto-enter path also goes through this check.
        if (ClickUtil.isFastClick()){
            return;
        }

        // The item type picks the tile kind: 0 anchor, 1 multi-user room, 2 voice room, 3 ad, 4
        // home category tab.
        switch (item.getItemType()) {
            case 0: // 主播
                startWithFollowList(RoomActivity.getIntent(getActivity(), item));
                break;
            case 1: // 多人房
                startWithFollowList(RoomActivity.getIntent(getActivity(), item.getMultiplay().getRoomid(),
                        item.getMultiplay().getServerid(), item.getMultiplay().getRoomName(),
                        item.getMultiplay().getRoomPic()));
                break;
            case 2: // 语音房
                VoiceItem voiceItem = item.getVoiceItem();
                startWithFollowList(RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(),
                        voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic(), item.getUserIdx()));
                break;
            case 3: // 广告
                Advertisement advertisement = item.getAdvertisement();

                // An ad click is reported to the stats server and to analytics before it is
                // opened.
                int myUserIdx = User.get().getIdx();
                FragmentActivity activity = getActivity();
                StatsReporter.reportAdClick(activity, myUserIdx, advertisement.getId());

                HashMap<String, String> map = new HashMap<>();
                map.put("main_hotList_ad_click", "smallView");
                MobclickAgent.onEvent(activity, "main_hotList_ad_click", map);
                // The first non-empty target wins: room id, then game id, then link. An ad with
                // none is only reported.
                if (advertisement.getRoomid() != 0) {
                    startActivity(RoomActivity.getIntent(activity, new Anchor(advertisement)));
                } else if (advertisement.getGameid() != 0) {
                    GameCenterLauncher.openGameCenter(activity, advertisement.getGameid());
                } else if (!TextUtils.isEmpty(advertisement.getAdLink())){
                    WebUtils.openUrl(getContext(), advertisement.getAdLink());
                }

                break;
            case 4: // 首页分类
                onHomeTabClick(item.getHomeTab());
                break;
            default:
                break;
        }

    }

    /**
     * 以关注列表传入房间列表
     *
     * @param intent 打开房间的Intent
     */
    private void startWithFollowList(Intent intent) {
        if (intent == null)
            return;

        // Recommended anchors go in front in their own order, skipping any already in the hot
        // list; for example rec [A,B] and hot [B,C] give [A,B,C].
        ArrayList<Anchor> roomList = new ArrayList<>();
        roomList.addAll(hotAnchors);
        for (int i = recAnchors.size() - 1; i >= 0; i--) {
            if (!roomList.contains(recAnchors.get(i))) {
                roomList.add(0, recAnchors.get(i));
            }
        }
        intent.putParcelableArrayListExtra("follow_list", roomList);
        startActivity(intent);
    }

    private void handleData(HotAnchorData hotAnchorData) {
        // Both loading indicators are cleared even for a null result, so a failed load doesn't
        // leave a spinner running.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.anchorRecyclerView.setLoading(false);
        if (hotAnchorData == null) {
            return;
        }

        // Load-more pages don't change the empty state; only first and refreshed pages do.
        if (!hotAnchorData.isLoadMore()) {
            binding.setShowEmpty(!hotAnchorData.isEmpty());
        }

        updateBanner(hotAnchorData, binding);

        if (!hotAnchorData.isLoadMore()) {
            // A non-load-more result replaces the list, and its ad config replaces the stored one.
            hotAnchors.clear();
            advertisements = hotAnchorData.getAdvertisements();
        }

        // A copy: every HotAnchorFragment on the view model gets the same data, and each inserts
        // its own tiles.
        List<Anchor> result = hotAnchorData.isEmpty() ? null : new ArrayList<>(hotAnchorData.getHotAnchor());

        // On init, tabs are read from the result and cached. For example, tab positions 3 and 15
        // on a 10-anchor page land at index 2, then at the end, index 11.
        if (hotAnchorData.isInit()) {
            homeTabs.clear();
            if (CommonUtils.isListNotEmpty(hotAnchorData.getHomeTabs())) {
                for (HomeTab homeTab : hotAnchorData.getHomeTabs()) {
                    ArrayList<AdListphoto> photos = homeTab.getImgList();
                    if (homeTab.getPosition() > 0 && CommonUtils.isListNotEmpty(photos)) {
                        Anchor anchor = new Anchor();
                        anchor.setHomeTab(homeTab);
                        if (CommonUtils.isListNotEmpty(result)) {
                            // Tab positions are 1-based, and tabs are inserted into the page
                            // before it is merged, at its end when it is shorter. When the page
                            // is empty, no tab is inserted.
                            result.add(Math.min(homeTab.getPosition() - 1, result.size()), anchor);
                        }

                        // 缓存下来，下拉刷新的时候使用
                        homeTabs.add(homeTab);
                    }
                }
            }
        } else if (hotAnchorData.isRefresh()) {
            // A refresh result carries no tabs, so the cached ones are inserted again with the
            // same position rules.
            for (HomeTab homeTab : homeTabs) {
                ArrayList<AdListphoto> photos = homeTab.getImgList();
                if (homeTab.getPosition() > 0 && CommonUtils.isListNotEmpty(photos)) {
                    Anchor anchor = new Anchor();
                    anchor.setHomeTab(homeTab);
                    if (CommonUtils.isListNotEmpty(result)) {
                        result.add(Math.min(homeTab.getPosition() - 1, result.size()), anchor);
                    }
                }
            }
        }
        // Tab tiles were inserted before this merge, so their positions are relative to the page,
        // not to the whole list.
        CommonUtils.mergeUnique(hotAnchors, result);

        // For a new user on first visit with auto-entry off, suggested follows load now; the flag
        // isn't cleared here, so suggestRequested stops repeats.
        if (User.get().isNewUser() && KvStore.getBoolean2("first_in_home" + User.get().getIdx(), true)
            && !AppConfigManager.getInstance().isAutoIntoRoom()) {
            loadSuggestFollow();
        }

        // With auto-entry on, autoEnterRoom clears the first-visit flag, so this runs once per
        // user.
        if (User.get().isNewUser() && KvStore.getBoolean2("first_in_home" + User.get().getIdx(), true)
            && AppConfigManager.getInstance().isAutoIntoRoom()) {
            if (ChannelUtil.isOverseasOrMoreIn()) {
                // A non-empty list is required because autoEnterRoom(1) picks a random index over
                // it.
                if (hotAnchorData.getAnchorMaoYin().size() > 0) {
                    maoYinAnchors = hotAnchorData.getAnchorMaoYin();
                    autoEnterRoom(1);
                } else {
                    autoEnterRoom(0);
                }
            } else {
                autoEnterRoom(0);
            }
        }

        // Ads go in after the merge, over the whole list; index slots already holding an ad are
        // skipped, so repeated pages don't stack ads there.
        insertAds(advertisements, hotAnchors);

        adapter.notifyDataSetChanged();
    }

    private void loadSuggestFollow() {
        // Tourists get no request, and suggestRequested stays false for them.
        if (suggestRequested) {
            return;
        }
        if (User.get().isTourist()) {
            return;
        }
        // Set before the request so a second call during the network round trip returns early.
        suggestRequested = true;
        // Retries up to three times; RxLife ties the subscription to this fragment and delivers on
        // the main thread.
        addDisposables(RxHttpFactory
                .createGetRequest(UrlConfig.getLiveUrl("/Room/GetRecAnchor"))
                .b("type", 2)
                .c(SuggestFollowBean.class)
                .retry(3L)
                .to(RxLife.toMain(this))
                .subscribe(this::showSuggestFollow));
    }

    private void showSuggestFollow(List list) throws Throwable {
        // The result can arrive after the fragment is detached, when the parent fragment manager
        // isn't available.
        if (isAdded()) {
            SuggestFollowDialogFragment.newInstance(list)
                .showDialog(getParentFragmentManager());
        }
    }

    private void autoEnterRoom(int i) {
        // Set for both branches so suggested follows appear when the user comes back from the
        // room.
        pendingSuggest = true;

        Intent intent = null;

        if (i == 0) {
            KvStore.putBoolean2("first_in_home" + User.get().getIdx(), false);

            Random random = new Random();
            // Picks one of the first three hot anchors at random; with 2 anchors, size is 2 and
            // index 0 or 1. With none, only the flag is cleared.
            int size = Math.min(hotAnchors.size(), 3);
            if (size > 0) {
                int anchor = random.nextInt(size);

                onAnchorItemClick(hotAnchors.get(anchor));

                AutoEnterHelper.onAutoEnter();
            }
        } else if (i == 1) {
            KvStore.putBoolean2("first_in_home" + User.get().getIdx(), false);
            //随机进入
            int size = maoYinAnchors.size();
            Random random = new Random();
            // The caller only passes 1 when the list is non-empty, so size is at least 1 here.
            int p = random.nextInt(size);
            RecommendedAnchor anchor = maoYinAnchors.get(p);

            intent = RoomActivity.getRoomIntent(getActivity(), anchor.getRoomId(), anchor.getServerId(), anchor.getUserIdx(),
                    anchor.getRoomType());
            if (intent != null) {
                // This follow list is recommended anchors then hot anchors, without the
                // de-duplication used by startWithFollowList.
                ArrayList<Anchor> roomList = new ArrayList<>();
                if (CommonUtils.isListNotEmpty(recAnchors)) {
                    roomList.addAll(recAnchors);
                }
                roomList.addAll(hotAnchors);
                intent.putParcelableArrayListExtra("follow_list", roomList);
                startActivity(intent);
                AutoEnterHelper.onAutoEnter();
            }
        }
    }

    /**
     * 加载两个推荐主播，刷新Banner
     *
     * @param hotAnchorData   数据
     * @param binding 视图绑定
     */
    private void updateBanner(HotAnchorData hotAnchorData, HotAnchorFragmentBinding binding) {
        // Load-more pages keep the current banner and preview state.
        if (hotAnchorData.isLoadMore()) {
            return;
        }
        List<Anchor> hotRecAnchor = hotAnchorData.getHotRecAnchor();
        List<AdInfo> adInfoList = hotAnchorData.getAdInfoList();
        // recAnchors and adInfos are replaced only by non-empty lists. Otherwise the previous
        // values stay, but recommendLayout is hidden, and that stops setVideoVisible.
        if (CommonUtils.isListNotEmpty(hotRecAnchor) && CommonUtils.isListNotEmpty(adInfoList)) {
            recAnchors = hotRecAnchor;
            adInfos = adInfoList;
            binding.adBannerViewPage.setVisibility(View.VISIBLE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            setVideoVisible(true);
            BannerSetup.setUpBanner(adInfos, binding.adBannerViewPage, requireActivity());
        } else if (CommonUtils.isListNotEmpty(hotRecAnchor)) {
            recAnchors = hotRecAnchor;
            hideBanner(binding);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            setVideoVisible(true);
        } else if (CommonUtils.isListNotEmpty(adInfoList)) {
            binding.adBannerViewPage.setVisibility(View.VISIBLE);
            binding.recommendLayout.setVisibility(View.GONE);
            adInfos = adInfoList;
            BannerSetup.setUpBanner(adInfoList, binding.adBannerViewPage, requireActivity());
        } else {
            hideBanner(binding);
            binding.recommendLayout.setVisibility(View.GONE);
        }
        // Posted after every first-page or refresh update, whichever branch ran.
        EventBus.getDefault().post(new HomeAdEvent());
    }

    private void hideBanner(HotAnchorFragmentBinding binding) {
        // Looping is stopped before hiding so the banner doesn't keep paging while gone.
        binding.adBannerViewPage.setCanLoop(false);
        binding.adBannerViewPage.stopLoop();
        binding.adBannerViewPage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            // The two preview containers map to recAnchors index 0 and 1.
            case R.id.ll_video1:
                enterVideoRoom(0);
                break;
            case R.id.ll_video2:
                enterVideoRoom(1);
                break;
            case R.id.tv_goupdate://刷新主播
                binding.swipeRefreshLayout.setRefreshing(true);
                // Re-runs the initial load, so tabs are re-read and re-cached through the init
                // branch.
                viewModel.initData();
                break;
            default:
                break;
        }
    }

    /**
     * 进入两个推荐房间
     *
     * @param pos 索引
     */
    private void enterVideoRoom(int pos) {
        // Both previews need two recommended anchors; with fewer, a tap does nothing.
        if (recAnchors != null && recAnchors.size() > 1) {
            List<Anchor> roomList = new ArrayList<>();
            roomList.addAll(hotAnchors);
            for (int i = recAnchors.size() - 1; i >= 0; i--) {
                if (!roomList.contains(recAnchors.get(i))) {
                    roomList.add(0, recAnchors.get(i));
                }
            }
            Intent intent = RoomActivity.getIntent(getActivity(), recAnchors.get(pos));
            // The cast holds because roomList is built as an ArrayList just above.
            intent.putParcelableArrayListExtra("follow_list", (ArrayList<? extends Parcelable>) roomList);
            startActivity(intent);
        }
    }

    /**
     * 播放两个小房间的直播流
     */
    private void playVideos() {
        // The layout is shown and both streams start only with at least two recommended anchors;
        // otherwise it is hidden.
        if (recAnchors != null && recAnchors.size() > 1) {
            binding.recommendLayout.setVisibility(View.VISIBLE);

            // Each preview uses the anchor's flv address through buildPlayUrl, with the big
            // picture as the cover.
            String url1 = PlayUrlUtils.buildPlayUrl(recAnchors.get(0).getFlv(), true);
            String url2 = PlayUrlUtils.buildPlayUrl(recAnchors.get(1).getFlv(), true);
            binding.recAnchorFirst.videoView.play(url1, recAnchors.get(0).getBigPic());
            binding.recAnchorSecond.videoView.play(url2, recAnchors.get(1).getBigPic());
        } else {
            binding.recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending delayed show so previews don't start after the fragment pauses.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        setVideoVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleVideoShow();
        // Cleared first so the suggestion request fires once per auto-entry.
        if (pendingSuggest) {
            pendingSuggest = false;
            loadSuggestFollow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the previews; showing tries to play them, subject to the checks in
        // setVideoVisible.
        setVideoVisible(!hidden);
    }

    /**
     * 处理外部传递的数据
     */
    private void handleIntentData() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A launch URI with roomId, serviceId and userIdx query values opens that room directly.
        Uri data = activity.getIntent().getData();
        if (data != null) {
            try {
                Anchor anchor = new Anchor();
                // A missing parameter gives null, and Integer.parseInt(null) throws
                // NumberFormatException, so that URI is ignored.
                anchor.setRoomId(Integer.parseInt(data.getQueryParameter("roomId")));
                anchor.setServerId(Integer.parseInt(data.getQueryParameter("serviceId")));
                anchor.setUserIdx(Integer.parseInt(data.getQueryParameter("userIdx")));
                // An anchor that isn't legal falls through to the pending app ad below.
                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    return;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }

        AppHolder instance = (AppHolder) getActivity().getApplication();
        AdInfo ad = instance.getAd();
        if (ad == null) {
            return;
        }
        String link = ad.getLink();
        int roomId = ad.getRoomId();
        // The ad is cleared before use so it is handled only once, even if the fragment is created
        // again.
        instance.setAd(null);

        // A room id takes priority over the link; an ad with neither is just dropped.
        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(ad.getUserIdx());
            anchor.setServerId(ad.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (CommonUtils.isNotEmpty(link)) {
            WebUtils.openUrl(getContext(), link);
        }
    }


    /**
     * 插入广告
     *
     * @param advertisements 广告数据
     * @param items          中间展示的数据
     */
    private void insertAds(List<Advertisement> advertisements, List<Anchor> items) {
        if (advertisements == null || advertisements.size() == 0 || items == null) {
            return;
        }
        // The first ad's loop status selects the mode for the whole list.
        int loopStatus = advertisements.get(0).getLoopStatus();

        // Fixed positions, 1-based and counted without earlier ads: ads at 2 and 5 in 10 anchors
        // go to index 1, then 5 - 1 + 1 = 5. Positions past the end are skipped.
        if (loopStatus == 0) {
            int offsetIndex = 0;
            for (Advertisement advertisement : advertisements) {
                int index = advertisement.getPosition() - 1 + offsetIndex;
                if (index >= items.size()) {
                    continue;
                }
                if (!items.get(index).isAdvertisement()) {
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    items.add(index, anchor);
                }
                offsetIndex++;
            }
        } else if (loopStatus == 1) {
            // Repeating mode: one random ad after every step anchors. With step 4 and 10 items,
            // max is 2; ads go to index 4, then 8 + 1 = 9.
            int step = advertisements.get(0).getPosition();
            int max = items.size() / step;
            Random random = new Random();
            int offsetIndex = 0;
            for (int i = 0; i < max; i++) {
                int index = ((i + 1) * step) + offsetIndex;
                if (index >= items.size()) {
                    continue;
                }
                if (!items.get(index).isAdvertisement()) {
                    int adIndex = random.nextInt(advertisements.size());
                    Advertisement advertisement = advertisements.get(adIndex);
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    items.add(index, anchor);
                }
                offsetIndex++;
            }
        }
    }

    /**
     * 控制两个推荐房间视频的播放
     *
     * @param visible 可见
     */
    public void setVideoVisible(boolean visible) {
        // The binding isn't used before the fragment is attached.
        if (!isAdded()) return;
        // Hidden recommendLayout means there are no recommended videos. Nothing is sent or played.
        if (binding.recommendLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (visible) {
            if (recAnchors.size() > 1) {
                // Tells the socket server which two preview anchors are on screen for this user;
                // the stop branch sends the matching message with the other code.
                BaseSocket.getInstance().sendMsg(1061, User.get().getIdx(), recAnchors.get(0).getUserIdx(),
                        recAnchors.get(1).getUserIdx());
            }

            // Playback starts only when the fragment is resumed, its parent isn't hidden and it is
            // the visible page.
            boolean parentHidden = getParentFragment() != null && (getParentFragment().isHidden());
            if (isResumed() && !parentHidden && getUserVisibleHint()) {
                // Restarts both previews if either one isn't playing.
                if (!binding.recAnchorFirst.videoView.isPlayVideo() || !binding.recAnchorSecond.videoView.isPlayVideo()) {
                    playVideos();
                }
            }
        } else {
            if (recAnchors.size() > 1) {
                BaseSocket.getInstance().sendMsg(1063, User.get().getIdx(), recAnchors.get(0).getUserIdx(),
                        recAnchors.get(1).getUserIdx());
            }
            // Both previews are stopped even with fewer than two recommended anchors, while the
            // layout is visible.
            binding.recAnchorFirst.videoView.stop();
            binding.recAnchorSecond.videoView.stop();
        }
    }

    public void onHomeTabClick(HomeTab homeTab) {
        // 友盟统计
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");

        Intent intent = new Intent(getActivity(), SameListActivity.class);
        // The tab is passed under its class's simple name as the extra key.
        intent.putExtra(HomeTab.class.getSimpleName(), homeTab);
        startActivity(intent);
    }

    @Override
    public void onLazyLoad() {
        // Called before the view exists, so the null check prevents a crash.
        if (binding != null) {
            binding.stickyLayout.scrollToTop();
        }
    }

    public void scheduleVideoShow() {
        // Only one delayed show stays pending; a new resume restarts the 800 ms wait.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // The delay lets the fragment settle after resume before setVideoVisible checks its state.
        timerDisposable = io.reactivex.rxjava3.core.Observable.timer(800L, TimeUnit.MILLISECONDS)
            .to(RxLife.toMain(this))
            .subscribe(this::onDelayedShow);
    }

    private void onDelayedShow(Long i) throws Throwable {
        setVideoVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBarrageData data) {
        // A barrage goes to the preview whose anchor idx matches; matches past index 1 are
        // ignored.
        for (int i = 0; i < recAnchors.size(); i++) {
            if (recAnchors.get(i).getUserIdx() == data.getAnchoridx()) {
                if (i == 0) {
                    binding.recAnchorFirst.barrageLayout.addBarrage(data);
                } else if (i == 1) {
                    binding.recAnchorSecond.barrageLayout.addBarrage(data);
                }
            }
        }
    }
}
