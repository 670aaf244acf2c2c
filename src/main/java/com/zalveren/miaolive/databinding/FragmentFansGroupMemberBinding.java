/*
 * Exposes the five views of the fans group member layout that code uses directly: a recycler view,
 * a member count text, a title, an empty view and an empty-state layout. It also holds a click
 * listener variable. A subclass finds the views and passes them to the constructor in order, and
 * as final fields they are fixed for the binding's life. getClickListener returns what the
 * subclass setter last stored.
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

/**
 * Binding for the fragment_fans_group_member layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentFansGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Null until setClickListener stores a listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentFansGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      View emptyView,
      TextView memberCount,
      RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.memberCount = memberCount;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
