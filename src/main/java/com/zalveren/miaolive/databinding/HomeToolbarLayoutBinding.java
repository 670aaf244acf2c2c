/*
 * Declares the toolbar layout's seven views and its one bindable variable, the top padding. A
 * generated subclass hands the views to the protected constructor in parameter order and
 * implements setPaddingTop. getPaddingTop only returns what that setter stored, or null before the
 * setter is called.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home_toolbar_layout layout. Each final field is a view with an id in that layout.
 */
public abstract class HomeToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnimTarget;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final RelativeLayout rlMessage;

  /**
   * Typed as a plain View, so callers must cast it before using any widget-specific method.
   */
  @NonNull
  public final View search;

  @NonNull
  public final TextView tvKidMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Boxed, so it may be null.
   */
  @Bindable
  protected Integer mPaddingTop;

  protected HomeToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnimTarget,
      ImageView ivMessage,
      ImageView ivRedDot,
      RelativeLayout rlMessage,
      View search,
      TextView tvKidMode,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnimTarget = ivAnimTarget;
    this.ivMessage = ivMessage;
    this.ivRedDot = ivRedDot;
    this.rlMessage = rlMessage;
    this.search = search;
    this.tvKidMode = tvKidMode;
    this.tvTitle = tvTitle;
  }

  public abstract void setPaddingTop(@Nullable Integer paddingTop);

  @Nullable
  public Integer getPaddingTop() {
    return mPaddingTop;
  }
}
