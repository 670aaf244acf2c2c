/*
 * Builds the concrete binding for a lottery list row. mapBindings fills an eight-slot array from
 * the root's tree, slot 0 being the FrameLayout root and slots 1 to 7 the views in sViewsWithIds,
 * and the constructor casts these into the base class fields. A room model can be stored, but no
 * expression reads it. The dirty-flag cycle therefore runs invalidateAll, then hasPendingBindings,
 * then executeBindings, only to clear the bit; no view is ever written.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.model.LotteryRoomModel;
import com.zalveren.multiwater.R;

public class ItemLotteryListBindingImpl extends ItemLotteryListBinding {
  /**
   * The layout has no include tags, so mapBindings receives null.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // The slots run from 1 to 7 with no gaps; each number is the array index that the constructor
    // reads for the matching field.
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.root_layout, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
    sViewsWithIds.put(R.id.tv_count, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.tv_status, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public ItemLotteryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the highest slot, 7, plus one, because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemLotteryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order. The local field count is 0 because
    // no observable is tracked.
    super(bindingComponent, root, 0
        , (com.tg.base.view.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // The root view sits in slot 0 as a FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending flag, so one executeBindings runs on the first scheduled pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This class sets bit 0x2 rather than 0x1. Either one is non-zero, which is all
        // hasPendingBindings tests.
        mDirtyFlags = 0x2L;
    }
    // Scheduling instead of binding right away lets several calls before the next pass collapse
    // into one run.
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
    // Returns false for every id, so a room model passed through this generic path is not stored.
    // Only setRoomModel stores it.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  /**
   * This setter neither sets a dirty bit nor calls requestRebind, so a new model never leads to
   * executeBindings.
   */
  @Override
  public void setRoomModel(@Nullable LotteryRoomModel roomModel) {
    // No expression of the layout reads it, so it is only stored.
    this.mRoomModel = roomModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  /**
   * Runs after requestRebind's scheduled pass or an explicit executePendingBindings call.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
