/*
 * Abstract binding for the home layout: fifteen view references, each final and assigned once in
 * the constructor, plus three bindable variables for top padding, visibility and a click listener.
 * The setters are abstract, so the generated subclass decides which of them mark the binding dirty
 * and which views they affect. The variable fields are protected so that subclass can write and
 * read them.
 */
package com.tg.lib_water.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tg.base.view.ExpandCoordinatorLayout;
import com.tg.base.view.HomeViewPager;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public abstract class WaterModuleHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExpandCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivRoomAction;

  @NonNull
  public final RelativeLayout layoutBottomActive;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final ConstraintLayout rlHomeToolbar;

  @NonNull
  public final FrameLayout statusbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final HomeViewPager viewPager;

  /**
   * Boxed Integer, so it stays null until the setter is first called.
   */
  @Bindable
  protected Integer mPaddingTop;

  /**
   * Also a boxed Integer that may be null; the subclass unboxes it and passes it to
   * View.setVisibility.
   */
  @Bindable
  protected Integer mVisibility;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected WaterModuleHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager, AppBarLayout appBarLayout, ExpandCoordinatorLayout coordinatorLayout,
      FrameLayout frame, IndicatorView indicatorView, ImageView ivMessage, ImageView ivRedDot,
      ImageView ivRoomAction, RelativeLayout layoutBottomActive, LinearLayout lltop,
      ConstraintLayout rlHomeToolbar, FrameLayout statusbar, TabLayout tabLayout, TextView tvTitle,
      HomeViewPager viewPager) {
    // Every view field is final, so all of them must be supplied here; the superclass constructor
    // runs before any is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frame = frame;
    this.indicatorView = indicatorView;
    this.ivMessage = ivMessage;
    this.ivRedDot = ivRedDot;
    this.ivRoomAction = ivRoomAction;
    this.layoutBottomActive = layoutBottomActive;
    this.lltop = lltop;
    this.rlHomeToolbar = rlHomeToolbar;
    this.statusbar = statusbar;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Declared here so callers holding the abstract type can set the variables without knowing the
   * subclass.
   */
  public abstract void setPaddingTop(Integer paddingTop);

  public abstract void setVisibility(Integer visibility);
}
