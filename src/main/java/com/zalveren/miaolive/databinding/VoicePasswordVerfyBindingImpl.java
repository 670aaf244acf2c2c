/*
 * Concrete binding for the voice password layout. The constructor resolves seven views through the
 * id table and layout tags, hands four to the base fields, keeps the root and two text views, then
 * forces a first rebind. Setting the listener raises dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and, if either is set, puts the
 * listener on both text views. Only variable id 3 is accepted.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class VoicePasswordVerfyBindingImpl extends VoicePasswordVerfyBinding {
  /**
   * No included layouts, so mapBindings resolves every slot from this tree alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pw_confirm_button, 1);
    sViewsWithIds.put(R.id.pw_container, 2);
    sViewsWithIds.put(R.id.pw_input, 3);
    sViewsWithIds.put(R.id.pw_submit_button, 4);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  // tv_cancel and tv_sure, slots 5 and 6 (tags binding_5 and binding_6), take the click listener.
  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  public VoicePasswordVerfyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, the four id views at 1 to 4, and the two tagged text views at 5
    // and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VoicePasswordVerfyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers in sViewsWithIds, so a change to that table must be
    // matched by these indexes.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.zalveren.miaolive.ui.voiceroom.view.VoicePwView) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    // Marks the root as owned by this binding. invalidateAll then replaces the all-ones initial
    // flags with 0x2 and asks for the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: a full rebind covers any pending listener change, because
        // executeBindings tests both bits together.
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
    // Any other id returns false and leaves the binding untouched, so the caller learns the
    // variable does not belong to this layout.
    if (3 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Stored before the flag is raised, so the rebind that follows reads the new value. A null
    // listener removes the listeners from both text views on that rebind.
    this.mClickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
        // Taking and zeroing the flags under the lock means a flag set while the views are being
        // updated is kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // 0x3 covers a new clickListener (0x1) or a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView5.setOnClickListener(clickListener);
        this.mboundView6.setOnClickListener(clickListener);
    }
  }
}
