/*
 * Holds the views for a user search screen: two LoadMoreRecyclerViews, a record flow layout,
 * containers, a search icon and the included no-result binding. It also holds a bindable click
 * listener that the subclass applies. The included binding is linked as a child when the object is
 * constructed.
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

public abstract class FragmentSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final LoadMoreRecyclerView contentList;

  @NonNull
  public final FlowLayout searchRecordFlow;

  @NonNull
  public final ViewSearchNoResultBinding noResultView;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final LoadMoreRecyclerView recommendList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchUserList;

  /**
   * Written by the subclass's setClickListener and read during its binding pass. It stays null
   * until it is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView contentList, FlowLayout searchRecordFlow,
      ViewSearchNoResultBinding noResultView, LinearLayout recommendContainer,
      LoadMoreRecyclerView recommendList, ImageView searchIcon, LinearLayout searchUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.searchRecordFlow = searchRecordFlow;
    this.noResultView = noResultView;
    // Links the included binding to this one, so that rebind requests from it are routed through
    // this binding.
    setContainedBinding(this.noResultView);
    this.recommendContainer = recommendContainer;
    this.recommendList = recommendList;
    this.searchIcon = searchIcon;
    this.searchUserList = searchUserList;
  }

  /**
   * The listener takes effect only after the next binding pass, not immediately.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
