/*
 * Generated implementation for the chat layout: mapBindings fills slots from the id table, the
 * private constructor casts them into the base class, and setClickListener together with the dirty
 * flags pushes the listener onto the send button. Bit 0x1 marks a changed listener and bit 0x2 is
 * the one invalidateAll sets; executeBindings acts only on 0x1.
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

public class ActivityMessageContentBindingImpl extends ActivityMessageContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bt_send, 1);
    sViewsWithIds.put(R.id.et_message, 2);
    sViewsWithIds.put(R.id.input_layout, 3);
    sViewsWithIds.put(R.id.lv_chat, 4);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMessageContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root LinearLayout plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMessageContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ListView) bindings[4]
        , (com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout) bindings[5]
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
        // Assigns 0x2 outright, replacing any bits already pending.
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
    // No variable id is accepted, so this returns false for every id; the listener has its own
    // setter.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The send button's click goes to it, on the next pass.
    this.mClickListener = clickListener;
    synchronized(this) {
        // ORed in so that other pending bits survive.
        mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Flags are read and cleared under the lock and views are touched outside it; a listener
        // set during the pass sets its bit again and brings another pass.
        mDirtyFlags = 0;
    }
    // Example: after setClickListener the flags are 0x1 and the button gets the listener; after
    // only invalidateAll they are 0x2 and the button is left alone.
    if ((dirtyFlags & 0x1L) != 0) {
        this.btSend.setOnClickListener(mClickListener);
    }
  }
}
