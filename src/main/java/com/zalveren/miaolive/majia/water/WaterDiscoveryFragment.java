/*
 * Shows a discovery screen with a paged list of activity entries fetched from the server, a grid
 * of ranking shortcuts that open web pages, lottery and game entrances, and a lottery-count
 * banner. onViewCreated builds the list and adapter and requests page 1. Each request then runs
 * through ensureNotEmpty and on to onPageLoaded or onLoadError, and finishLoading always ends it.
 * currentPage, totalPages and activeList are shared by pull-to-refresh, load-more and the result
 * handler. One magic-game flag, read once, decides both whether the entrances show and whether the
 * flower rank is offered.
 */
package com.zalveren.miaolive.majia.water;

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

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.tg.base.net.exception.EmptyDataException;
import com.tg.lib_water.WaterModuleDiscoveryFragment;
import com.tg.lib_water.databinding.WaterModuleDiscoveryFragmentBinding;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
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

public class WaterDiscoveryFragment extends WaterModuleDiscoveryFragment<WaterModuleDiscoveryFragmentBinding> {

    /**
     * currentPage is the next page to request, not the last one shown; totalPages is overwritten
     * from each successful response.
     */
    private int currentPage = 1, totalPages = 1;
    private List<ActiveData> activeList;
    private DiscoveryAdapter discoveryAdapter;
    private WaterModuleDiscoveryFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in this class's own field, and every view access below goes through
        // it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        ViewUtils.addStatusBarHeight(binding.appBarLayout, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBusRegister();
        // The list and adapter must exist before loadPage runs, because onPageLoaded writes into
        // activeList and notifies discoveryAdapter.
        activeList = new ArrayList<>();
        discoveryAdapter = new DiscoveryAdapter(activeList);
        discoveryAdapter.setItemClickListener(((parent, view1, data, position) -> onActiveItemClick(parent, view1, data, position)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(discoveryAdapter);
        binding.swipeLayout.setColorSchemeResources(R.color.color_primary);
        binding.swipeLayout.setOnRefreshListener(() -> onRefresh());
        binding.recyclerView.setOnLoadMoreListener(() -> loadMore());
        // The flag is read once and passed to both the entrance setup and the rank grid, so the
        // two always agree for this view.
        final boolean magicEnabled = GameCenterLauncher.isMagicGameEnabled();
        setEntranceVisible(magicEnabled);
        loadPage(currentPage);
        setupRanks(magicEnabled);
    }

    private void onActiveItemClick(ViewGroup parent, View view, ActiveData data, int position) {
        WebUtils.openUrl(getActivity(), data.getActiveURL());
    }

    private void onRefresh() {
        // Resetting to 1 makes onPageLoaded clear the old entries before adding the fresh first
        // page.
        currentPage = 1;
        loadPage(currentPage);
    }

    private boolean loadMore() {
        // Because currentPage is advanced after each load, a totalPages of 3 with page 3 already
        // loaded leaves currentPage at 4. Since 4 > 3, the user gets the bottom toast and false is
        // returned without a request.
        if (currentPage > totalPages) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        return loadPage(currentPage);
    }

    private void setEntranceVisible(boolean visible) {
        if (visible) {
            binding.rightBg.setVisibility(View.VISIBLE);
            binding.topBg.setVisibility(View.VISIBLE);
        } else {
            binding.rightBg.setVisibility(View.GONE);
            binding.topBg.setVisibility(View.GONE);
        }
        // Click listeners are attached whether or not the entrances are visible; hidden (GONE)
        // views simply receive no taps.
        View.OnClickListener lotteryClick = this::onLotteryClick;
        binding.topBg.setOnClickListener(lotteryClick);
        binding.rightBg.setOnClickListener(this::onGameClick);
    }

    private void onLotteryClick(View view) {
        MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
        Intent intent = new Intent(getActivity(), LotteryListActivity.class);
        startActivity(intent);
    }

    private void onGameClick(View view) {
        MobclickAgent.onEvent(getActivity(), "game_enter_click");
        GameCenterLauncher.openRoomGameCenter(getActivity(), null);
    }

    /**
     * Always returns true once the request is started; success or failure is handled
     * asynchronously by the callbacks, not by this result.
     */
    private boolean loadPage(int page) {
        RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/living/Active"))
                .b("page", page)
                .d(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(WaterDiscoveryFragment::ensureNotEmpty)
                .doFinally(() -> finishLoading())
                .to(RxLife.toMain(this))
                .subscribe(data -> onPageLoaded(page, data), this::onLoadError);
        return true;
    }

    private static void ensureNotEmpty(PageList page) throws Throwable {
        if (page.getList().size() == 0) {
            throw new EmptyDataException();
        }
    }

    private void finishLoading() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.swipeLayout.setRefreshing(false);
    }

    private void onPageLoaded(int page, PageList data) throws Throwable {
        // Page 1 replaces the contents, both at first load and after refresh; later pages append.
        if (page == 1) {
            activeList.clear();
        }
        totalPages = data.getTotalPage();
        activeList.addAll(data.getList());
        discoveryAdapter.notifyDataSetChanged();
        // Both views are re-shown here because an earlier error may have hidden them.
        binding.rlActivity.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Advanced only on success, so a failed page is requested again on the next load-more.
        increasePage();
    }

    static boolean shouldHandleError(WaterDiscoveryFragment fragment, Throwable th) throws Exception {
        return fragment.onLoadError(th);
    }

    private boolean onLoadError(Throwable e) throws Exception {
        // Any failure, including the EmptyDataException from ensureNotEmpty, hides the whole
        // activity section rather than showing a message.
        binding.rlActivity.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        return true;
    }

    private void increasePage() {
        currentPage++;
    }

    /**
     * Each FindRank's third argument is the type that openRank switches on. The grid order is
     * therefore not the type order; for example, the anchor entry carries type 2 and the
     * consumption entry carries type 1.
     */
    private void setupRanks(final boolean fuluEnabled) {
        List<FindRank> list = new ArrayList<>();
        list.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        list.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        list.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        list.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        list.add(new FindRank(R.drawable.find_hot, R.string.find_hot, 5));
        if (fuluEnabled) {
            list.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }
        RankAdapter adapter = new RankAdapter(list);
        // Three columns, so the five or six entries fill two rows.
        binding.rvRank.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.rvRank.setAdapter(adapter);
        adapter.setItemClickListener((parent, view, rank, position) -> onRankItemClick(parent, view, rank, position));
    }

    private void onRankItemClick(ViewGroup parent, View view, FindRank rank, int position) {
        // The title passed on is the same string resource shown on the grid cell.
        openRank(rank.getType(), getString(rank.getRankTitleRes()));
    }

    private void openRank(int type, String title) {
        User user = User.get();
        int useridx = user.getIdx();
        String photo = user.getPhoto();

        // User index, photo, area id and the isMaJia flag are set for every web rank. isMaJia is
        // "0" when the multiwater app is installed and "1" otherwise.
        w request = RxHttpFactory.createGetRequest("")
                .b("useridx", useridx)
                .b("photo", photo)
                .b("areaid", AppHolder.getInstance().getAreaId())
                .b("isMaJia", AppLaunchUtils.isMultiwaterInstalled() ? "0" : "1");
        // Each web case chooses between the alternate and the regular live base URL, depending on
        // ChannelUtil.isMoreInLive.
        switch (type) {
            case 0:
                //明星榜
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/StarRank") : UrlConfig.getLiveUrl("/H5/Ranking/StarRank"));
                break;
            case 4:
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/VtCharmRank") : UrlConfig.getLiveUrl("/H5/Ranking/VtCharmRank"));
                break;
            case 5:
                request.b("ranktype", 0);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/PropRank") : UrlConfig.getLiveUrl("/H5/Ranking/PropRank"));
                break;
            case 6:
                // The flower rank reuses the PropRank page, with -1 instead of the hot rank's 0.
                request.b("ranktype", -1);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/PropRank") : UrlConfig.getLiveUrl("/H5/Ranking/PropRank"));
                break;
            case 7:
                // Type 7 clears the stored flag and opens the game center directly, returning
                // before any web page is launched.
                KvStore.putBoolean2("show_game_event", false);
                GameCenterLauncher.openGameCenterFromInfo(getActivity());
                return;
            case 1:
                //消费榜
            case 2:
                //主播榜
            case 3:
                //家族榜
            default:
                // Types 1, 2, 3 and any unknown type pass their own number as ranktype to
                // RankIndex. For example, the consumption entry sends ranktype 1.
                request.b("ranktype", type);
                request.b(ChannelUtil.isMoreInLive() ? UrlConfig.getLiveUrlAlt("/H5/Ranking/RankIndex") : UrlConfig.getLiveUrl("/H5/Ranking/RankIndex"));
                break;
        }
        WebActivity.startIntent(getActivity(), request.e(), title);
    }

    /**
     * Because the subscription is sticky, the most recent LotteryCount posted before this fragment
     * registered is still delivered, so the banner is filled right after registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        // A zero or negative count shows the "no lottery right now" text; a positive count is
        // formatted into a two-line message that includes the number.
        if (lotteryCount.getCount() > 0) {
            binding.tvCountL.setText(String.format("幸运抽奖：现金、水钻等你来拿\n%s个抽奖正在进行", lotteryCount.getCount()));
        } else {
            binding.tvCountL.setText("当前没有抽奖");
        }
    }

}
