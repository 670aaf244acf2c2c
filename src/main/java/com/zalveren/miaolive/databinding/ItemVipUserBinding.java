/*
 * Holds seven views of the item_vip_user row and two variables, a position and an
 * ItemClickListener, that the subclass sets. The views reach the final fields through the
 * constructor. setPosition and setListener are left abstract, while the getters return the
 * protected fields as they stand, so both return null before any set.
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
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_vip_user layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemVipUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBeautify;

  @NonNull
  public final ImageView ivPotential;

  @NonNull
  public final PhotoView ivVipHead;

  @NonNull
  public final GradeLevelView userGradeLevel;

  @NonNull
  public final PhotoView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userSex;

  /**
   * Row index reported to mListener on a click. While it is null, the subclass's handler ignores
   * clicks.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Called with the tapped view and mPosition. While it is null, clicks do nothing.
   */
  @Bindable
  protected ItemClickListener mListener;

  /**
   * ivVipHead and userHead are both PhotoView, so swapping those two arguments would compile but
   * store each view in the other field.
   */
  protected ItemVipUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBeautify,
      ImageView ivPotential,
      PhotoView ivVipHead,
      GradeLevelView userGradeLevel,
      PhotoView userHead,
      TextView userName,
      ImageView userSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeautify = ivBeautify;
    this.ivPotential = ivPotential;
    this.ivVipHead = ivVipHead;
    this.userGradeLevel = userGradeLevel;
    this.userHead = userHead;
    this.userName = userName;
    this.userSex = userSex;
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
