/*
 * Abstract binding for a coordinator layout that holds an app bar, a tab layout with a view pager,
 * two gift panels, a confirm button, a cancel button, a hide layout and an included lottery-info
 * layout with its own binding. Each view is a final field that the constructor sets once. The
 * include is registered with setContainedBinding, so it follows this binding when lifecycle
 * changes and rebinds are forwarded, as the Impl does in invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
    public final Button btnCancel;
    @NonNull
    public final FrameLayout giftHideLayout;
    @NonNull
    public final View giftPanelFiveHundred;
    @NonNull
    public final View giftPanelSend;
    @NonNull
    public final IncludeDrawLotteryBinding layoutLotteryInfo;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments arrive in the order the Impl reads them from its mapped slots, so swapping two
     * of the same type would compile but bind the wrong view.
     */
    protected ActivityDrawLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, LinearLayout contentLayout, Button confirmGiftButton, Button btnCancel, FrameLayout giftHideLayout, View giftPanelFiveHundred, View giftPanelSend, IncludeDrawLotteryBinding layoutLotteryInfo, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.confirmGiftButton = confirmGiftButton;
        this.btnCancel = btnCancel;
        this.giftHideLayout = giftHideLayout;
        this.giftPanelFiveHundred = giftPanelFiveHundred;
        this.giftPanelSend = giftPanelSend;
        this.layoutLotteryInfo = layoutLotteryInfo;
        // Must follow the assignment because it receives the field; rebind requests from the
        // include are then routed to this parent.
        setContainedBinding(this.layoutLotteryInfo);
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
