/*
 * Abstract binding for a layout with an app bar, a swipe-to-refresh container, a sticky layout
 * holding a header row and a divider line, and a sticky recycler view. Each view is a final field
 * that the constructor sets once. The layout declares one bindable variable, a click listener,
 * whose setter the Impl subclass provides. The Impl looks the views up by id and passes them to
 * this constructor in slot order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActiveCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View activityLine;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Set through setClickListener, or through setVariable with variable id 3 in the Impl.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActiveCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityLine, AppBarLayout appBarLayout, StickyRecyclerView recyclerView,
      RelativeLayout rlActivity, StickyLayout stickyLayout, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLine = activityLine;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.rlActivity = rlActivity;
    this.stickyLayout = stickyLayout;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
