/*
 * Fetches the room's activity list over HTTP and shows it as an auto-scrolling banner inflated
 * from a ViewStub. Clicking a banner page records analytics and opens the activity link, either in
 * a dialog or in WebActivity. loadActives starts the flow: each response item is converted to an
 * AdInfo in adList, and the banner is built from that list. The page-click handler reads the same
 * adList by position, so both must keep the same order.
 */
package com.zalveren.miaolive.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.model.PageList;
import com.zalveren.miaolive.model.RoomActive;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter;
import com.zalveren.miaolive.ui.fragment.WebMagicBoxDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.StatsReporter;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Predicate;

public class ActivityBannerController {
    private final RoomViewModel roomViewModel;
    private final boolean hidden;
    private List<AdInfo> adList;
    private BannerViewPager bannerPager;

    private final FragmentActivity activity;
    private final ViewStub viewStub;

    public ActivityBannerController(ViewStub viewStub, RoomViewModel roomViewModel, FragmentActivity activity, boolean hidden) {
        this.roomViewModel = roomViewModel;
        this.activity = activity;
        this.hidden = hidden;
        this.viewStub = viewStub;
    }

    /**
     * The request sends the room id of the current anchor, the current user's index and an anchor
     * index of 0. The filter drops empty pages, so showBanners only runs for a response with at
     * least one item. Results are delivered on the main thread and tied to the activity's
     * lifecycle through RxLife.toMain.
     */
    public void loadActives() {
        RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Living/GetRoomActive"))
                .b("roomid", roomViewModel.getAnchor().getRoomId())
                .b("useridx", User.get().getIdx())
                .b("anchoridx", 0)
                .d(RoomActive.class)
                .filter((Predicate<PageList>) pageList -> pageList.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(activity))
                .subscribe(this::onActivesLoaded);
    }

    private void onActivesLoaded(PageList<RoomActive> pageList) throws Throwable {
        showBanners(pageList);
    }

    private void showBanners(final PageList<RoomActive> pageList) {
        // adList is reused across loads and cleared first, so entries from an earlier load never
        // mix with new ones and a page position still matches its AdInfo.
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.clear();

        collectAdInfo(pageList.getList());
        RelativeLayout inflate = null;
        // A ViewStub replaces itself when inflated, so this path expects one successful load per
        // controller; without a stub the ads are collected but bannerPager stays unset.
        if (viewStub != null) {
            inflate = (RelativeLayout) viewStub.inflate();
        }
        if (inflate == null) {
            return;
        }
        bannerPager = inflate.findViewById(R.id.web_first_viewpager);
        IndicatorView indicatorView = inflate.findViewById(R.id.indicator_view);
        // The hidden flag from the constructor only affects the container's visibility; the banner
        // is still configured and started below.
        inflate.setVisibility(hidden ? View.GONE : View.VISIBLE);

        if (CommonUtils.isListNotEmpty(adList)) {
            // Room type 2 gets a smaller indicator, with a dp_2 gap and a dp_3x slide; every other
            // room type uses dp_4 and dp_5. The same width is passed for both the normal and the
            // selected slide.
            int indicatorHeight = roomViewModel.roomType == 2 ? R.dimen.dp_2 : R.dimen.dp_4;
            int indicatorWidth = roomViewModel.roomType == 2 ? R.dimen.dp_3x : R.dimen.dp_5;
            // The banner pages every 3000 ms with an 800 ms scroll and follows the activity
            // lifecycle. Unselected slides are white_50 and the selected one is white_90.
            // create(adList) binds the list whose positions onBannerClick later reads.
            bannerPager.setAutoPlay(true)
                    .setScrollDuration(800)
                    .setLifecycleRegistry(activity.getLifecycle())
                    .setIndicatorSliderGap(activity.getResources().getDimensionPixelOffset(indicatorHeight))
                    .setIndicatorSliderWidth(
                            activity.getResources().getDimensionPixelOffset(indicatorWidth),
                            activity.getResources().getDimensionPixelOffset(indicatorWidth))
                    .setIndicatorSliderColor(ContextCompat.getColor(activity, R.color.white_50), ContextCompat.getColor(activity, R.color.white_90))
                    .setOrientation(0)
                    .setInterval(3000)
                    .setIndicatorView(indicatorView)
                    .setAdapter(new HomeBannerAdapter())
                    .setOnPageClickListener((view, position) -> onBannerClick(view, position))
                    .create(adList);

            bannerPager.setVisibility(View.VISIBLE);
        } else {
            // With nothing to show, looping is turned off and stopped before the pager is hidden,
            // so no timer keeps paging an empty banner.
            bannerPager.setCanLoop(false);
            bannerPager.stopLoop();
            bannerPager.setVisibility(View.GONE);
        }
    }

    private void onBannerClick(View view, int position) {
        AdInfo adInfo = adList.get(position);
        openActivity(adInfo);
    }


    /**
     * The Umeng event and both stat reports are sent before the anchor check, so a click is
     * counted even when no anchor is available and nothing opens.
     */
    private void openActivity(final AdInfo adInfo) {
        String actUrl = adInfo.getLink();
        User user = User.get();
        MobclickAgent.onEvent(activity, "room_activity_click");
        StatsReporter.reportInRoomAd(adInfo.getId(), user.getIdx(), actUrl);
        com.zalveren.miaolive.analytics.StatsReporter.reportRoomAdClick(adInfo.getId());
        Anchor anchor = roomViewModel.getAnchor();
        if (anchor == null) {
            return;
        }

        // The URL passed on is the ad link followed by "?token=" and a freshly built encrypted
        // token; a link L becomes L?token=T.
        String endUrl = "?token=" + WebUtils.buildEncryptedToken();
        Bundle bundle = new Bundle();
        bundle.putString("web_room_id", String.valueOf(anchor.getRoomId()));
        bundle.putString("web_server_id", String.valueOf(anchor.getServerId()));
        bundle.putString("web_url", actUrl + endUrl);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_type", "web_active");
        intent.putExtras(bundle);
        // Type 1 opens the magic-box dialog with the raw link, without the token or the room
        // extras; any other type starts WebActivity with the prepared intent.
        if (adInfo.getType() == 1) {
            WebMagicBoxDialogFragment.newInstance(adInfo.getLink()).show2(activity.getSupportFragmentManager());
        } else {
            activity.startActivity(intent);
        }
    }

    private void collectAdInfo(List<RoomActive> mData) {
        // Each RoomActive becomes one AdInfo in the same order, so banner position i always maps
        // to item i of the response.
        for (RoomActive active : mData) {
            AdInfo adInfo = active.reverseAdInfo(active);
            adList.add(adInfo);
        }
    }

}
