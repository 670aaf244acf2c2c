package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_ad_item layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutAdItemBinding extends ViewDataBinding {
  @NonNull
  public final com.tg.base.view.PhotoView adImage;

  protected LayoutAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView adImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
  }
}
