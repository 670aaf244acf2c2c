/*
 * Discovery tab with three parts: a paged, pull-to-refresh list of activities from the
 * "/living/Active" endpoint, a row of rank entries that open ranking pages in WebActivity, and
 * game and lottery entries laid out by whether the game feature is on. Paging state lives in page
 * and totalPages. Each successful load appends to activeList, which the adapter wraps, and
 * advances page; a refresh goes back to page 1 and replaces the list. An empty page is turned into
 * an error, which hides the list and its header. A sticky LotteryCount event updates the lottery
 * badge and texts.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.base.BaseDiscoverFragment;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.tg.base.net.exception.EmptyDataException;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.DiscoveryAdapter;
import com.zalveren.miaolive.ui.adapter.RankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.AppLaunchUtils;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.ViewUtils;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.h.w;

public class DiscoveryFragment extends BaseDiscoverFragment {

    private DiscoveryFragmentBinding binding;

    /**
     * The adapter keeps this exact list, so loads change it in place and call notifyDataSetChanged
     * instead of replacing it.
     */
    private List<ActiveData> activeList;
    private DiscoveryAdapter adapter;

    /**
     * Next page to request, starting at 1; it moves up by one only after a page loads.
     */
    private int page = 1;
    /**
     * Page count from the last response; loadMore stops once page passes it.
     */
    private int totalPages = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout from getLayoutId must generate a DiscoveryFragmentBinding, or this assignment
        // fails.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        ViewUtils.addStatusBarHeight(binding.topBar, getActivity());
        binding.setClickListener(this::onGameLayoutClick);
        return binding.getRoot();
    }

    public int getLayoutId() {
        return R.layout.discovery_fragment;
    }

    private void onGameLayoutClick(View v) {
        if (v.getId() == R.id.happy_game_layout) {
            // Clears the stored game-event flag before opening the game center from its info.
            KvStore.putBoolean("show_game_event", false);
            GameCenterLauncher.openGameCenterFromInfo(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBusRegister();
        activeList = new ArrayList<>();
        adapter = new DiscoveryAdapter(activeList);
        adapter.setItemClickListener(this::onActiveClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.activeRecyclerView.setLayoutManager(layoutManager);
        binding.activeRecyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        // Refresh and load-more share loadPage, so both go through the same success and error
        // handling.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
        binding.activeRecyclerView.setOnLoadMoreListener(this::loadMore);
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx) {
                // pull-to-refresh only while the list is scrolled to its very top
                boolean topLayout = false;
                // With no children the list does not count as at the top, so refresh stays
                // disabled.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    boolean firstItemVisible = layoutManager.findFirstVisibleItemPosition() == 0;
                    // A first item partly scrolled off has a negative top, so both checks are
                    // needed: position 0 alone is still true while that item is half hidden.
                    boolean topReached = recyclerView.getChildAt(0).getTop() >= 0;
                    topLayout = firstItemVisible && topReached;
                }
                binding.swipeRefreshLayout.setEnabled(topLayout);
            }
        });

        boolean isGameEnabled = GameCenterLauncher.isMagicGameEnabled();
        updateEntryViews(isGameEnabled);
        // Initial load of page 1, since page starts at 1.
        loadPage(page);
        // The game center block is hidden when not visible; when it is visible, name and icon are
        // filled only if config info exists, and otherwise the layout keeps its defaults.
        if (!GameCenterLauncher.isGameCenterVisible()) {
            binding.gameCenterLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.gameNameText.setText(gameCenterInfo.getGameName());
                binding.gameIconView.setImage(gameCenterInfo.getIcon1());
            }
        }
        initRank(isGameEnabled);
    }

    private void onActiveClick(ViewGroup parent, View v, ActiveData active, int position) {
        WebUtils.openUrl(getActivity(), active.getActiveURL());
    }

    private void refresh() {
        // Reset before loading, so the success path clears the list and then sets page to 2.
        page = 1;
        loadPage(1);
    }

    private boolean loadMore() {
        // After page 1 loads with totalPages 1, page is 2, so 2 > 1 shows the bottom toast and no
        // request is made.
        if (page > totalPages) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }

        return loadPage(page);
    }

    private void updateEntryViews(boolean isGameEnabled) {
        // With games on, separate game and lottery entries are shown; otherwise a single lottery
        // entry replaces both. Each set has its own count text, and onEvent updates both.
        if (isGameEnabled) {
            binding.gameEntry.setVisibility(View.VISIBLE);
            binding.lotteryEntry.setVisibility(View.VISIBLE);
            binding.lotteryCountText.setVisibility(View.VISIBLE);
            binding.lotterySingleEntry.setVisibility(View.GONE);
            binding.lotterySingleCountText.setVisibility(View.GONE);
        } else {
            binding.gameEntry.setVisibility(View.GONE);
            binding.lotteryEntry.setVisibility(View.GONE);
            binding.lotteryCountText.setVisibility(View.GONE);
            binding.lotterySingleEntry.setVisibility(View.VISIBLE);
            binding.lotterySingleCountText.setVisibility(View.VISIBLE);
        }

        // Both lottery entries share one listener, so whichever is visible opens the lottery list
        // and logs the same event.
        View.OnClickListener lotteryListener = this::onLotteryEnterClick;
        binding.lotteryEntry.setOnClickListener(lotteryListener);
        binding.lotterySingleEntry.setOnClickListener(lotteryListener);
        binding.gameEntry.setOnClickListener(this::onGameEnterClick);
    }

    private void onLotteryEnterClick(View v) {
        MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
        startActivity(new Intent(getActivity(), LotteryListActivity.class));
    }

    private void onGameEnterClick(View v) {
        MobclickAgent.onEvent(getActivity(), "game_enter_click");
        GameCenterLauncher.openRoomGameCenter(getActivity(), null);
    }

    private boolean loadPage(int requestPage) {
        // Results are observed on the main thread, so checkNotEmpty, finishLoading and both
        // subscribers run there and may touch views.
        final Disposable disposable = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/living/Active"))
                .b("page", requestPage)
                .d(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DiscoveryFragment::checkNotEmpty)
                .doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onPageLoaded(requestPage, pageList), this::onLoadError);
        addDisposables(new Disposable[]{disposable});
        // Always true once the request has started; failures arrive later through onLoadError.
        return true;
    }

    private static void checkNotEmpty(PageList<ActiveData> pageList) throws Throwable {
        if (pageList.getList().size() == 0) {
            // An empty page becomes an error, so the list and its header are hidden instead of
            // shown empty.
            throw new EmptyDataException();
        }
    }

    private void finishLoading() throws Throwable {
        // Runs on success and error alike, ending both the load-more and the refresh indicators.
        binding.activeRecyclerView.setLoading(false);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onPageLoaded(int requestPage, PageList<ActiveData> pageList) throws Throwable {
        if (requestPage == 1) {
            // Only a page-1 result replaces the list; later pages append.
            activeList.clear();
        }

        totalPages = pageList.getTotalPage();
        activeList.addAll(pageList.getList());
        adapter.notifyDataSetChanged();

        binding.activeHeader.setVisibility(View.VISIBLE);
        binding.activeRecyclerView.setVisibility(View.VISIBLE);
        // Advances only on success, so a failed load asks for the same page number next time.
        nextPage();
    }

    private boolean onLoadError(Throwable e) {
        // Any failure, including an empty page, hides the header and the list rather than showing
        // an empty state.
        binding.activeHeader.setVisibility(View.GONE);
        binding.activeRecyclerView.setVisibility(View.GONE);
        return true;
    }

    /**
     * Error handler shared through DiscoveryFragmentErrorPredicate: the same as onLoadError.
     */
    static boolean handleLoadError(DiscoveryFragment fragment, Throwable e) {
        return fragment.onLoadError(e);
    }

    private void nextPage() {
        page++;
    }

    private void initRank(boolean isGameEnabled) {
        List<FindRank> rankList = new ArrayList<>();
        // Entries appear in this order across a five-column grid; the third argument is the rank
        // type passed to openRank, so the consumption entry carries type 1.
        rankList.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        rankList.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        rankList.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        rankList.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        rankList.add(new FindRank(R.drawable.find_hot, R.string.find_hot, 5));

        RankAdapter rankAdapter = new RankAdapter(rankList);
        binding.rankRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.rankRecyclerView.setAdapter(rankAdapter);

        rankAdapter.setItemClickListener((parent, view, findRank, position) -> onRankClick(parent, view, findRank, position));
    }

    private void onRankClick(ViewGroup parent, View view, FindRank findRank, int position) {
        int rankType = findRank.getType();
        String title = getString(findRank.getRankTitleRes());
        openRank(rankType, title);
    }

    private void openRank(int rankType, String title) {
        int userIdx = User.get().getIdx();
        String photo = User.get().getPhoto();
        // User index, photo, area id and the isMaJia value ("0" when the multiwater app is
        // installed, else "1") go to the request for every rank type.
        w request = RxHttpFactory.createGetRequest("")
                .b("useridx", userIdx)
                .b("photo", photo)
                .b("areaid", AppHolder.getInstance().getAreaId())
                .b("isMaJia", AppLaunchUtils.isMultiwaterInstalled() ? "0" : "1");
        // Type 5 is sent as ranktype 0 with the PropRank path, type 0 uses the StarRank path with
        // no ranktype, and other types keep their own number with RankIndex; the anchor entry,
        // type 2, takes the default branch with ranktype 2. Each path uses the alternate live host
        // when isMoreInLive is true.
        switch (rankType) {
            case 5:
                request.b("ranktype", 0);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/PropRank") : UrlConfig.getLiveUrl("/H5/Ranking/PropRank"));
                break;

            case 4:
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/VtCharmRank") : UrlConfig.getLiveUrl("/H5/Ranking/VtCharmRank"));
                break;

            case 0:
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/StarRank") : UrlConfig.getLiveUrl("/H5/Ranking/StarRank"));
                break;

            default:
                request.b("ranktype", rankType);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/RankIndex") : UrlConfig.getLiveUrl("/H5/Ranking/RankIndex"));
                break;
        }

        WebActivity.startIntent(getActivity(), request.e(), title);
    }

    /**
     * Sticky, so besides new posts it also receives the last sticky LotteryCount when this
     * fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        // Both count texts get the same message because only one of them is visible, depending on
        // the game setting; a zero or negative count hides the badge and shows the no-lottery
        // text.
        if (lotteryCount.getCount() > 0) {
            binding.lotteryBadge.setVisibility(View.VISIBLE);
            binding.lotteryCountText.setText(lotteryCount.getCount() + "个抽奖正在进行");
            binding.lotterySingleCountText.setText(lotteryCount.getCount() + "个抽奖正在进行");
        } else {
            binding.lotteryBadge.setVisibility(View.GONE);
            binding.lotteryCountText.setText("当前没有抽奖");
            binding.lotterySingleCountText.setText("当前没有抽奖");
        }
    }
}
