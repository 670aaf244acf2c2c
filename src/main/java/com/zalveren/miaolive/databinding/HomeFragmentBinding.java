/*
 * Declares the home_fragment binding's view fields and two bindable variables, a click listener
 * and a top padding. A generated subclass finds the views, passes them to the protected
 * constructor in parameter order, and implements both setters. The getters here only return what
 * those setters stored. The included toolbar binding is registered as a contained binding during
 * construction, so its rebind requests go through this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.zalveren.miaolive.ui.view.StyleTabLayout;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding for the home_fragment layout. Each final field is a view with an id in that layout, or the
 * binding of a layout it includes.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zhpan.bannerview.BannerViewPager adBannerViewPage2;

  @NonNull
  public final FrameLayout frame;

  /**
   * Binding of the included home_toolbar_layout, held as a child binding rather than as a plain
   * view.
   */
  @NonNull
  public final HomeToolbarLayoutBinding include;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final StyleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only by the subclass's setClickListener and returned unchanged by getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Boxed, so it stays null until a value is set and may also be set to null.
   */
  @Bindable
  protected Integer mPaddingTop;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zhpan.bannerview.BannerViewPager adBannerViewPage2,
      FrameLayout frame,
      HomeToolbarLayoutBinding include,
      IndicatorView indicatorView,
      LinearLayout lltop,
      StyleTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPage2 = adBannerViewPage2;
    this.frame = frame;
    this.include = include;
    setContainedBinding(this.include);
    this.indicatorView = indicatorView;
    this.lltop = lltop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setPaddingTop(@Nullable Integer paddingTop);

  @Nullable
  public Integer getPaddingTop() {
    return mPaddingTop;
  }
}
