/*
 * Holds direct references to the views of the multiplay list layout, so a fragment can read them
 * as fields instead of searching the view tree. The subclass finds every view once, at inflation,
 * and passes them to the constructor. The fields are final, so they point at the same views for
 * the binding's whole life.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the multiplay_list_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class MultiplayListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final StickyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable objects the base class tracks; the subclass
   * passes 0 because this layout has none.
   */
  protected MultiplayListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner,
      LinearLayout bannerLayout,
      View emptyView,
      LinearLayout listLayout,
      StickyRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.emptyView = emptyView;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
