/*
 * Abstract binding for an effect-settings layout made of three ConstraintLayout rows, a
 * LinearLayout, four ImageViews and five TextViews. Each view is a final field that the
 * constructor sets once. The layout declares one bindable variable, a click listener, whose setter
 * subclasses implement.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEffectSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ConstraintLayout layoutThree;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The arguments must come in the order the subclass reads its mapped slots; several share a
   * type, so a swap would compile but bind the wrong view.
   */
  protected ActivityEffectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, TextView textOne, ImageView imageTwo, ConstraintLayout layoutOne,
      ImageView imageThree, LinearLayout linearLayout, TextView textTwo, TextView textThree,
      TextView textFour, ConstraintLayout layoutTwo, TextView textFive, ImageView imageFour,
      ConstraintLayout layoutThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.textOne = textOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.imageThree = imageThree;
    this.linearLayout = linearLayout;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.layoutTwo = layoutTwo;
    this.textFive = textFive;
    this.imageFour = imageFour;
    this.layoutThree = layoutThree;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
