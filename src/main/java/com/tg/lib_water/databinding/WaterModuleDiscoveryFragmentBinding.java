/*
 * Abstract binding for the discovery layout that holds final, non-null references to twelve of its
 * views. They are assigned once in the constructor from arguments the generated subclass supplies
 * after mapping the view tree. It also declares one bindable click-listener field that the
 * subclass's setter stores.
 */
package com.tg.lib_water.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class WaterModuleDiscoveryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View activityLine;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View lastLine;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rightBg;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final NestedScrollView stickyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final RelativeLayout topBg;

  @NonNull
  public final TextView tvCountL;

  @NonNull
  public final TextView windRank;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected WaterModuleDiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityLine, AppBarLayout appBarLayout, View lastLine, StickyRecyclerView recyclerView,
      RelativeLayout rightBg, RelativeLayout rlActivity, RecyclerView rvRank, NestedScrollView stickyLayout,
      SwipeRefreshLayout swipeLayout, RelativeLayout topBg, TextView tvCountL, TextView windRank) {
    // The superclass constructor runs before any view field is assigned; the subclass passes 0 for
    // _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLine = activityLine;
    this.appBarLayout = appBarLayout;
    this.lastLine = lastLine;
    this.recyclerView = recyclerView;
    this.rightBg = rightBg;
    this.rlActivity = rlActivity;
    this.rvRank = rvRank;
    this.stickyLayout = stickyLayout;
    this.swipeLayout = swipeLayout;
    this.topBg = topBg;
    this.tvCountL = tvCountL;
    this.windRank = windRank;
  }
}
