/*
 * Holds the views of a lottery manager item and one bindable flag, mHasData. The views are a draw
 * button, a sticky recycler view inside a swipe refresh layout, and text views for load-more,
 * name, status and time. The constructor stores the views once. The subclass supplies setHasData,
 * while getHasData here just returns whatever was stored last.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.StickyRecyclerView;

/**
 * Binding for the item_lottery_manager layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemLotteryManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDrawLottery;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * The flag is a boxed Boolean, so it can be null, and it is null until setHasData is called.
   */
  @Bindable
  protected Boolean mHasData;

  /**
   * The parameters are in the alphabetical order of the field names. Four of them are TextViews,
   * so slots passed out of order would still compile and silently swap those fields.
   */
  protected ItemLotteryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDrawLottery,
      StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      TextView tvLoadMore,
      TextView tvName,
      TextView tvStatus,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDrawLottery = btnDrawLottery;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLoadMore = tvLoadMore;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Left abstract so the subclass decides whether setting the flag also marks the binding dirty.
   */
  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }
}
