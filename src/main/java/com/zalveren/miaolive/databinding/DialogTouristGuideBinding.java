/*
 * Holds the two ImageViews of the dialog_tourist_guide layout and the click listener variable; the
 * Impl subclass attaches that listener to both images.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the dialog_tourist_guide layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogTouristGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBtn;

  @NonNull
  public final android.widget.ImageView ivClose;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters come in bindings-slot order, ivClose at 1 then ivBtn at 2, which differs from the
   * field order; passing them in field order would swap the two views.
   */
  protected DialogTouristGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
