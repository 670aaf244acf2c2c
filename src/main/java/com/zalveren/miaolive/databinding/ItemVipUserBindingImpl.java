/*
 * Finds the seven views of the user row by id, passes them up, and makes the whole LinearLayout
 * root clickable so a tap reports the row position to the listener. The click handler reads
 * mListener and mPosition when the tap arrives, so the setters only store values. The position can
 * also be set through setVariable with id 13. executeBindings touches no view and only clears the
 * dirty flag that construction and invalidateAll set.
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

public class ItemVipUserBindingImpl extends ItemVipUserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the parent's parameter order, from iv_beautify in slot 1 to user_sex in
    // slot 7.
    sViewsWithIds.put(R.id.iv_beautify, 1);
    sViewsWithIds.put(R.id.iv_potential, 2);
    sViewsWithIds.put(R.id.iv_vip_head, 3);
    sViewsWithIds.put(R.id.user_grade_level, 4);
    sViewsWithIds.put(R.id.user_head, 5);
    sViewsWithIds.put(R.id.user_name, 6);
    sViewsWithIds.put(R.id.user_sex, 7);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemVipUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots are requested: the root plus ids 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemVipUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent expects. A view of the wrong type throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (com.tg.base.view.GradeLevelView) bindings[4]
        , (com.tg.base.view.PhotoView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        );
    // The root must be a LinearLayout, or this cast fails.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // A tap on the row reports the row position to the listener variable.
    this.mboundView0.setOnClickListener(v -> {
      // Both values must be set. A tap before setPosition or setListener has run is ignored.
      if (mListener != null && mPosition != null) {
        mListener.onClick(v, mPosition);
      }
    });
    setRootTag(root);
    // Leaves a pass queued, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only zero versus nonzero matters here, because hasPendingBindings tests for nonzero and
        // executeBindings resets the flag to 0.
        mDirtyFlags = 0x4L;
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
    // Id 13 is routed to setPosition. A null value passes the cast, but a non-Integer value throws
    // ClassCastException. Any other id returns false and stores nothing.
    if (13 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // No expression of the layout reads it, so it is only stored.
    this.mPosition = position;
  }

  @Override
  public void setListener(@Nullable com.zalveren.miaolive.base.ItemClickListener listener) {
    // No expression of the layout reads it, so it is only stored.
    this.mListener = listener;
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
