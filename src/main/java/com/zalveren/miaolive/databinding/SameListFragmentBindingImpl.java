/*
 * Builds the same_list_fragment binding. mapBindings walks the inflated tree once and puts each
 * view whose id appears in sViewsWithIds into a 10-slot array. The private constructor then casts
 * slots 1 to 9 into the fields of SameListFragmentBinding. No expression is bound, so after
 * construction the binding only tracks its dirty flag, which invalidateAll raises and
 * executeBindings drops under the instance lock.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class SameListFragmentBindingImpl extends SameListFragmentBinding {
  /**
   * No include layouts are listed, so no nested binding is built.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_layout, 1);
    sViewsWithIds.put(R.id.banner_pager, 2);
    sViewsWithIds.put(R.id.banner_view_pager, 3);
    sViewsWithIds.put(R.id.emptyLayout, 4);
    sViewsWithIds.put(R.id.preload_layout, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.swipe_refresh, 8);
    sViewsWithIds.put(R.id.tv_goupdate, 9);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public SameListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus nine ids. An id missing from the tree leaves its slot, and
    // therefore its field, null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SameListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are both cast to BannerViewPager. A slot that holds any other class throws
    // ClassCastException here, before any field is assigned.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.zhpan.bannerview.BannerViewPager) bindings[2]
        , (com.zhpan.bannerview.BannerViewPager) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.app.ui.view.PreLoadLayout) bindings[5]
        , (com.app.ui.view.StickyRecyclerView) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // The root in slot 0 must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Links the root view to this binding through its tag.
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind, which writes nothing to the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, so 1 does the same job as the initial -1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock keeps this read consistent with the writes in invalidateAll and
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, telling callers that the layout declares no variable.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
