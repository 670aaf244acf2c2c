/*
 * Declares typed fields for a list screen: a banner area with two banner pagers, an empty-state
 * block, a preload wrapper, a sticky recycler list and two swipe-refresh views. A protected
 * constructor stores the views a subclass supplies. SameListFragmentBindingImpl is the subclass
 * that finds them, and the final fields keep those same views for the life of the binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the same_list_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class SameListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * bannerPager and bannerViewPager are both BannerViewPager but come from different ids (slots 2
   * and 3), so they are two separate views, not aliases.
   */
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager bannerPager;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final com.app.ui.view.PreLoadLayout preloadLayout;

  @NonNull
  public final com.app.ui.view.StickyRecyclerView recyclerView;

  /**
   * refreshLayout uses the base SwipeRefreshLayout type while swipeRefresh uses
   * SimpleSwipeRefreshLayout. The two come from the ids refresh_layout and swipe_refresh.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SimpleSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvGoupdate;

  /**
   * Parameter order matches field order and slot order 1 to 9 in the implementation.
   */
  protected SameListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout,
      com.zhpan.bannerview.BannerViewPager bannerPager,
      BannerViewPager bannerViewPager,
      LinearLayout emptyLayout,
      com.app.ui.view.PreLoadLayout preloadLayout,
      com.app.ui.view.StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      SimpleSwipeRefreshLayout swipeRefresh,
      TextView tvGoupdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.bannerPager = bannerPager;
    this.bannerViewPager = bannerViewPager;
    this.emptyLayout = emptyLayout;
    this.preloadLayout = preloadLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvGoupdate = tvGoupdate;
  }
}
