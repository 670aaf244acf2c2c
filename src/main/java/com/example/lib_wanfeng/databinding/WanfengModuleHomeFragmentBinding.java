/*
 * Abstract binding for the home fragment layout. It holds final references to the layout's views
 * and to the binding of the included toolbar layout, plus the bindable paddingTop and
 * clickListener values with their getters. The constructor registers the toolbar binding as
 * contained, so the toolbar's rebind requests go through this binding. The generated subclass
 * implements the setters.
 */
package com.example.lib_wanfeng.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tg.base.view.ExpandCoordinatorLayout;
import com.tg.base.view.HomeViewPager;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class WanfengModuleHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager adBannerViewPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExpandCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final WanfengHomeToolbarLayoutBinding toolbar;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RelativeLayout layoutBottomActive;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HomeViewPager viewPager;

  @Bindable
  protected Integer paddingTop;

  @Bindable
  protected View.OnClickListener clickListener;

  protected WanfengModuleHomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerViewPager adBannerViewPager, AppBarLayout appBarLayout,
      ExpandCoordinatorLayout coordinatorLayout, FrameLayout frame,
      WanfengHomeToolbarLayoutBinding toolbar, IndicatorView indicatorView,
      RelativeLayout layoutBottomActive, LinearLayout llTop, TabLayout tabLayout,
      HomeViewPager viewPager) {
    // _localFieldCount counts observed fields; the subclass passes 1, matching the single case in
    // its onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPager = adBannerViewPager;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frame = frame;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.indicatorView = indicatorView;
    this.layoutBottomActive = layoutBottomActive;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPaddingTop(@Nullable Integer paddingTop);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Integer getPaddingTop() {
    return paddingTop;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
