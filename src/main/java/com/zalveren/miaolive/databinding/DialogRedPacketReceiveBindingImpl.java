/*
 * Looks up twelve views by id under a LinearLayout root and hands them to
 * DialogRedPacketReceiveBinding. No variables or listeners are bound. Construction maps the views,
 * tags the root and requests one rebind, and that rebind only clears the dirty flags.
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

public class DialogRedPacketReceiveBindingImpl extends DialogRedPacketReceiveBinding {
  /**
   * Null because there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_red_follow, 1);
    sViewsWithIds.put(R.id.iv_red_bell, 2);
    sViewsWithIds.put(R.id.ll_red_follow, 3);
    sViewsWithIds.put(R.id.rcv_red_check, 4);
    sViewsWithIds.put(R.id.red_back, 5);
    sViewsWithIds.put(R.id.red_close, 6);
    sViewsWithIds.put(R.id.red_have_result, 7);
    sViewsWithIds.put(R.id.red_no_result, 8);
    sViewsWithIds.put(R.id.red_send_gift, 9);
    sViewsWithIds.put(R.id.tv_red_cash, 10);
    sViewsWithIds.put(R.id.tv_red_check, 11);
    sViewsWithIds.put(R.id.tv_red_sender, 12);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public DialogRedPacketReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at 0 plus ids 1 through 12. The count must stay one more than the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogRedPacketReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameters: llRedFollow must be a LinearLayout, while the
    // five views at slots 5 to 9 only need to be Views. A mismatch throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // Slot 0 holds the root view, which this cast expects to be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the first rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single nonzero bit is enough to make hasPendingBindings report true.
        mDirtyFlags = 0x1L;
    }
    // Schedules the pass that ends in executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The instance lock orders this read against invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for every id, so setVariable never changes this binding.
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
