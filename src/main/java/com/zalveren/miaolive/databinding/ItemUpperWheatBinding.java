/*
 * Declares the views of an item with an avatar, a name and two buttons, plus two bindable values:
 * the item's position and a click listener. Subclasses pass the view handles through the
 * constructor and implement the two setters. The setters store the value and schedule a rebind so
 * that button taps can report the position to the listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.base.ItemClickListener;

public abstract class ItemUpperWheatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton btnSecondary;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Boxed and nullable; whatever is stored when a button is tapped is what the listener receives.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected ItemClickListener clickListener;

  protected ItemUpperWheatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, AppCompatButton btnSecondary, CircleImageView ivUserHead,
      LinearLayout llRoot, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivUserHead = ivUserHead;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickListener(@Nullable ItemClickListener clickListener);
}
