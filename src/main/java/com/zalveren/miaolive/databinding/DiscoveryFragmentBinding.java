/*
 * Declares typed references to the discovery screen's views plus one bindable click-listener
 * variable. The subclass constructor fills every view field once, and the fields are final, so
 * callers read the views directly after construction. Only mClickListener changes later, through
 * setClickListener, which subclasses must implement. The constructor takes the views in the order
 * the subclass reads them from its bindings array, so that order must match exactly.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tg.base.view.PhotoView;

/**
 * Binding for the discovery_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class DiscoveryFragmentBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers need a cast to use any widget-specific method.
   */
  @NonNull
  public final View activeHeader;

  @NonNull
  public final StickyRecyclerView activeRecyclerView;

  @NonNull
  public final LinearLayout gameCenterLayout;

  @NonNull
  public final View gameEntry;

  @NonNull
  public final PhotoView gameIconView;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final View lotteryBadge;

  @NonNull
  public final TextView lotteryCountText;

  @NonNull
  public final View lotteryEntry;

  @NonNull
  public final TextView lotterySingleCountText;

  @NonNull
  public final View lotterySingleEntry;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View topBar;

  /**
   * Read back through getClickListener; it holds whatever was last passed to setClickListener and
   * is null until then.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The arguments are positional and several share the View type, so swapping two of them still
   * compiles but wires the wrong view to a field.
   */
  protected DiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activeHeader,
      StickyRecyclerView activeRecyclerView,
      LinearLayout gameCenterLayout,
      View gameEntry,
      PhotoView gameIconView,
      TextView gameNameText,
      View lotteryBadge,
      TextView lotteryCountText,
      View lotteryEntry,
      TextView lotterySingleCountText,
      View lotterySingleEntry,
      RecyclerView rankRecyclerView,
      StickyLayout stickyLayout,
      SwipeRefreshLayout swipeRefreshLayout,
      View topBar) {
    // _localFieldCount sets how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeHeader = activeHeader;
    this.activeRecyclerView = activeRecyclerView;
    this.gameCenterLayout = gameCenterLayout;
    this.gameEntry = gameEntry;
    this.gameIconView = gameIconView;
    this.gameNameText = gameNameText;
    this.lotteryBadge = lotteryBadge;
    this.lotteryCountText = lotteryCountText;
    this.lotteryEntry = lotteryEntry;
    this.lotterySingleCountText = lotterySingleCountText;
    this.lotterySingleEntry = lotterySingleEntry;
    this.rankRecyclerView = rankRecyclerView;
    this.stickyLayout = stickyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * Each implementation decides whether storing the listener also schedules a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
