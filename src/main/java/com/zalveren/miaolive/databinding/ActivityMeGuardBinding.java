/*
 * Abstract binding base holding the tab strip and view pager, which the generated subclass passes
 * in and which are kept in public final fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.zalveren.miaolive.ui.view.SlidingTabLayout;

/**
 * Binding for the activity_me_guard layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityMeGuardBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabStrip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Hands _localFieldCount to ViewDataBinding and stores the two views; there are no variables to
   * bind.
   */
  protected ActivityMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabStrip,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }
}
