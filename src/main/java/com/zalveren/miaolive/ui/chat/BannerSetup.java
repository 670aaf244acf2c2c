/*
 * Configures a BannerViewPager with fixed auto-play, paging, indicator and orientation settings,
 * fills it with the given ad list through HomeBannerAdapter, and sends each page click to
 * AdClickHelper. The click lambda captures the same list object that is passed to create, so a
 * click indexes into that list.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

/**
 * Banner 轮播的创建和点击处理。
 */
public class BannerSetup {

    /**
     * 配置并创建轮播 Banner。
     *
     * @param adInfoList  要展示的广告列表
     * @param bannerView   轮播容器
     * @param activity     其宿主 Activity，用于 Lifecycle 绑定和点击处理
     */
    public static void setUpBanner(List<AdInfo> adInfoList,
                                   BannerViewPager bannerView,
                                   FragmentActivity activity) {
        // Each setter returns the banner, so the configuration forms one chain that ends with
        // create(adInfoList), which receives the page data after the adapter and click listener
        // are set.
        bannerView
                .setAutoPlay(true)                         // 自动轮播
                .setScrollDuration(800)                     // 翻页动画时长 ms
                .setLifecycleRegistry(activity.getLifecycle()) // 绑定生命周期
                .setPageStyle(0)                            // 标准样式
                .setIndicatorSlideMode(0)                   // 指示器滑动模式
                .setIndicatorSliderGap(
                        activity.getResources().getDimensionPixelOffset(R.dimen.dp_4)) // 指示器间距
                .setIndicatorSliderWidth(
                        activity.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                        activity.getResources().getDimensionPixelOffset(R.dimen.dp_4))  // 指示器宽度
                .setIndicatorSliderColor(
                        ContextCompat.getColor(activity, R.color.white_50),
                        ContextCompat.getColor(activity, R.color.white_90))             // 指示器颜色
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL) // 水平滑动
                .setInterval(5000)                          // 自动轮播间隔 ms
                .setAdapter(new HomeBannerAdapter())         // 设置适配器
                .setOnPageClickListener((bannerView1, position) ->
                        onBannerClick(adInfoList, activity, bannerView1, position)) // 点击回调
                .create(adInfoList);
    }

    /**
     * Banner 项点击处理。
     */
    private static void onBannerClick(List<AdInfo> adInfoList,
                                      FragmentActivity activity, View view, int position) {
        // The emptiness check guards the get below. The position comes from the banner's click
        // callback, so with three ads a tap on the second page passes index 1 and that ad.
        if (CommonUtils.isListNotEmpty(adInfoList)) {
            AdClickHelper.onAdClick(activity, adInfoList.get(position),
                    position);
        }
    }
}
