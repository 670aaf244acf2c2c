/*
 * Declares the follow screen's views: a search field, a clear icon, a recycler view and a swipe
 * refresh layout. It also declares a bindable hasData property whose setter a generated subclass
 * supplies. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and then stores the four views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;

/**
 * Binding for the me_follow_activity layout. Each final field is a view with an id in that layout.
 */
public abstract class MeFollowActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSwipeRefreshLayout refreshLayout;

  /**
   * This is a boxed Boolean, so it can be null. It stays null until setHasData is called, and
   * callers of getHasData must handle that before unboxing.
   */
  @Bindable
  protected Boolean mHasData;

  protected MeFollowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      ImageView ivClear,
      RecyclerView recyclerView,
      SimpleSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides what storing the value does. getHasData only returns the stored field.
   */
  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }
}
