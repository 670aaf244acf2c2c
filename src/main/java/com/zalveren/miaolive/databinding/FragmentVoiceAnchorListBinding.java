/*
 * Abstract base for the fragment_voice_anchor_list binding. It keeps four views in final public
 * fields that are set once in the constructor: a LinearLayout, a PreLoadLayout, a
 * StickyRecyclerView and a SwipeRefreshLayout. It declares no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.PreLoadLayout;
import com.app.ui.view.StickyRecyclerView;

/**
 * Binding for the fragment_voice_anchor_list layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentVoiceAnchorListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PreLoadLayout list;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The Impl passes these from bindings slots 1 to 4 in this order, so reordering the parameters
   * means reordering those casts.
   */
  protected FragmentVoiceAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLayout,
      PreLoadLayout list,
      StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
