/*
 * Abstract base that holds the fifteen views of the discovery page as final fields, plus the
 * bindable click listener. GrapeModuleDiscoveryFragmentBindingImpl picks each view out of its
 * bindings array and passes it to the constructor here. The parameter order must match the casts
 * in that call: a mismatch either fails a cast or wires the wrong view of the same type to a
 * field. Only setClickListener is left abstract.
 */
package com.tg.grape.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.tg.base.view.PhotoView;

/**
 * Binding for the grape_module_discovery_fragment layout: a sticky page of game and lottery entries,
 * the rank grid and the activity list.
 */
public abstract class GrapeModuleDiscoveryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final StickyRecyclerView activeRecyclerView;

  @NonNull
  public final RelativeLayout activeTitleLayout;

  /**
   * Typed as plain View, so the layout may use any widget for this divider.
   */
  @NonNull
  public final View defaultEntryDivider;

  @NonNull
  public final LinearLayout defaultEntryLayout;

  /**
   * Slot 6 of the subclass's bindings array is cast to this base-module PhotoView.
   */
  @NonNull
  public final PhotoView gameIconView;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final RelativeLayout happyGameLayout;

  @NonNull
  public final TextView lotteryCountText;

  @NonNull
  public final RelativeLayout lotteryLayout;

  @NonNull
  public final View magicGameDivider;

  @NonNull
  public final RelativeLayout magicGameLayout;

  /**
   * A plain RecyclerView, unlike the StickyRecyclerView above; this class sets no adapter or
   * layout manager on either.
   */
  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Null until setClickListener runs in the subclass; getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected GrapeModuleDiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickyRecyclerView activeRecyclerView,
      RelativeLayout activeTitleLayout,
      View defaultEntryDivider,
      LinearLayout defaultEntryLayout,
      PhotoView gameIconView,
      TextView gameNameText,
      RelativeLayout happyGameLayout,
      TextView lotteryCountText,
      RelativeLayout lotteryLayout,
      View magicGameDivider,
      RelativeLayout magicGameLayout,
      RecyclerView rankRecyclerView,
      SwipeRefreshLayout refreshLayout,
      StickyLayout stickyLayout,
      RelativeLayout titleLayout) {
    // Fields are assigned in parameter order, and the subclass's super call passes bindings slots
    // in this same order. Adding a view therefore means changing both lists together.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeRecyclerView = activeRecyclerView;
    this.activeTitleLayout = activeTitleLayout;
    this.defaultEntryDivider = defaultEntryDivider;
    this.defaultEntryLayout = defaultEntryLayout;
    this.gameIconView = gameIconView;
    this.gameNameText = gameNameText;
    this.happyGameLayout = happyGameLayout;
    this.lotteryCountText = lotteryCountText;
    this.lotteryLayout = lotteryLayout;
    this.magicGameDivider = magicGameDivider;
    this.magicGameLayout = magicGameLayout;
    this.rankRecyclerView = rankRecyclerView;
    this.refreshLayout = refreshLayout;
    this.stickyLayout = stickyLayout;
    this.titleLayout = titleLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
