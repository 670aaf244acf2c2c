/*
 * Adapts an inflated poke-anchor dialog view to DialogPokeAnchorBinding: mapBindings finds the
 * root ConstraintLayout and four id-marked views, and the views are passed on. No variables are
 * bound, so each pass just clears the dirty flag.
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

public class DialogPokeAnchorBindingImpl extends DialogPokeAnchorBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the view ids; slot 0 is the root.
    sViewsWithIds.put(R.id.pv_poke, 1);
    sViewsWithIds.put(R.id.tv_poke_you, 2);
    sViewsWithIds.put(R.id.tv_reach_hand, 3);
    sViewsWithIds.put(R.id.bt_follow_ta, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public DialogPokeAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogPokeAnchorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button sits in slot 4 but comes first, because the base constructor's parameter order
    // differs from the slot order.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[4],
        (com.tg.base.view.PhotoView) bindings[1], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3]);
    rootLayout = (ConstraintLayout) bindings[0];
    // The root is kept only so its tag can be cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag; it marks one pending pass.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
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
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to bind: clearing the flag makes hasPendingBindings return false.
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
