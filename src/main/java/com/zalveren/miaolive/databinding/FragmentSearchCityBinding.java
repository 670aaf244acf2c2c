/*
 * Holds the views for a city search screen: two flow layouts, a result list, a no-result include
 * and container layouts. It also holds one bindable click listener that a subclass applies. The
 * included no-result binding is registered as a child of this binding in the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class FragmentSearchCityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityListLayout;

  @NonNull
  public final FlowLayout hotFlow;

  @NonNull
  public final ViewSearchNoResultBinding noResultView;

  @NonNull
  public final LoadMoreRecyclerView resultList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout cityListContainer;

  @NonNull
  public final FlowLayout historyFlow;

  /**
   * Set only by the subclass's setClickListener and read in its executeBindings. It is null until
   * a listener is supplied.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentSearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cityListLayout, FlowLayout hotFlow, ViewSearchNoResultBinding noResultView,
      LoadMoreRecyclerView resultList, ImageView searchIcon, LinearLayout cityListContainer,
      FlowLayout historyFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityListLayout = cityListLayout;
    this.hotFlow = hotFlow;
    this.noResultView = noResultView;
    // Registers the included binding as a child, so that its rebind requests go through this
    // binding.
    setContainedBinding(this.noResultView);
    this.resultList = resultList;
    this.searchIcon = searchIcon;
    this.cityListContainer = cityListContainer;
    this.historyFlow = historyFlow;
  }

  /**
   * Stores the listener and schedules a rebind. Clicks reach the views only after the next binding
   * pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
