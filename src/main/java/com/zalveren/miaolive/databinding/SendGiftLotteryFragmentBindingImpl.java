/*
 * Turns an inflated send_gift_lottery_fragment tree into a SendGiftLotteryFragmentBinding.
 * mapBindings fills a 5-slot array from the ids in sViewsWithIds, and the constructor casts the
 * slots into the four fields and keeps the root LinearLayout. Nothing is bound from data, so the
 * rest of the class only tracks whether a rebind is pending.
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

public class SendGiftLotteryFragmentBindingImpl extends SendGiftLotteryFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the cast order in the private constructor: text, two inputs,
    // then the button.
    sViewsWithIds.put(R.id.tv_gift, 1);
    sViewsWithIds.put(R.id.et_gift_num, 2);
    sViewsWithIds.put(R.id.et_duration, 3);
    sViewsWithIds.put(R.id.btn_start, 4);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public SendGiftLotteryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SendGiftLotteryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 must hold a Button and slots 2 and 3 must hold EditTexts, or ClassCastException stops
    // construction.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    // The root in slot 0 must be a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view's tag.
    setRootTag(root);
    // Schedules the first rebind once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a nonzero flag, so hasPendingBindings returns true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    // The rebind is only scheduled here, not run immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the instance lock shared with the flag writers.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The id is never matched, so the result is always false.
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
