/*
 * Holds the contribution list view of the PK user contribution screen, assigned once by the
 * subclass constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the pk_user_contribution_activity layout. Each final field is a view with an id in that layout.
 */
public abstract class PkUserContributionActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the list already cast from slot 1, and 0 for _localFieldCount.
   */
  protected PkUserContributionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
