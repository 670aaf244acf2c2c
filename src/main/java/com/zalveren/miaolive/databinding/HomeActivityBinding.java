/*
 * Declares the bottom navigation views of the home screen: an icon and a label for each of find,
 * follow, home and me, plus a dot image for every tab except home. It also holds the bindable
 * click listener. The subclass supplies the views through the constructor and implements
 * setClickListener; the getter returns the last listener stored.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home_activity layout. Each final field is a view with an id in that layout.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.tg.base.view.PhotoView ivFind;

  @NonNull
  public final ImageView ivFindDot;

  @NonNull
  public final com.tg.base.view.PhotoView ivFollow;

  @NonNull
  public final ImageView ivFollowDot;

  @NonNull
  public final com.tg.base.view.PhotoView ivHome;

  @NonNull
  public final com.tg.base.view.PhotoView ivMe;

  @NonNull
  public final ImageView ivMeDot;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  /**
   * Held here for the subclass, which hands it to the clickable views on each rebind.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order must match the subclass casts of bindings[1] to bindings[11].
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tg.base.view.PhotoView ivFind,
      ImageView ivFindDot,
      com.tg.base.view.PhotoView ivFollow,
      ImageView ivFollowDot,
      com.tg.base.view.PhotoView ivHome,
      com.tg.base.view.PhotoView ivMe,
      ImageView ivMeDot,
      TextView tvFind,
      TextView tvFollow,
      TextView tvHome,
      TextView tvMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFind = ivFind;
    this.ivFindDot = ivFindDot;
    this.ivFollow = ivFollow;
    this.ivFollowDot = ivFollowDot;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivMeDot = ivMeDot;
    this.tvFind = tvFind;
    this.tvFollow = tvFollow;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
