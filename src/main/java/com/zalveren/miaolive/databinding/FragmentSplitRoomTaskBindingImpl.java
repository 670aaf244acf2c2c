/*
 * Concrete binding for the split_room_task layout. The id table places six views in slots 1 to 6,
 * and the private constructor casts them and passes them to the base type. setClickListener puts
 * the listener on the confirm button at once instead of going through dirty flags, and setVariable
 * routes one id to it. executeBindings writes nothing; it only clears the flags set at
 * construction.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zalveren.multiwater.R;

public class FragmentSplitRoomTaskBindingImpl extends FragmentSplitRoomTaskBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(R.id.btn_ok, 1);
    sViewsWithIds.put(R.id.fl_red_packet, 2);
    sViewsWithIds.put(R.id.rl_red, 3);
    sViewsWithIds.put(R.id.rl_sdAnim, 4);
    sViewsWithIds.put(R.id.tv_time, 5);
    sViewsWithIds.put(R.id.tv_money, 6);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentSplitRoomTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSplitRoomTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is cast to the module's SBRedPacketRelativeLayout, so the view with id rl_sdAnim must
    // be that class or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero so that hasPendingBindings reports work; executeBindings ignores which bit is
        // set.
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
    // 3 is the click variable id the module's other bindings use for their click listener.
    if (3 == variableId) {
      // A value that is not a View.OnClickListener throws ClassCastException here. Null passes the
      // cast and clears the button's listener.
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // The confirm button (btn_ok) is the one view of the layout that reports clicks.
    this.mClickListener = clickListener;
    // Applied directly, with no dirty bit or rebind, so the change is immediate. It also survives
    // invalidateAll, which never touches the listener.
    this.confirmButton.setOnClickListener(clickListener);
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
