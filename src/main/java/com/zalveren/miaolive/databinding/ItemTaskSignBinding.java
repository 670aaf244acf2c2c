/*
 * Declares the views of one day in a sign-in task row, plus two bindable values: the day number
 * and a click listener. Subclasses supply the eight view handles through the constructor. They
 * also implement setDay and setClickListener, which store the value so it can be read when the
 * item is tapped.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;

public abstract class ItemTaskSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSignCoinState;

  @NonNull
  public final ImageView ivSignCurrentDay;

  @NonNull
  public final ImageView ivSignIcon;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivSignBg;

  @NonNull
  public final View viewGreyDot;

  @NonNull
  public final View viewSignProgress1;

  /**
   * This is a nullable boxed value that is handed on unchanged, so whoever receives it must allow
   * for null when no day has been set.
   */
  @Bindable
  protected Integer day;

  /**
   * This stays null until setClickListener is called with a listener.
   */
  @Bindable
  protected ItemClickListener clickListener;

  protected ItemTaskSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignCoinState, ImageView ivSignCurrentDay, ImageView ivSignIcon,
      TextView tvCoinNum, TextView tvDay, ImageView ivSignBg, View viewGreyDot,
      View viewSignProgress1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignCoinState = ivSignCoinState;
    this.ivSignCurrentDay = ivSignCurrentDay;
    this.ivSignIcon = ivSignIcon;
    this.tvCoinNum = tvCoinNum;
    this.tvDay = tvDay;
    this.ivSignBg = ivSignBg;
    this.viewGreyDot = viewGreyDot;
    this.viewSignProgress1 = viewSignProgress1;
  }

  public abstract void setDay(@Nullable Integer day);

  public abstract void setClickListener(@Nullable ItemClickListener clickListener);
}
