/*
 * Concrete binding for the lottery draw layout. The static id table tells mapBindings which slot
 * each view lands in, and the private constructor casts each slot and passes the views up to the
 * base type. The binding has no variables: construction marks it dirty, and executeBindings only
 * clears the flags. Callers reach the views through the base fields.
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

public class FragmentLotteryDrawBindingImpl extends FragmentLotteryDrawBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the index the private constructor casts. Changing one without
    // the other hands the wrong view to a field or fails the cast.
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.invalid_layout, 2);
    sViewsWithIds.put(R.id.lucky_user_list, 3);
    sViewsWithIds.put(R.id.result_hint, 4);
    sViewsWithIds.put(R.id.result_image, 5);
    sViewsWithIds.put(R.id.result_layout, 6);
    sViewsWithIds.put(R.id.result_title, 7);
    sViewsWithIds.put(R.id.type_one_tab, 8);
    sViewsWithIds.put(R.id.type_two_tab, 9);
    sViewsWithIds.put(R.id.wait_layout, 10);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentLotteryDrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root in slot 0 plus the ten ids put in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentLotteryDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which fits onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        );
    // Slot 0 is the root, used here only to clear its tag.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns false for every id, so the layout has no variable that can be set this way.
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
