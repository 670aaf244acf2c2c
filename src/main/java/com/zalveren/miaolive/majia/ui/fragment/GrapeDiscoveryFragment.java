/*
 * Builds a discovery screen with a paged list of activities, a grid of ranking shortcuts and
 * entries for lottery, magic game and game center. onViewCreated wires the list, pull-to-refresh
 * and load-more, then requests page 1. Each successful page is appended (page 1 first clears the
 * list) and advances currentPage, while an empty page or a failure hides the list and its title.
 * Game-section visibility comes from a remote switch config, and lottery counts arrive as events
 * that show or hide the lottery row. Ranking taps choose a rank page URL by type and open it in
 * WebActivity; storage permission outcomes go to HostManager.
 */
package com.zalveren.miaolive.majia.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.GrapeDiscoveryBinding;
import com.zalveren.miaolive.majia.base.BaseDiscoverFragment;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GameManager;
import com.zalveren.miaolive.manager.HostManager;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.exception.NoDataException;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.ActiveDataAdapter;
import com.zalveren.miaolive.ui.adapter.FindRankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.ActivityJumpUtils;
import com.zalveren.miaolive.util.AppIdUtil;
import com.zalveren.miaolive.util.MajiaUtils;
import com.zalveren.miaolive.util.PrefUtils;
import com.zalveren.miaolive.util.StatusBarUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.d.p;
import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrapeDiscoveryFragment extends BaseDiscoverFragment implements PermissionHelper.PermissionCallback {

    /**
     * Backing list shared with adapter. It is assigned once and then mutated in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<ActiveData> activeDataList;
    private GrapeDiscoveryBinding binding;
    private ActiveDataAdapter adapter;
    /**
     * currentPage is the next page to request, not the last one shown: it starts at 1 and is
     * incremented only after a page loads. totalPages is taken from the most recently loaded page.
     */
    private int currentPage = 1;
    private int totalPages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grape_discovery, container, false);
        StatusBarUtils.fitStatusBar(binding.topBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerEventBus();

        binding.setOnClick(v -> onEntryClick(v));

        activeDataList = new ArrayList<>();
        adapter = new ActiveDataAdapter(activeDataList);
        adapter.setOnItemClickListener((group, v, data, position) -> onActiveClick(group, v, data, position));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.activeList.setLayoutManager(layoutManager);
        binding.activeList.setAdapter(adapter);

        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());
        binding.activeList.setOnLoadMoreListener(() -> loadMore());
        // Pull-to-refresh is enabled only when the first item is at position 0 and its top is at
        // or below the list's top edge; a null or empty list disables it. The cast assumes a
        // LinearLayoutManager.
        binding.stickyLayout.addOnScrollListener(new StickyLayout.ScrollListener() {
            @Override
            public void onScroll(RecyclerView recyclerView, int newState) {
                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    boolean firstItemVisible = ((LinearLayoutManager)
                            recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                binding.refreshLayout.setEnabled(enable);
            }
        });

        // The magic-game entries show only when the MAGIC_GAME switch exists and its data equals
        // "1". A missing config or any other value, including null data, yields false.
        BaseConfig magicConfig = AppConfigManager.getInstance().getSwitchConfig(SwitchId.MAGIC_GAME);
        boolean showHappyEntry =
                magicConfig != null && TextUtils.equals("1", magicConfig.getData());
        setGameSectionVisible(showHappyEntry);

        // Only page 1 is requested here; later pages are requested by loadMore.
        requestActivePage(currentPage);

        // If the game center is enabled but no GameCenterInfo is available, the layout stays
        // visible with its default content.
        if (!GameManager.isGameCenterEnabled()) {
            binding.gameCenterLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo info = AppConfigManager.getInstance().getGameCenterInfo();
            if (info != null) {
                binding.gameName.setText(info.getGameName());
                binding.gameIcon.setImage(info.getIcon1());
            }
        }

        setupFindRanks(showHappyEntry);
    }

    private void onEntryClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lottery:
                MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
                startActivity(new Intent(getActivity(), LotteryListActivity.class));
                break;
            case R.id.magic_game_layout:
                MobclickAgent.onEvent(getActivity(), "game_enter_click");
                GameManager.openMagicGame(getActivity(), null);
                break;
            case R.id.happy_game_layout:
                PrefUtils.putBoolean("show_game_event", false);
                GameManager.openGameCenter(getActivity());
                break;
            default:
                break;
        }
    }

    private void onActiveClick(ViewGroup group, View v, ActiveData data, int position) {
        ActivityJumpUtils.openUrl(getActivity(), data.getActiveURL(), 0);
    }

    /**
     * Resetting currentPage to 1 makes onPageLoaded clear the old items only when the response
     * arrives, so the list stays filled during the refresh.
     */
    private void refreshData() {
        currentPage = 1;
        requestActivePage(currentPage);
    }

    /**
     * Example: page 1 reports totalPage 3, so currentPage becomes 2. Load-more then fetches pages
     * 2 and 3, after which currentPage is 4, which exceeds 3, so only the bottom toast is shown.
     * The boolean goes back to the list's load-more callback.
     */
    private boolean loadMore() {
        if (currentPage <= totalPages) {
            return requestActivePage(currentPage);
        } else {
            ToastUtil.show(R.string.already_bottom);
            return false;
        }
    }

    private void setGameSectionVisible(boolean showHappyEntry) {
        if (showHappyEntry) {
            binding.magicGameLayout.setVisibility(View.VISIBLE);
            binding.lotteryLayout.setVisibility(View.VISIBLE);
            binding.magicGameDivider.setVisibility(View.VISIBLE);
            binding.gameOffView.setVisibility(View.GONE);
            binding.gameOffDivider.setVisibility(View.GONE);
        } else {
            binding.magicGameLayout.setVisibility(View.GONE);
            binding.lotteryLayout.setVisibility(View.GONE);
            binding.magicGameDivider.setVisibility(View.GONE);
            binding.gameOffView.setVisibility(View.VISIBLE);
            binding.gameOffDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true as soon as the chain is subscribed, before any response. Results are observed
     * on the main thread, and the emptiness check runs first so an empty page takes the error
     * path. doFinally clears both spinners after success or error. The page argument, not
     * currentPage, is captured for onPageLoaded, so its page-1 check uses the page that was
     * requested.
     */
    private boolean requestActivePage(int page) {
        r.a(UrlUtil.getHostUrl("/living/Active"))
                .a("page", page)
                .c(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageList -> {
                    checkNotEmpty(pageList);
                })
                .doFinally(() -> {
                    finishLoading();
                })
                .to(RxLife.a(this))
                .subscribe(
                        pageList -> {
                            onPageLoaded(page, pageList);
                        },
                        throwable -> {
                            onLoadError(throwable);
                        }
                );
        return true;
    }

    /**
     * Throwing inside doOnNext diverts an empty page to onLoadError instead of onPageLoaded.
     */
    private static void checkNotEmpty(PageList pageList) throws Exception {
        if (pageList.getList().size() == 0) {
            throw new NoDataException();
        }
    }

    private void finishLoading() throws Exception {
        binding.activeList.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * totalPages is overwritten by every loaded page, and nextPage runs last so currentPage
     * advances only after the items are in the list.
     */
    private void onPageLoaded(int page, PageList pageList) throws Exception {
        if (page == 1) {
            activeDataList.clear();
        }
        totalPages = pageList.getTotalPage();
        activeDataList.addAll(pageList.getList());
        adapter.notifyDataSetChanged();
        binding.activeTitle.setVisibility(View.VISIBLE);
        binding.activeList.setVisibility(View.VISIBLE);
        nextPage();
    }

    /**
     * Any error, including NoDataException from an empty page, hides the list and its title.
     * currentPage is not advanced, so the next load-more asks for the same page again.
     */
    private boolean onLoadError(Throwable throwable) throws Exception {
        binding.activeTitle.setVisibility(View.GONE);
        binding.activeList.setVisibility(View.GONE);
        return true;
    }

    private void nextPage() {
        currentPage++;
    }

    /**
     * Each FindRank's last argument is the type openRank switches on. The grid has five columns,
     * so the sixth, flower entry, added only with showHappyEntry, wraps to a second row.
     */
    private void setupFindRanks(boolean showHappyEntry) {
        List<FindRank> findRanks = new ArrayList<>();
        findRanks.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        findRanks.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        findRanks.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        findRanks.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        findRanks.add(new FindRank(R.drawable.find_hot2, R.string.find_hot, 5));
        if (showHappyEntry) {
            findRanks.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }

        FindRankAdapter findRankAdapter = new FindRankAdapter(findRanks);
        binding.rankList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.rankList.setAdapter(findRankAdapter);
        findRankAdapter
                .setOnItemClickListener((viewGroup, view, findRank, position)
                        -> onFindRankClick(viewGroup, view, findRank, position));
    }

    private void onFindRankClick(ViewGroup group, View view, FindRank findRank, int position) {
        // rankUrl holds the rank's localised title string, which openRank passes on as the page
        // title.
        String rankUrl = getString(findRank.getRankTitleRes());
        openRank(findRank.getType(), rankUrl);
    }

    private void openRank(int type, String title) {

        // useridx, photo, areaid and isMaJia are added for every type; isMaJia is "0" in the main
        // app and "1" otherwise.
        int useridx = User.get().getIdx();
        String photo = User.get().getPhoto();
        p rankRequest = p.a("")
                .add("useridx", useridx)
                .add("photo", photo)
                .add("areaid", AppHolder.getInstance().getAreaId())
                .add("isMaJia", MajiaUtils.isMainApp() ? "0" : "1");

        // Types 0 and 4 open their own rank pages with no ranktype, and 5 and 6 share PropRank
        // with ranktype 0 and -1. Every other type, such as 1, 2 or 3 from the grid, goes to
        // RankIndex with ranktype equal to the type. Each URL uses the alternate host when
        // AppIdUtil.useAlternateUrl() is true.
        switch (type) {
            case 0://明星
                String url = AppIdUtil.useAlternateUrl() ?
                        UrlUtil.getAlternateUrl("/H5/Ranking/StarRank") :
                        UrlUtil.getHostUrl("/H5/Ranking/StarRank");
                rankRequest.setUrl(url);
                break;
            case 4:
                url = AppIdUtil.useAlternateUrl() ?
                        UrlUtil.getAlternateUrl("/H5/Ranking/VtCharmRank") :
                        UrlUtil.getHostUrl("/H5/Ranking/VtCharmRank");
                rankRequest.setUrl(url);
                break;
            case 5://热门
                rankRequest.add("ranktype", 0);
                url = AppIdUtil.useAlternateUrl() ?
                        UrlUtil.getAlternateUrl("/H5/Ranking/PropRank") :
                        UrlUtil.getHostUrl("/H5/Ranking/PropRank");
                rankRequest.setUrl(url);
                break;
            case 6:// 鲜花
                rankRequest.add("ranktype", -1);
                url = AppIdUtil.useAlternateUrl() ?
                        UrlUtil.getAlternateUrl("/H5/Ranking/PropRank") :
                        UrlUtil.getHostUrl("/H5/Ranking/PropRank");
                rankRequest.setUrl(url);
                break;
            default:
                rankRequest.add("ranktype", type);
                url = AppIdUtil.useAlternateUrl() ?
                        UrlUtil.getAlternateUrl("/H5/Ranking/RankIndex") :
                        UrlUtil.getHostUrl("/H5/Ranking/RankIndex");
                rankRequest.setUrl(url);
                break;
        }

        WebActivity.startIntent(getActivity(), rankRequest.getUrl(), title);
    }

    /**
     * Marked sticky, so once registered the most recently posted LotteryCount is delivered even if
     * it was posted earlier; it runs on the main thread because it touches views. A positive count
     * shows the lottery row even when setGameSectionVisible hid it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount lotteryCount) {
        if (lotteryCount.getCount() > 0) {
            binding.lotteryLayout.setVisibility(View.VISIBLE);
            // Span ranges assume a two-character prefix before the count. Example: count 12 gives
            // countLength 2, so indices 2 to 4 get the highlight colour, bold and 1.6 times size,
            // and everything from 4 to the end is white.
            String noteStr = "当前" + lotteryCount.getCount() + "个抽奖正在进行中";
            int countLength = String.valueOf(lotteryCount.getCount()).length();
            SpannableString spanText = new SpannableString(noteStr);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#EBFF4D")), 2, 2 + countLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + countLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new RelativeSizeSpan(new Float(1.6f)), 2, 2 + countLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 2 + countLength, noteStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.lotteryText.setText(spanText);
        } else {
            // A count of zero or less hides the row and resets its text.
            binding.lotteryLayout.setVisibility(View.GONE);
            binding.lotteryText.setText("当前没有抽奖");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result with this fragment passed as the PermissionHelper callback.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        HostManager.getInstance().onStoragePermissionGranted(getActivity());
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // The listener given here ignores its dialog and button arguments and shows the
        // no-permission toast.
        PermissionHelper.showSettingsDialog(this,
                getString(R.string.permission_explanation),
                R.string.setting,
                R.string.cancel,
                (dialog, which) -> onPermissionDialogClick(dialog, which),
                perms);
    }

    private static void onPermissionDialogClick(DialogInterface dialog, int which) {
        ToastUtil.show(R.string.no_permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app's permission settings screen
        if (requestCode == 16061) {
            // Both write and read storage permissions must be held before HostManager is notified;
            // otherwise a failure toast is shown.
            if (PermissionHelper.hasPermissions(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                HostManager.getInstance().onStoragePermissionGranted(getActivity());
            } else {
                ToastUtil.show(R.string.setting_permission_fail);
            }
        }
    }

}
