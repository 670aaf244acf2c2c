/*
 * Concrete binding for a follow list row. The public constructor lets mapBindings fill a
 * seven-slot array, and the private one casts slots 1 to 6 into the parent's fields and attaches a
 * click lambda to the action icon. That lambda reads the stored position and listener at click
 * time, so it works without any binding pass. The dirty flags only drive hasPendingBindings:
 * invalidateAll sets them and executeBindings clears them without writing to views.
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

public class MeFollowListItemBindingImpl extends MeFollowListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_icon, 1);
    sViewsWithIds.put(R.id.avatar_view, 2);
    sViewsWithIds.put(R.id.follow_button, 3);
    sViewsWithIds.put(R.id.level_view, 4);
    sViewsWithIds.put(R.id.name_view, 5);
    sViewsWithIds.put(R.id.sex_icon, 6);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public MeFollowListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 covers the root in slot 0 plus the six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MeFollowListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot casts follow the parent constructor's parameter order, and the action icon cast
    // from slot 1 is the view that receives the lambda below.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (com.zalveren.miaolive.ui.view.FollowStatusButton) bindings[3]
        , (com.tg.base.view.GradeLevelView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // The row's action icon (follow / follow back / unfollow) reports its row to the listener.
    this.actionIcon.setOnClickListener(v -> {
        // Both fields are read when the click happens, so later setPosition or
        // setItemClickListener calls take effect immediately. A click before both are set is
        // ignored.
        if (mItemClickListener != null && mPosition != null) mItemClickListener.onClick(v, mPosition);
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value works, because executeBindings never tests individual bits.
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
    // Id 13 is routed to setPosition. Every other id returns false, so the click listener can only
    // be set through setItemClickListener.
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

  /**
   * The stored listener is what the action icon's click lambda calls.
   */
  @Override
  public void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener) {
    // No expression of the layout reads it, so it is only stored.
    this.mItemClickListener = itemClickListener;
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
