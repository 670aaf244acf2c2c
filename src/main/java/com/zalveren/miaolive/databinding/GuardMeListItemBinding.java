/*
 * Declares the guard list row's nine views and two bindable variables, position and handler, whose
 * setters the implementation supplies. The constructor takes the views the subclass has already
 * found and fixes them in public final fields. The getters return the stored variables, which are
 * null until set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the guard_me_list_item layout. Each final field is a view with an id in that layout.
 */
public abstract class GuardMeListItemBinding extends ViewDataBinding {
  @NonNull
  public final View contactAction;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final PhotoView ivHead;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final com.tg.base.view.GradeLevelView levelView;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainTime;

  @Bindable
  protected Integer mPosition;

  /**
   * Typed as Object, so any value is accepted; the implementation acts on it only when it is an
   * ItemClickListener.
   */
  @Bindable
  protected Object mHandler;

  /**
   * Arguments are assigned in the same order in which the subclass casts bindings[1] to
   * bindings[9].
   */
  protected GuardMeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contactAction,
      ImageView ivGender,
      PhotoView ivHead,
      ImageView ivMedal,
      com.tg.base.view.GradeLevelView levelView,
      TextView tvContact,
      TextView tvGuardName,
      TextView tvName,
      TextView tvRemainTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAction = contactAction;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivMedal = ivMedal;
    this.levelView = levelView;
    this.tvContact = tvContact;
    this.tvGuardName = tvGuardName;
    this.tvName = tvName;
    this.tvRemainTime = tvRemainTime;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setHandler(@Nullable Object handler);

  @Nullable
  public Object getHandler() {
    return mHandler;
  }
}
