/*
 * Connects BeautyLayoutBinding to a two-view layout: the root ConstraintLayout at slot 0 and the
 * beauty view at slot 1. There are no variables or observed fields, so a binding pass has nothing
 * to set and only clears the dirty flag. That clearing makes hasPendingBindings return false.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.multiwater.R;

public class BeautyLayoutBindingImpl extends BeautyLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The beauty view has no binding expressions, so it is found through this id at slot 1. The
    // root at slot 0 is found through its tag.
    sViewsWithIds.put(R.id.beauty, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout mRoot;

  // dirty flag
  private long mDirtyFlags = -1L;

  public BeautyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 2 slots: the root and the beauty view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BeautyLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (com.zalveren.miaolive.ui.view.BeautyFilterSettingView) bindings[1]
    );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag here and just marks that a pass is due.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits under the lock is the whole pass, since no view depends on any variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
