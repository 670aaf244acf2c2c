/*
 * Abstract binding base for the lottery manager screen, holding its draw button, sticky list,
 * pull-to-refresh container and load-more text, plus a bindable hasData flag changed through the
 * abstract setHasData.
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
 * Binding for the activity_my_lottery_manager layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityMyLotteryManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDrawLottery;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLoadMore;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it stays null until set.
   */
  @Bindable
  protected Boolean mHasData;

  protected ActivityMyLotteryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDrawLottery,
      StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      TextView tvLoadMore) {
    // The four views are stored as given, each in the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDrawLottery = btnDrawLottery;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLoadMore = tvLoadMore;
  }

  public abstract void setHasData(@Nullable Boolean hasData);

  @Nullable
  public Boolean getHasData() {
    // Returns the stored value, which may be null.
    return mHasData;
  }
}
