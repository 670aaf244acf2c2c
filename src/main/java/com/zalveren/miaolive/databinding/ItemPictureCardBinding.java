package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_picture_card layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemPictureCardBinding extends ViewDataBinding {
  @NonNull
  public final View apply;

  protected ItemPictureCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View apply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
  }
}
