/*
 * Binding type for the item_multi_select_gift layout. Besides the root it exposes one view, the
 * gift_view PhotoView, as giftView.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_multi_select_gift layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemMultiSelectGiftBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass fills it from slot 1 of the mapped views.
   */
  @NonNull
  public final PhotoView giftView;

  protected ItemMultiSelectGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView giftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftView = giftView;
  }
}
