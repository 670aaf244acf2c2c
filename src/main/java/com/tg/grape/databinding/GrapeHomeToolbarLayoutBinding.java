package com.tg.grape.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the grape_home_toolbar_layout layout: the title, the search entry and the message entry
 * with its red dot.
 */
public abstract class GrapeHomeToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected GrapeHomeToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMessage,
      ImageView ivRedDot,
      RelativeLayout rlMessage,
      ImageView search,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.ivRedDot = ivRedDot;
    this.rlMessage = rlMessage;
    this.search = search;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
