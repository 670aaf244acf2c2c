/*
 * Abstract base holding the waist home page's banner, frame and included toolbar binding. It also
 * holds two bindable variables, the status bar height and the click listener, whose setters the
 * generated subclass implements. The constructor stores the views and registers the toolbar
 * binding with setContainedBinding.
 */
package com.tg.lib_waist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBinding;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the waist_module_home_fragment layout: the home toolbar (an included layout), the ad
 * banner and the frame that holds the page fragment.
 */
public abstract class WaistModuleHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager adBannerViewPage2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HomeToolbarLayoutBinding include;

  /**
   * Boxed, so it is null until setStatusBarHeight runs; unboxing the result of getStatusBarHeight
   * before then throws NullPointerException.
   */
  @Bindable
  protected Integer mStatusBarHeight;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected WaistModuleHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager adBannerViewPage2,
      FrameLayout frame,
      HomeToolbarLayoutBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPage2 = adBannerViewPage2;
    this.frame = frame;
    this.include = include;
    // Runs after the field assignment, so the included binding itself is what gets registered.
    setContainedBinding(this.include);
  }

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
