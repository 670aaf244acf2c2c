/*
 * Binding type for the item_picture_card layout. Beyond the root it exposes the picture PhotoView,
 * assigned once by the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_picture_card layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemPictureCardBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 2 of the mapped views.
   */
  @NonNull
  public final com.tg.base.view.PhotoView picture;

  protected ItemPictureCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }
}
