/*
 * Abstract base holding the home page views and the included toolbar binding, plus the bindable
 * click listener. The constructor stores each view once, registers the toolbar binding as
 * contained in this one, and fills two alias fields.
 */
package com.tg.grape.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding for the grape_module_home_fragment layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class GrapeModuleHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager adBannerViewPage2;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final GrapeHomeToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RelativeLayout layoutBottomActive;

  @NonNull
  public final AppBarLayout titleBar;

  @NonNull
  public final GrapeHomeToolbarLayoutBinding include;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected GrapeModuleHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager adBannerViewPage2,
      AppBarLayout appbarLayout,
      FrameLayout frame,
      GrapeHomeToolbarLayoutBinding toolbarLayout,
      IndicatorView indicatorView,
      RelativeLayout layoutBottomActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerViewPage2 = adBannerViewPage2;
    this.appbarLayout = appbarLayout;
    this.frame = frame;
    this.toolbarLayout = toolbarLayout;
    // Called right after the field is set, so the toolbar binding itself is registered with this
    // outer binding through setContainedBinding.
    setContainedBinding(this.toolbarLayout);
    this.indicatorView = indicatorView;
    this.layoutBottomActive = layoutBottomActive;
    // These are aliases: titleBar is the same AppBarLayout as appbarLayout, and include (next
    // line) is the same binding as toolbarLayout, so either name reaches one object.
    this.titleBar = appbarLayout;
    this.include = toolbarLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null until the subclass's setClickListener stores a listener.
   */
  @Nullable public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /** The same variable as clickListener. */
  public void setClick(@Nullable View.OnClickListener click) {
    // Pure delegation, so both setters store the listener and rebind through the one abstract
    // setClickListener.
    setClickListener(click);
  }
}
