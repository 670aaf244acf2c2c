/*
 * Exposes the followed-anchor list's recycler view and refresh layout as final fields, plus two
 * bindable variables: a nullable has-data flag and a click listener. The subclass sets the views
 * once in its constructor. The variables change only through setters that subclasses implement,
 * and callers read them back through the getters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.StickyRecyclerView;

/**
 * Binding for the follow_anchor_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class FollowAnchorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until setHasData is
   * called.
   */
  @Bindable
  protected Boolean mHasData;

  /**
   * Read back through getClickListener; it stays null until setClickListener is called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The recycler view comes before the refresh layout, matching slots 1 and 2 of the subclass's
   * bindings array.
   */
  protected FollowAnchorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
