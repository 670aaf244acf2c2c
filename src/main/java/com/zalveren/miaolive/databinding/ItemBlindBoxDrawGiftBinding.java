/*
 * Abstract base holding the layout's gift PhotoView and count text view, assigned once in the
 * constructor; it declares no variables, so filling these views is left to the code holding the
 * binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_blind_box_draw_gift layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemBlindBoxDrawGiftBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivGift;

  @NonNull
  public final TextView tvNum;

  protected ItemBlindBoxDrawGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivGift,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.tvNum = tvNum;
  }
}
