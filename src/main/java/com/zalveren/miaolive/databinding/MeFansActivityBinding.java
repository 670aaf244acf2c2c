/*
 * Declares the fans screen's views: a sticky recycler view, a swipe refresh layout and a tip
 * layout. It also declares a bindable hidden flag whose setter a generated subclass supplies. The
 * constructor hands the binding component, root and local field count to ViewDataBinding before
 * storing the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;

/**
 * Binding for the me_fans_activity layout. Each final field is a view with an id in that layout.
 */
public abstract class MeFansActivityBinding extends ViewDataBinding {
  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SimpleSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @Bindable
  protected boolean mHidden;

  protected MeFansActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickyRecyclerView recyclerView,
      SimpleSwipeRefreshLayout refreshLayout,
      LinearLayout tipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tipLayout = tipLayout;
  }

  /**
   * The subclass decides what storing the flag does. getHidden only returns the stored field.
   */
  public abstract void setHidden(@Nullable boolean hidden);

  @Nullable
  public boolean getHidden() {
    return mHidden;
  }
}
