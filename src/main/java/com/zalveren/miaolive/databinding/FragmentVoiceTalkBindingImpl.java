/*
 * Binds fragment_voice_talk, where the root ConstraintLayout and rvSeat are both found by binding
 * tag and share one click listener. setOnClick can be called directly or through setVariable with
 * id 10; it stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * copies and clears the flags under the lock. When bit 0x1 or 0x2 is set, it hands the current
 * listener, which may be null, to both views.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVoiceTalkBindingImpl extends FragmentVoiceTalkBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is found by id alone: the root (slot 0) and rv_seat (slot 1, tag binding_1) both take
   * the click listener.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentVoiceTalkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentVoiceTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.voiceroom.view.VoiceSeatRecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.rvSeat.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending 0x1; this does no harm, because the 0x3 test in
        // executeBindings covers both bits.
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
    if (10 == variableId) {
      setOnClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Uses the same id 10 that setVariable routes here, so observers of that property hear about
    // the change.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing inside the lock means a setOnClick that arrives after the lock is
        // released leaves its bit set for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: construction leaves 0x2, and a later setOnClick makes it 0x3. Since 0x3 & 0x3 is
    // non-zero, both views get the listener, and the flags stay 0 until the next change.
    View.OnClickListener onClick = mOnClick;
    // 0x3 covers a new onClick (0x1) or a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setOnClickListener(onClick);
        this.rvSeat.setOnClickListener(onClick);
    }
  }
}
