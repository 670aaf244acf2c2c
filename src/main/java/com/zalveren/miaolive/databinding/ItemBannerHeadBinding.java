/*
 * Abstract base that exposes the layout's single PhotoView, passed in by the subclass from slot 1
 * of the mapped bindings; there are no variables, so the binding only gives typed access to that
 * view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_banner_head layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemBannerHeadBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photo;

  protected ItemBannerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }
}
