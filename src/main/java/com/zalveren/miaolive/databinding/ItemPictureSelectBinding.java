/*
 * Exposes five views of the item_picture_select row as final fields, plus two variables, a
 * position and an ItemClickListener, whose setters the subclass must supply. The constructor only
 * stores the views it is handed. The getters return the protected fields unchanged, so both return
 * null until the matching setter has run.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.base.ItemClickListener;

/**
 * Binding for the item_picture_select layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemPictureSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPicAdd;

  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.view.View viewStateBg;

  @NonNull
  public final android.widget.ImageView ivPicSelector;

  @NonNull
  public final com.tg.base.view.PhotoView icPic;

  /**
   * Position handed to the listener on a click. While it is null, the subclass's click handler
   * does nothing.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Gets each click together with mPosition. While it is null, clicks are dropped.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * The views arrive in a different order from the field declarations: icPic first, ivPicAdd last.
   * Callers pass them by position, so swapping the two ImageView arguments would still compile and
   * put each view in the wrong field.
   */
  protected ItemPictureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView icPic,
      android.widget.ImageView ivPicSelector,
      android.view.View viewStateBg,
      android.widget.TextView tvState,
      android.widget.ImageView ivPicAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicAdd = ivPicAdd;
    this.tvState = tvState;
    this.viewStateBg = viewStateBg;
    this.ivPicSelector = ivPicSelector;
    this.icPic = icPic;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }
}
