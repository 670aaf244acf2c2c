/*
 * Binding type for the item_picture_preview layout. Apart from the root it exposes one view, the
 * photo PhotoView, set once by the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_picture_preview layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemPicturePreviewBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped views in the subclass.
   */
  @NonNull
  public final PhotoView photo;

  protected ItemPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }
}
