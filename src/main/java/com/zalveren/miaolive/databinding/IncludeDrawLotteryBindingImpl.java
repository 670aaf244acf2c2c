/*
 * Concrete draw-lottery binding. The static tables tell mapBindings to put six views with ids in
 * slots 1 to 6 and the two included reward layouts' bindings in slots 7 and 8 of a nine-slot
 * array. The constructor casts each slot to its base field. The invalidate, pending and execute
 * methods each handle this binding's own one-bit dirty mask and then both includes, so all three
 * move through a rebind pass together. No variable id is accepted.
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

public class IncludeDrawLotteryBindingImpl extends IncludeDrawLotteryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The two reward choices sit in the root and take binding slots 7 and 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"include_lottery_type1", "include_lottery_type2"}, new int[]{7, 8}, new int[]{R.layout.include_lottery_type1, R.layout.include_lottery_type2});
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_lottery_name, 1);
    sViewsWithIds.put(R.id.et_reward_amount, 2);
    sViewsWithIds.put(R.id.et_reward_count, 3);
    sViewsWithIds.put(R.id.tv_cash_tip, 4);
    sViewsWithIds.put(R.id.tv_lottery_name_label, 5);
    sViewsWithIds.put(R.id.tv_reward_amount_label, 6);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public IncludeDrawLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Must equal the nine slots declared in sIncludes for slots 7 and 8 to exist.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private IncludeDrawLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (IncludeLotteryType1Binding) bindings[7]
        , (IncludeLotteryType2Binding) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 is the root LinearLayout.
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
    // Invalidation cascades into the includes, so all rebind together.
    layoutRewardMiao.invalidateAll();
    // The second include is invalidated after the first; both happen before requestRebind, so the
    // scheduled pass finds them dirty.
    layoutRewardMoney.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // This binding's own mask is checked first under the lock; the includes are only asked
            // when it is zero.
            return true;
        }
    }
    // Work pending in an include also counts as pending here.
    return layoutRewardMiao.hasPendingBindings() || layoutRewardMoney.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every id is rejected, since this layout declares no variables.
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
    // Only the includes have bindings, so running them keeps their views current with this pass.
    executeBindingsOn(layoutRewardMiao);
    // Run in the same order as they are invalidated, with the miao reward layout first.
    executeBindingsOn(layoutRewardMoney);
  }
}
