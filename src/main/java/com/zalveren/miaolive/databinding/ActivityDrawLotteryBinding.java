package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDrawLotteryBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button confirmGiftButton;
    @NonNull
    public final View gift500Panel;
    @NonNull
    public final View giftPanel;
    /**
     * Binding of the included include_draw_lottery layout.
     */
    @NonNull
    public final IncludeDrawLotteryBinding includeDrawLottery;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityDrawLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, LinearLayout contentLayout, Button confirmGiftButton, View gift500Panel, View giftPanel, IncludeDrawLotteryBinding includeDrawLottery, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.confirmGiftButton = confirmGiftButton;
        this.gift500Panel = gift500Panel;
        this.giftPanel = giftPanel;
        this.includeDrawLottery = includeDrawLottery;
        // Registers the include as a child binding so rebinds it requests are routed through this
        // binding.
        setContainedBinding(this.includeDrawLottery);
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
