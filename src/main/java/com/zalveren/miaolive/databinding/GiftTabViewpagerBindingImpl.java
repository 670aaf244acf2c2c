/*
 * Binds gift_tab_viewpager, a merge layout that inflates into several top-level views instead of
 * one root. The public constructor takes that array of views, and mapBindings collects thirteen
 * tagged views into slots 0 to 12. The private constructor casts each slot into the matching base
 * field, uses root[0] as the nominal root, clears every tag and registers the binding on all the
 * roots. With no variables, the rebind that invalidateAll requests only resets mDirtyFlags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class GiftTabViewpagerBindingImpl extends GiftTabViewpagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * root must hold at least one view, since the private constructor reads root[0].
   */
  public GiftTabViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // A merge layout: each top-level view carries the tag "layout/gift_tab_viewpager_<slot>".
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private GiftTabViewpagerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Unlike the single-root bindings, slot 0 here is a bound view, ivMultiSelect, not a layout
    // root.
    super(bindingComponent, root[0], 0
        , (android.widget.ImageView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , (com.zalveren.miaolive.ui.gift.PackageViewpager) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (androidx.viewpager.widget.ViewPager) bindings[12]
        );
    // mapBindings used the tag on each of the thirteen views, and every one is cleared here, so no
    // layout tag stays on any of them.
    this.ivMultiSelect.setTag(null);
    this.ivPropRemind.setTag(null);
    this.propRemind.setTag(null);
    this.radioGroupMain.setTag(null);
    this.rootViewPager.setTag(null);
    this.rootViewPager2.setTag(null);
    this.tabLayout.setTag(null);
    this.tvGiftContent.setTag(null);
    this.tvPackage.setTag(null);
    this.tvText.setTag(null);
    this.viewLine.setTag(null);
    this.viewPackageLine.setTag(null);
    this.viewPager.setTag(null);
    // The array form tags each top-level view with this binding, not just root[0].
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
