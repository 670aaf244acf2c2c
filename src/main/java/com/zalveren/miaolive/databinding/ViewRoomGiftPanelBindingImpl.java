/*
 * Builds the gift panel binding from an inflated layout and keeps its dirty-flag bookkeeping,
 * though no view is ever written from data. The public constructor asks mapBindings to collect 21
 * views into an array using the id-to-slot table. The private constructor hands slots 1 to 20 to
 * the parent constructor and keeps slot 0 as the root LinearLayout. After construction,
 * invalidateAll marks the binding dirty and requests a rebind; executeBindings then only clears
 * the flags. setNormalRoom stores its value, and nothing here reads it.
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

public class ViewRoomGiftPanelBindingImpl extends ViewRoomGiftPanelBinding {
  /**
   * No included layouts, so mapBindings has no include slots to fill.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_send, 1);
    sViewsWithIds.put(R.id.gift_tab_view_pager, 2);
    sViewsWithIds.put(R.id.iv_first_charge, 3);
    sViewsWithIds.put(R.id.layout_multi_gift, 4);
    sViewsWithIds.put(R.id.layout_send_user, 5);
    sViewsWithIds.put(R.id.rv_select_gift, 6);
    sViewsWithIds.put(R.id.tv_cash, 7);
    sViewsWithIds.put(R.id.tv_recharge, 8);
    sViewsWithIds.put(R.id.tv_send_user_name, 9);
    sViewsWithIds.put(R.id.iv_allmic, 10);
    sViewsWithIds.put(R.id.rv_anchor, 11);
    sViewsWithIds.put(R.id.anchor_tab, 12);
    sViewsWithIds.put(R.id.btn_user_action, 13);
    sViewsWithIds.put(R.id.btn_self_action, 14);
    sViewsWithIds.put(R.id.btn_follow, 15);
    sViewsWithIds.put(R.id.layout_all_mic, 16);
    sViewsWithIds.put(R.id.layout_anchors, 17);
    sViewsWithIds.put(R.id.layout_user, 18);
    sViewsWithIds.put(R.id.tv_nickname, 19);
    sViewsWithIds.put(R.id.iv_avatar, 20);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ViewRoomGiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the array size: the root in slot 0 plus the 20 mapped ids. It must stay one above the
    // highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ViewRoomGiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type of the matching parent parameter, in that parameter order. A
    // layout view of a different class fails here with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.zalveren.miaolive.ui.gift.GiftTabViewPager) bindings[2]
        , (com.tg.base.view.PhotoView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (com.tg.base.view.PhotoView) bindings[20]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Tags the root with this binding so the binding can later be found again from the same root
    // view.
    setRootTag(root);
    // Overwrites the initial -1 with 0x2 and schedules a rebind, which ends with executeBindings
    // clearing the flags to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value only needs to be nonzero: hasPendingBindings checks for any bit, and
        // executeBindings reads none.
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
    // Returns false for every id, so normalRoom cannot be set through this generic path, only
    // through setNormalRoom.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setNormalRoom(@Nullable Object normalRoom) {
    // No expression of the layout reads it, so it is only stored.
    this.mNormalRoom = normalRoom;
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
