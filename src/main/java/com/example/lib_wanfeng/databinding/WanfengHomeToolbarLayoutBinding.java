/*
 * Abstract binding for the toolbar layout. It holds final references to the layout's views, set
 * once in the constructor from the views the subclass finds through mapBindings, and the two
 * bindable variables whose setters the generated subclass implements.
 */
package com.example.lib_wanfeng.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WanfengHomeToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Integer visibility;

  @Bindable
  protected View.OnClickListener clickListener;

  protected WanfengHomeToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMessage, ImageView ivAction, ImageView ivRedDot, ImageView ivLogo,
      ConstraintLayout toolbarRoot, FrameLayout flContainer, View divider, TextView tvTitle) {
    // _localFieldCount is the number of observed fields; the subclass passes 0, since this layout
    // observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.ivAction = ivAction;
    this.ivRedDot = ivRedDot;
    this.ivLogo = ivLogo;
    this.toolbarRoot = toolbarRoot;
    this.flContainer = flContainer;
    this.divider = divider;
    this.tvTitle = tvTitle;
  }

  public abstract void setVisibility(@Nullable Integer visibility);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
