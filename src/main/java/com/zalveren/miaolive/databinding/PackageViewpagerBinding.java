/*
 * Keeps typed references to the radio group and the text view of the package pager layout. The
 * subclass constructor sets them once and they are never reassigned.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the package_viewpager layout. Each final field is a view with an id in that layout.
 */
public abstract class PackageViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup packageRg;

  @NonNull
  public final TextView tvPropContent;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is tracked.
   */
  protected PackageViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup packageRg,
      TextView tvPropContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageRg = packageRg;
    this.tvPropContent = tvPropContent;
  }
}
