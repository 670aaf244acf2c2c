/*
 * Generated binding for activity_recharge_new. It finds ten views with ids below the LinearLayout
 * root and passes them to ActivityRechargeNewBinding in slot order. Construction runs mapBindings,
 * then the casting super call, then tag cleanup, then invalidateAll to queue a first pass.
 * mDirtyFlags links invalidateAll, hasPendingBindings and executeBindings, and every access holds
 * the instance lock. No variables exist, so a rebind only clears the flags.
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

public class ActivityRechargeNewBindingImpl extends ActivityRechargeNewBinding {
  /**
   * There are no included layouts, so only views inside this tree are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.cash_text, 2);
    sViewsWithIds.put(R.id.level_layout, 3);
    sViewsWithIds.put(R.id.level_view, 4);
    sViewsWithIds.put(R.id.loading, 5);
    sViewsWithIds.put(R.id.money_recycler_view, 6);
    sViewsWithIds.put(R.id.subscribe_button, 7);
    sViewsWithIds.put(R.id.subscribe_desc_text, 8);
    sViewsWithIds.put(R.id.subscribe_layout, 9);
    sViewsWithIds.put(R.id.subscribe_price_text, 10);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityRechargeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is the root at slot 0 plus the ten ids at slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityRechargeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout at that slot. For example, slot 4 must be
    // a GradeLevelView and slot 7 a Button, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.tg.base.view.GradeLevelView) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, after every field is set, so the queued pass never sees a half-built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This layout uses bit 0x1 for invalidate-all. Any nonzero value is enough to make
        // hasPendingBindings return true.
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
    // No variable ids exist for this layout, so the result is always false.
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
    // The lock pairs this clear with the set in invalidateAll, so the flags are never half-updated
    // between the two methods.
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
