/*
 * Finds every id'd view of same_item_list in one pass and hands the views to SameItemListBinding.
 * The public constructor runs mapBindings, which walks the tree and fills a 17-slot array, using
 * sViewsWithIds to choose each view's slot. The private constructor then casts each slot to its
 * field type and wraps slot 10 in SameHotAnchorItemBinding. After construction mDirtyFlags is the
 * only changing state: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, all under the instance lock.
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

public class SameItemListBindingImpl extends SameItemListBinding {
  /**
   * No include table is used, so the hot-anchor row is found as an ordinary id'd view in slot 10
   * and bound by hand in the private constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_cover, 1);
    sViewsWithIds.put(R.id.anchor_label, 2);
    sViewsWithIds.put(R.id.anchor_level_view, 3);
    sViewsWithIds.put(R.id.area, 4);
    sViewsWithIds.put(R.id.card, 5);
    sViewsWithIds.put(R.id.cover, 6);
    sViewsWithIds.put(R.id.distance, 7);
    sViewsWithIds.put(R.id.family, 8);
    sViewsWithIds.put(R.id.game_icon, 9);
    sViewsWithIds.put(R.id.hot_anchor_item, 10);
    sViewsWithIds.put(R.id.icon, 11);
    sViewsWithIds.put(R.id.level_view, 12);
    sViewsWithIds.put(R.id.new_badge, 13);
    sViewsWithIds.put(R.id.nickname, 14);
    sViewsWithIds.put(R.id.overseas_flag, 15);
    sViewsWithIds.put(R.id.view_num, 16);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root view from slot 0, kept so its tag can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public SameItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array length: slot 0 for the root plus the 16 ids listed above. Java leaves any
    // slot whose id is not found as null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private SameItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange always returns
    // false. Slot 10 is wrapped only when present, otherwise hotAnchorItem is null. Each cast must
    // match the view class in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.tg.base.view.PhotoView) bindings[9]
        , (bindings[10] != null) ? SameHotAnchorItemBinding.bind((android.view.View) bindings[10]) : null
        , (com.tg.base.view.PhotoView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.tg.base.view.PhotoView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    // Slot 0 is the root that mapBindings found, and it must be a LinearLayout for this cast to
    // succeed.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding as a tag on the root, so DataBindingUtil.getBinding can return it from
    // that view.
    setRootTag(root);
    // Runs last, after every field is set, so the rebind it schedules sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with one bit. Any nonzero value is enough for
        // hasPendingBindings to report true.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock. It schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a
        // caller on another thread sees the latest value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is matched, so the argument is ignored and the result is always false.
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
