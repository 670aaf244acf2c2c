/*
 * Declares the abstract parent for the activity_recharge_new binding: ten views held as public
 * final fields, filled once in the constructor and never reassigned.
 * ActivityRechargeNewBindingImpl finds and casts the views and passes them in the fixed parameter
 * order below. No bindable variable is declared, so the binding carries only view references.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the activity_recharge_new layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityRechargeNewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarImage;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final GradeLevelView levelView;

  /**
   * This field is typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView moneyRecyclerView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView subscribeDescText;

  @NonNull
  public final LinearLayout subscribeLayout;

  @NonNull
  public final TextView subscribePriceText;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the Impl passes 0. Arguments bind by
   * position, so two same-typed neighbours that are swapped, such as cashText and
   * subscribeDescText, would compile and silently trade views.
   */
  protected ActivityRechargeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatarImage,
      TextView cashText,
      LinearLayout levelLayout,
      GradeLevelView levelView,
      View loading,
      RecyclerView moneyRecyclerView,
      Button subscribeButton,
      TextView subscribeDescText,
      LinearLayout subscribeLayout,
      TextView subscribePriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.cashText = cashText;
    this.levelLayout = levelLayout;
    this.levelView = levelView;
    this.loading = loading;
    this.moneyRecyclerView = moneyRecyclerView;
    this.subscribeButton = subscribeButton;
    this.subscribeDescText = subscribeDescText;
    this.subscribeLayout = subscribeLayout;
    this.subscribePriceText = subscribePriceText;
  }
}
