/*
 * Binds a layout that has several top-level views rather than a single root. mapBindings receives
 * the whole array of inflated views and fills the slots from their tags, which is why
 * sViewsWithIds stays empty. The constructor takes the first view as the binding's root and clears
 * the tags it no longer needs. It then starts a rebind that, with no variables declared, only
 * clears the dirty flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class PackageViewpagerBindingImpl extends PackageViewpagerBinding {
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
   * There are two slots, 0 for the radio group and 1 for the text view; unlike the single-root
   * layouts, there is no extra slot for a root view.
   */
  public PackageViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // A merge layout: each top-level view carries the tag "layout/package_viewpager_<slot>".
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PackageViewpagerBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // root[0] becomes getRoot(), but setRootTag below receives the whole array, so every top-level
    // view is tagged with this binding.
    super(bindingComponent, root[0], 0
        , (android.widget.RadioGroup) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // The layout tags were needed only for the mapping step, so they are cleared once the views
    // are held in fields.
    this.packageRg.setTag(null);
    this.tvPropContent.setTag(null);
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
