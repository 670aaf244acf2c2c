/*
 * Abstract binding for the system message layout. It has no id'd views and one bindable variable,
 * a click listener. The subclass applies the listener to the root in executeBindings, and
 * getClickListener returns the last value set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_system_message layout. Each final field is a view with an id in that layout.
 */
public abstract class LayoutSystemMessageBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can store and read it. It stays null until setClickListener is
   * called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected LayoutSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implementation marks the binding dirty and requests a rebind, so the listener
   * reaches the view on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
