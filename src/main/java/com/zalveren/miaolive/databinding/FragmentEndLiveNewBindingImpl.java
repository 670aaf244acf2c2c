/*
 * Concrete end-of-live binding that maps eight views and hands the click listener straight to
 * three views. The public constructor builds a nine-slot array with mapBindings. The private
 * constructor passes slots 1 to 8 to the superclass and keeps the root LinearLayout.
 * setClickListener writes the listener to the views at once instead of going through the dirty
 * flags, so executeBindings only clears the flag that invalidateAll set.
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

public class FragmentEndLiveNewBindingImpl extends FragmentEndLiveNewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bt_stay_room, 1);
    sViewsWithIds.put(R.id.iv_background, 2);
    sViewsWithIds.put(R.id.tv_crash_count, 3);
    sViewsWithIds.put(R.id.tv_gift_count, 4);
    sViewsWithIds.put(R.id.tv_live_time, 5);
    sViewsWithIds.put(R.id.tv_user_count, 6);
    sViewsWithIds.put(R.id.tv_valid_time, 7);
    sViewsWithIds.put(R.id.upgrade_anchor, 8);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentEndLiveNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots hold the root plus the eight ids registered above; bt_end_room is not among them
    // and is looked up by id later.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentEndLiveNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value means nothing beyond being non-zero, since executeBindings ignores which bits
        // are set.
        mDirtyFlags = 0x2L;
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
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The upgrade, end-room and stay-room buttons report to it.
    this.mClickListener = clickListener;
    // upgrade_anchor and bt_stay_room are also held in fields, but all three go through
    // findViewById, so each id must exist under the root, as the result is used without a check.
    getRoot().findViewById(R.id.upgrade_anchor).setOnClickListener(clickListener);
    getRoot().findViewById(R.id.bt_end_room).setOnClickListener(clickListener);
    // A later call replaces the listener on all three views, and passing null clears them.
    getRoot().findViewById(R.id.bt_stay_room).setOnClickListener(clickListener);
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
