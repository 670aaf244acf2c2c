/*
 * Holds typed references to the ten views of the location-list fragment layout that carry ids: a
 * banner pager and its constraint container, two no-data panels, a sticky recycler view and sticky
 * layout inside a swipe-refresh layout, and two text views. The class stores whatever views the
 * subclass constructor passes and adds no variables, so the subclass decides which bound view
 * fills which field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class LocationListFragmentBinding extends ViewDataBinding {
    public final BannerViewPager bannerViewPager;
    public final FrameLayout fragmentLayout;
    public final ConstraintLayout layoutBanner;
    public final LinearLayout commonNoDataLayout;
    public final LinearLayout nearbyNoDataLayout;
    public final StickyRecyclerView recyclerView;
    public final StickyLayout stickyLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final TextView goUpdateText;
    public final TextView localText;

    /**
     * Parameter order must match the casts in the subclass constructor, because each argument is
     * stored into the field of the same name without checks; a swapped pair of LinearLayouts would
     * still compile and bind the wrong panel.
     */
    protected LocationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerViewPager bannerViewPager, FrameLayout fragmentLayout, ConstraintLayout layoutBanner
        , LinearLayout commonNoDataLayout, LinearLayout nearbyNoDataLayout, StickyRecyclerView recyclerView
        , StickyLayout stickyLayout, SwipeRefreshLayout swipeLayout, TextView goUpdateText
        , TextView localText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.fragmentLayout = fragmentLayout;
        this.layoutBanner = layoutBanner;
        this.commonNoDataLayout = commonNoDataLayout;
        this.nearbyNoDataLayout = nearbyNoDataLayout;
        this.recyclerView = recyclerView;
        this.stickyLayout = stickyLayout;
        this.swipeLayout = swipeLayout;
        this.goUpdateText = goUpdateText;
        this.localText = localText;
    }

}
