/*
 * Base binding type for the me_guard layout. It exposes one RecyclerView field and holds a
 * bindable Boolean hasData flag that subclasses set and the getter returns.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the fragment_me_guard layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentMeGuardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A boxed Boolean, so it can be null, which is also its value before the first set.
   */
  @Bindable
  protected Boolean mHasData;

  protected FragmentMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }
}
