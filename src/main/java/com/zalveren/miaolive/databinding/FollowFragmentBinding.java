/*
 * Holds typed references to the follow screen's app bar, tab strip and view pager. The subclass
 * constructor passes them in once, and callers read the fields directly afterwards, for example to
 * connect the tab strip to the pager. No bindable variables are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.SlidingTabLayout;

/**
 * Binding for the follow_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class FollowFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The order is app bar, tab strip, pager, and the subclass must pass its bindings array slots in
   * that same order.
   */
  protected FollowFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
