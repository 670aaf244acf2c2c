/*
 * Concrete binding for the auth finish layout that wires one click listener to six views.
 * setClickListener stores the listener, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock, then,
 * if either bit was set, hands the listener to the three photos and to the three views in slots 10
 * to 12.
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

public class FragmentManMadeAuthFinishBindingImpl extends FragmentManMadeAuthFinishBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.auth_form_layout, 1);
    sViewsWithIds.put(R.id.auth_success_layout, 2);
    sViewsWithIds.put(R.id.et_id_card, 3);
    sViewsWithIds.put(R.id.id_type_layout, 4);
    sViewsWithIds.put(R.id.id_type_menu_anchor, 5);
    sViewsWithIds.put(R.id.iv_behind, 6);
    sViewsWithIds.put(R.id.iv_end, 7);
    sViewsWithIds.put(R.id.iv_front, 8);
    sViewsWithIds.put(R.id.tv_id_type, 9);
    // Slots 10 to 12 are not passed to the base type; the constructor keeps them in private fields
    // instead.
    sViewsWithIds.put(R.id.rl_idcardtype, 10);
    sViewsWithIds.put(R.id.submitAuth, 11);
    sViewsWithIds.put(R.id.determine, 12);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;
  /** The ID type row and the two buttons, which take the click listener with the three photos. */
  @NonNull
  private final View mboundView10;
  @NonNull
  private final View mboundView11;
  @NonNull
  private final View mboundView12;

  public FragmentManMadeAuthFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus the twelve ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentManMadeAuthFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (com.tg.base.view.PhotoView) bindings[7]
        , (com.tg.base.view.PhotoView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView10 = (View) bindings[10];
    this.mboundView11 = (View) bindings[11];
    this.mboundView12 = (View) bindings[12];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, but executeBindings masks with 0x3, so a full invalidation still
        // reapplies the listener.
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
    // The photos, the ID type row and the buttons take it on the next rebind.
    this.mClickListener = clickListener;
    synchronized(this) {
        // OR keeps bit 0x2 if a full invalidation is still pending.
        mDirtyFlags |= 0x1L;
    }
    // The views receive the listener only when executeBindings runs, not during this call.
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
        // Copying and clearing under the lock means a setClickListener that races with this pass
        // sets a fresh bit and triggers another rebind, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // A null listener is passed on as is, which removes click handling from all six views.
    final View.OnClickListener clickListener = mClickListener;
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
    // listener is applied, and that listener is null if none was ever set.
    if ((dirtyFlags & 0x3L) != 0) {
        this.ivFront.setOnClickListener(clickListener);
        this.ivBehind.setOnClickListener(clickListener);
        this.ivEnd.setOnClickListener(clickListener);
        this.mboundView10.setOnClickListener(clickListener);
        this.mboundView11.setOnClickListener(clickListener);
        this.mboundView12.setOnClickListener(clickListener);
    }
  }
}
