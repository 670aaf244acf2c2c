/*
 * Holds a RecyclerView and one ImageView button handed in by DialogBlindBoxDraweBindingImpl, plus
 * a bindable click listener. The subclass stores that listener and attaches it to the button.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the dialog_blind_box_drawe layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogBlindBoxDraweBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivButton;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * Null until setClickListener runs; getClickListener reads it back.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * rvGift comes first and ivButton second, matching slots 1 and 2 in the subclass.
   */
  protected DialogBlindBoxDraweBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGift,
      android.widget.ImageView ivButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivButton = ivButton;
    this.rvGift = rvGift;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
