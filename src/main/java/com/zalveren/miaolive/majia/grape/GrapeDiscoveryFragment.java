/*
 * Builds a discovery screen with entry tiles for the game center, magic game and lottery, a paged
 * activity list loaded over HTTP with pull-to-refresh and load-more, and a grid of ranking tiles
 * that open ranking web pages. onViewCreated wires the listeners and requests page 1. loadPage
 * hands each response to onPageLoaded, or to onLoadError when the request fails or the page is
 * empty, and finishLoading runs on both paths. pageIndex and totalPages are shared by the refresh,
 * load-more and success paths to decide which page to fetch next. A sticky LotteryCount event sets
 * the lottery banner's text and visibility.
 */
package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.tg.base.net.callback.OnError;
import com.tg.base.net.exception.EmptyDataException;
import com.tg.grape.GrapeModuleDiscoveryFragment;
import com.tg.grape.databinding.GrapeModuleDiscoveryFragmentBinding;
import com.zalveren.miaolive.AppHolder;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.h.w;

public class GrapeDiscoveryFragment extends GrapeModuleDiscoveryFragment {
    private GrapeModuleDiscoveryFragmentBinding binding;
    private DiscoveryAdapter adapter;
    /**
     * The list given to DiscoveryAdapter; onPageLoaded clears and refills this same instance
     * instead of replacing it, then notifies the adapter.
     */
    private List<ActiveData> activeList;
    /**
     * Next page to request; starts at 1 and moves forward only after a successful, non-empty load.
     */
    private int pageIndex = 1;
    /**
     * Page count from the most recent successful response; the initial 1 lets the first load-more
     * through before any response arrives.
     */
    private int totalPages = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later methods reach views through this binding, so they can only run after onCreateView
        // has set it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        ViewUtils.addStatusBarHeight(binding.titleLayout, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On registration, EventBus delivers any sticky LotteryCount to onEvent at once on the
        // main thread; binding already exists by then because onCreateView ran first.
        eventBusRegister();
        binding.setClickListener(this::onEntryClick);
        activeList = new ArrayList<>();
        adapter = new DiscoveryAdapter(activeList);
        adapter.setItemClickListener(this::onActiveClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.activeRecyclerView.setLayoutManager(layoutManager);
        binding.activeRecyclerView.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        // Pull-to-refresh starts over from page 1, and load-more asks for whatever page pageIndex
        // points to.
        binding.refreshLayout.setOnRefreshListener(this::resetAndLoad);
        binding.activeRecyclerView.setOnLoadMoreListener(this::loadNextPage);
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScroll(RecyclerView recyclerView, int top) {
                // Refresh stays enabled only while the first item is visible and its top edge is
                // not scrolled above the list. With no children isTop stays false, which disables
                // refresh. The cast holds because a LinearLayoutManager is installed above.
                boolean isTop = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    boolean firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    int firstChildTop = recyclerView.getChildAt(0).getTop();
                    boolean top1 = firstChildTop >= 0;
                    isTop = firstVisible && top1;
                }
                binding.refreshLayout.setEnabled(isTop);
            }
        });

        boolean isMagicGameEnable = GameCenterLauncher.isMagicGameEnabled();
        // The magic-game flag chooses between the magic/lottery entry row and the default entry
        // row. onEvent also changes lotteryLayout's visibility.
        setEntryVisibility(isMagicGameEnable);
        // pageIndex is still 1 here, so this is the first page.
        loadPage(pageIndex);

        // The game tile is hidden when the game center should not show. Otherwise it is filled
        // from the config, and it keeps its layout defaults if no GameCenterInfo is available.
        if (!GameCenterLauncher.isGameCenterVisible()) {
            binding.happyGameLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.gameNameText.setText(gameCenterInfo.getGameName());
                binding.gameIconView.setImage(gameCenterInfo.getIcon1());
            }
        }

        setupRankGrid(isMagicGameEnable);
    }

    private void onEntryClick(View v) {
        switch (v.getId()) {
            case R.id.happy_game_layout:
                // Stores "show_game_event" as false before the game center opens.
                KvStore.saveBoolean("show_game_event", false);
                GameCenterLauncher.openGameCenterFromInfo(getActivity());
                break;
            case R.id.magic_game_layout:
                MobclickAgent.onEvent(getActivity(), "game_enter_click");
                GameCenterLauncher.openRoomGameCenter(getActivity(), null);
                break;
            case R.id.rl_lottery:
                MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
                startActivity(new Intent(getActivity(), LotteryListActivity.class));
                break;
            default:
                break;
        }
    }

    private void onActiveClick(ViewGroup parent, View itemView, ActiveData data, int position) {
        WebUtils.openUrl(getActivity(), data.getActiveURL());
    }

    /**
     * Resetting pageIndex first matters because onPageLoaded increments it after page 1 succeeds,
     * leaving it at 2 for the next load-more.
     */
    private void resetAndLoad() {
        pageIndex = 1;
        loadPage(1);
    }

    /**
     * After each success pageIndex is one past the last loaded page. With totalPages 3 it becomes
     * 4 after page 3, so 4 > 3 shows the bottom toast and returns false instead of requesting.
     */
    private boolean loadNextPage() {
        if (pageIndex > totalPages) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        return loadPage(pageIndex);
    }

    private void setEntryVisibility(boolean isMagicGameEnable) {
        if (isMagicGameEnable) {
            binding.magicGameLayout.setVisibility(View.VISIBLE);
            binding.lotteryLayout.setVisibility(View.VISIBLE);
            binding.magicGameDivider.setVisibility(View.VISIBLE);
            binding.defaultEntryLayout.setVisibility(View.GONE);
            binding.defaultEntryDivider.setVisibility(View.GONE);
        } else {
            binding.magicGameLayout.setVisibility(View.GONE);
            binding.lotteryLayout.setVisibility(View.GONE);
            binding.magicGameDivider.setVisibility(View.GONE);
            binding.defaultEntryLayout.setVisibility(View.VISIBLE);
            binding.defaultEntryDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page of ActiveData and delivers it on the main thread. doOnNext turns an empty
     * page into an error, doFinally clears both spinners on success and failure, and RxLife ties
     * the subscription to this fragment's lifecycle. The currentPage argument, not the live
     * pageIndex, decides whether the list is cleared.
     */
    private boolean loadPage(final int currentPage) {
        addDisposables(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/living/Active"))
                .b("page", currentPage)
                .d(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(GrapeDiscoveryFragment::checkNotEmpty)
                .doFinally(this::finishLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> onPageLoaded(currentPage, pageList), (OnError) this::onLoadError));
        // Returns true as soon as the request is set up, before any response, so the value does
        // not report success.
        return true;
    }

    /**
     * Throwing inside doOnNext sends a zero-item page to onLoadError, so pageIndex does not
     * advance for it.
     */
    private static void checkNotEmpty(PageList pageList) throws Throwable {
        if (pageList.getList().size() == 0) {
            throw new EmptyDataException();
        }
    }

    /**
     * Runs after either outcome, so the load-more and refresh indicators never stay on.
     */
    private void finishLoading() throws Throwable {
        binding.activeRecyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    private void onPageLoaded(int currentPage, PageList<ActiveData> pageList) throws Throwable {
        // Page 1 replaces the existing items and later pages are appended, which is how a refresh
        // discards stale entries.
        if (currentPage == 1) {
            activeList.clear();
        }
        totalPages = pageList.getTotalPage();
        activeList.addAll(pageList.getList());
        adapter.notifyDataSetChanged();
        binding.activeTitleLayout.setVisibility(View.VISIBLE);
        binding.activeRecyclerView.setVisibility(View.VISIBLE);
        // Advancing only here means a failed or empty page is asked for again on the next
        // load-more.
        incrementPage();
    }

    /**
     * Any failure, including an empty page, hides the title and the list, even if earlier pages
     * were shown.
     */
    private boolean onLoadError(Throwable throwable) {
        binding.activeTitleLayout.setVisibility(View.GONE);
        binding.activeRecyclerView.setVisibility(View.GONE);
        return true;
    }

    private void incrementPage() {
        pageIndex = pageIndex + 1;
    }

    /**
     * Five fixed tiles, plus a sixth when the magic game is enabled. The third number is the
     * ranking type that openRank switches on. With 5 grid columns the sixth tile wraps to a second
     * row.
     */
    private void setupRankGrid(boolean isMagicGameEnable) {
        List<FindRank> findRankList = new ArrayList<>();
        findRankList.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        findRankList.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        findRankList.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        findRankList.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        findRankList.add(new FindRank(R.drawable.find_hot2, R.string.find_hot, 5));
        if (isMagicGameEnable) {
            findRankList.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }
        RankAdapter rankAdapter = new RankAdapter(findRankList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        binding.rankRecyclerView.setLayoutManager(gridLayoutManager);
        binding.rankRecyclerView.setAdapter(rankAdapter);
        rankAdapter.setItemClickListener(this::onRankClick);
    }

    private void onRankClick(ViewGroup parent, View itemView, FindRank findRank, int position) {
        openRank(findRank.getType(), getString(findRank.getRankTitleRes()));
    }

    /**
     * Builds a ranking page request from the current user's idx and photo, the area id and an
     * isMaJia value of "0" when Multiwater is installed and "1" otherwise. The switch then chooses
     * the ranking path, under the alternate live base URL when ChannelUtil.isMoreInLive() is true.
     */
    private void openRank(int type, String title) {
        int userIdx = User.get().getIdx();
        String userPhoto = User.get().getPhoto();

        w request = RxHttpFactory.createGetRequest("")
                .b("useridx", userIdx)
                .b("photo", userPhoto)
                .b("areaid", AppHolder.getInstance().getAreaId())
                .b("isMaJia", AppLaunchUtils.isMultiwaterInstalled() ? "0" : "1");

        switch (type) {
            case 0:
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/StarRank") : UrlConfig.getLiveUrl("/H5/Ranking/StarRank"));
                break;
            // Placing default before cases 4 to 6 does not affect matching; only types with no
            // case of their own, such as 1, 2 and 3 from the grid, get here and pass their own
            // type as "ranktype".
            default:
                request.b("ranktype", type);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/RankIndex") : UrlConfig.getLiveUrl("/H5/Ranking/RankIndex"));
                break;
            case 4:
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/VtCharmRank") : UrlConfig.getLiveUrl("/H5/Ranking/VtCharmRank"));
                break;
            // Types 5 and 6 share the PropRank path and differ only in the "ranktype" value, 0 or
            // -1.
            case 5:
                request.b("ranktype", 0);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/PropRank") : UrlConfig.getLiveUrl("/H5/Ranking/PropRank"));
                break;
            case 6:
                request.b("ranktype", -1);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/PropRank") : UrlConfig.getLiveUrl("/H5/Ranking/PropRank"));
                break;
        }
        WebActivity.startIntent(getActivity(), request.e(), title);
    }

    /**
     * Sticky delivery means the last posted LotteryCount reaches this method as soon as the
     * fragment registers, and later posts update it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        // A count of zero or less hides the lottery entry and sets the no-lottery text.
        if (lotteryCount.getCount() > 0) {
            binding.lotteryLayout.setVisibility(View.VISIBLE);
            String title = "当前" + lotteryCount.getCount() + "个抽奖正在进行中";
            // The prefix literal is two characters, so the count occupies indexes 2 to end_index.
            // For a count of 12, end_index is 2 + 2 = 4. The spans color indexes 0 to 2 white,
            // make indexes 2 to 4 bold, 1.6 times larger and in the highlight color, and color the
            // rest white.
            int end_index = String.valueOf(lotteryCount.getCount()).length() + 2;
            SpannableString msp = new SpannableString(title);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#EBFF4D")), 2, end_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 2, end_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new RelativeSizeSpan(new Float(1.6f)), 2, end_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), end_index, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.lotteryCountText.setText(msp);
        } else {
            binding.lotteryLayout.setVisibility(View.GONE);
            binding.lotteryCountText.setText("当前没有抽奖");
        }
    }
}
