/*
 * Holds the fans-group join screen's button, empty-state image, container and list. It also holds
 * two bindable inputs, a joined flag and a click listener, and a subclass implements their
 * setters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class FragmentJoinFansgroupBinding extends ViewDataBinding {
  public final Button button;
  public final ImageView imageView;
  public final ConstraintLayout container;
  public final RecyclerView recyclerView;

  /**
   * When this is true the subclass hides container, and when it is false it shows container.
   */
  @Bindable
  protected boolean mJoined;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentJoinFansgroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, ConstraintLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setJoined(boolean joined);

  /**
   * The subclass applies this listener to button only.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
