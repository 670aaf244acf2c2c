/*
 * Finds fourteen views by id under a LinearLayout root and passes them, cast to the superclass's
 * parameter types, to DialogRedPacketCoverBinding. There are no variables or listeners.
 * Construction maps the views, tags the root and invalidates once, and the rebind that follows
 * only clears the dirty flags.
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

public class DialogRedPacketCoverBindingImpl extends DialogRedPacketCoverBinding {
  /**
   * Null because there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a, 1);
    sViewsWithIds.put(R.id.b, 2);
    sViewsWithIds.put(R.id.c, 3);
    sViewsWithIds.put(R.id.d, 4);
    sViewsWithIds.put(R.id.e, 5);
    sViewsWithIds.put(R.id.f, 6);
    sViewsWithIds.put(R.id.g, 7);
    sViewsWithIds.put(R.id.h, 8);
    sViewsWithIds.put(R.id.i, 9);
    sViewsWithIds.put(R.id.j, 10);
    sViewsWithIds.put(R.id.k, 11);
    sViewsWithIds.put(R.id.l, 12);
    sViewsWithIds.put(R.id.m, 13);
    sViewsWithIds.put(R.id.n, 14);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public DialogRedPacketCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root at 0 and the fourteen ids at 1 through 14. The count must stay one more
    // than the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private DialogRedPacketCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot n is passed as the nth view argument. Each cast must match what the layout holds at
    // that id, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding as the root's tag so it can be found again from the root view.
    setRootTag(root);
    // Runs last so the scheduled rebind sees every field set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single nonzero bit, which is all hasPendingBindings checks for.
        mDirtyFlags = 0x1L;
    }
    // Schedules the pass that ends in executeBindings and clears the flags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock that invalidateAll and executeBindings use to write.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, since this binding accepts no variables.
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
