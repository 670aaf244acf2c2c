/*
 * Generated binding for chat_bottom_handle. It maps eleven views with ids below a LinearLayout
 * root and passes them to ChatBottomHandleBinding. setVariable routes a single id to setOnClick,
 * which only stores the listener. mDirtyFlags links invalidateAll, hasPendingBindings and
 * executeBindings under the instance lock. Construction maps the tree, casts the slots, clears the
 * root tag and calls invalidateAll.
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

public class ChatBottomHandleBindingImpl extends ChatBottomHandleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // The ids map to slots 1 to 11, matching the argument order of the super call.
    sViewsWithIds.put(R.id.block, 1);
    sViewsWithIds.put(R.id.bottom_close_seat, 2);
    sViewsWithIds.put(R.id.bottom_handle_invite, 3);
    sViewsWithIds.put(R.id.bottom_handle_manager, 4);
    sViewsWithIds.put(R.id.bottom_handle_mute, 5);
    sViewsWithIds.put(R.id.bottom_handle_own, 6);
    sViewsWithIds.put(R.id.bottom_handle_report, 7);
    sViewsWithIds.put(R.id.bottom_handle_seal, 8);
    sViewsWithIds.put(R.id.bottom_handle_send, 9);
    sViewsWithIds.put(R.id.bottom_open_mic, 10);
    sViewsWithIds.put(R.id.kick_out, 11);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ChatBottomHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 12 is the root at slot 0 plus the eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ChatBottomHandleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 7, 9 and 11 are cast only to View, and the rest to TextView. A TextView at a View
    // slot still passes, but a non-TextView at a TextView slot throws.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after all fields are set and queues the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks invalidate-all, and any nonzero value counts as pending.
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
    // Id 10 is the only one accepted. Every other id leaves variableSet false, so the caller sees
    // the id was not handled.
    if (10 == variableId) {
      // The cast throws ClassCastException if the value is not a View.OnClickListener. A null
      // value passes and clears the stored listener.
      setOnClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No dirty bit or requestRebind follows, so a new listener never triggers executeBindings.
   */
  @Override
  public void setOnClick(@Nullable View.OnClickListener onClick) {
    // No expression of the layout reads it, so it is only stored.
    this.mOnClick = onClick;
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
