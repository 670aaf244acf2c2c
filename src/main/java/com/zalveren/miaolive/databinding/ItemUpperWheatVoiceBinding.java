/*
 * Declares the views of a two-button item with an avatar and a name, and exposes the
 * ConstraintLayout root as a public field. It also holds bindable position and click-listener
 * values. Subclasses pass all six view handles through the constructor and implement setPosition
 * and setClickListener. The setters store the value and schedule a rebind so that button taps
 * report the stored position.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.base.ItemClickListener;

public abstract class ItemUpperWheatVoiceBinding extends ViewDataBinding {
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
   * Unlike the other fields this is the layout root itself, so callers can reach it without
   * calling getRoot and casting.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected Integer position;

  @Bindable
  protected ItemClickListener clickListener;

  protected ItemUpperWheatVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, AppCompatButton btnSecondary, CircleImageView ivUserHead,
      LinearLayout llRoot, AppCompatTextView tvName, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.ivUserHead = ivUserHead;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.rootLayout = rootLayout;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setClickListener(@Nullable ItemClickListener clickListener);
}
