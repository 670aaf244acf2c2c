/*
 * Abstract base for a layout with nine views that have ids: an image, two grade rows and two
 * groups of three text views. The only variable is a click listener, held in the @Bindable
 * mClickListener field. The subclass setter stores it and schedules a rebind, and getClickListener
 * reads the field back.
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
 * Binding for the inland_me_shop_vip layout. Each final field is a view with an id in that layout;
 * the click listener goes to the two grade rows.
 */
public abstract class InlandMeShopVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVipNextLevel;

  @NonNull
  public final View layoutShortidxGrade;

  @NonNull
  public final View layoutVipGrade;

  @NonNull
  public final TextView tvShortidxAmount;

  @NonNull
  public final TextView tvShortidxContent;

  @NonNull
  public final TextView tvShortidxTime;

  @NonNull
  public final TextView tvVipAmount;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Null until setClickListener runs; the subclass writes it, then marks it dirty so the next
   * rebind passes it to both grade rows.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected InlandMeShopVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVipNextLevel,
      View layoutShortidxGrade,
      View layoutVipGrade,
      TextView tvShortidxAmount,
      TextView tvShortidxContent,
      TextView tvShortidxTime,
      TextView tvVipAmount,
      TextView tvVipContent,
      TextView tvVipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipNextLevel = ivVipNextLevel;
    this.layoutShortidxGrade = layoutShortidxGrade;
    this.layoutVipGrade = layoutVipGrade;
    this.tvShortidxAmount = tvShortidxAmount;
    this.tvShortidxContent = tvShortidxContent;
    this.tvShortidxTime = tvShortidxTime;
    this.tvVipAmount = tvVipAmount;
    this.tvVipContent = tvVipContent;
    this.tvVipTime = tvVipTime;
  }

  /**
   * Implemented by the subclass, which stores the value, notifies observers of property 3 and
   * requests a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
