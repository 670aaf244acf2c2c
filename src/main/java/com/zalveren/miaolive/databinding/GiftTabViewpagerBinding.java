/*
 * Abstract base for the gift_tab_viewpager binding. The Impl subclass hands in thirteen id-bearing
 * views, which are kept in final public fields. It declares no bindable variables, so it serves
 * only as typed access to views such as the tab layout, the three pagers, the radio group and the
 * text views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.gift.PackageViewpager;

/**
 * Binding for the gift_tab_viewpager layout. Each final field is a view with an id in that layout.
 */
public abstract class GiftTabViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMultiSelect;

  @NonNull
  public final ImageView ivPropRemind;

  /**
   * Typed only as View, so anything beyond View methods needs a cast; the same holds for viewLine
   * and viewPackageLine.
   */
  @NonNull
  public final View propRemind;

  @NonNull
  public final RadioGroup radioGroupMain;

  @NonNull
  public final ViewPager rootViewPager;

  /**
   * A PackageViewpager, unlike rootViewPager and viewPager, which are plain ViewPager fields.
   */
  @NonNull
  public final PackageViewpager rootViewPager2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvGiftContent;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPackageLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in the same order as the fields, which is the order of bindings slots 0 to 12
   * in the Impl.
   */
  protected GiftTabViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMultiSelect,
      ImageView ivPropRemind,
      View propRemind,
      RadioGroup radioGroupMain,
      ViewPager rootViewPager,
      PackageViewpager rootViewPager2,
      TabLayout tabLayout,
      TextView tvGiftContent,
      TextView tvPackage,
      TextView tvText,
      View viewLine,
      View viewPackageLine,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMultiSelect = ivMultiSelect;
    this.ivPropRemind = ivPropRemind;
    this.propRemind = propRemind;
    this.radioGroupMain = radioGroupMain;
    this.rootViewPager = rootViewPager;
    this.rootViewPager2 = rootViewPager2;
    this.tabLayout = tabLayout;
    this.tvGiftContent = tvGiftContent;
    this.tvPackage = tvPackage;
    this.tvText = tvText;
    this.viewLine = viewLine;
    this.viewPackageLine = viewPackageLine;
    this.viewPager = viewPager;
  }
}
