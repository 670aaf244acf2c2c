/*
 * References the punishment list view and keeps one click-listener variable, which is set through
 * the subclass's setClickListener and read back with getClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the pk_punish layout. Each final field is a view with an id in that layout.
 */
public abstract class PkPunishBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView punishList;

  /**
   * Starts as null and holds the most recent listener passed to setClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Receives the list already cast from slot 1 by the subclass.
   */
  protected PkPunishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView punishList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.punishList = punishList;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
