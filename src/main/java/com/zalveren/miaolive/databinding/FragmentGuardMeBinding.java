/*
 * Holds the recycler view and the empty-state text of the guard-me layout, together with a Boolean
 * hasData variable. A subclass passes the two views to the constructor and implements setHasData,
 * and getHasData returns the last stored value.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the fragment_guard_me layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentGuardMeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until set.
   */
  @Bindable
  protected Boolean mHasData;

  protected FragmentGuardMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }
}
