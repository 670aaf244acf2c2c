/*
 * Binds a list item layout by mapping twenty-two ids into slots 1 to 22 of a twenty-three-slot
 * array, with slot 0 being the LinearLayout root. Its one variable, position, arrives through
 * setVariable id 13, and setPosition sets no dirty bit. invalidateAll sets bit 0x2 and schedules a
 * rebind, and executeBindings just clears the flags. This class therefore never writes the views,
 * and callers fill them through the public fields.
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

public class ItemAdAnchorBindingImpl extends ItemAdAnchorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_level_view, 1);
    sViewsWithIds.put(R.id.banner_view, 2);
    sViewsWithIds.put(R.id.image_stack, 3);
    sViewsWithIds.put(R.id.iv_ad, 4);
    sViewsWithIds.put(R.id.iv_cover, 5);
    sViewsWithIds.put(R.id.iv_game, 6);
    sViewsWithIds.put(R.id.iv_icon, 7);
    sViewsWithIds.put(R.id.iv_label, 8);
    sViewsWithIds.put(R.id.iv_lock, 9);
    sViewsWithIds.put(R.id.iv_nation_flag, 10);
    sViewsWithIds.put(R.id.iv_room_pic, 11);
    sViewsWithIds.put(R.id.layout_area, 12);
    sViewsWithIds.put(R.id.online_user_view, 13);
    sViewsWithIds.put(R.id.tv_area, 14);
    sViewsWithIds.put(R.id.tv_content, 15);
    sViewsWithIds.put(R.id.tv_family, 16);
    sViewsWithIds.put(R.id.tv_name, 17);
    sViewsWithIds.put(R.id.tv_online_num, 18);
    sViewsWithIds.put(R.id.tv_room_name, 19);
    sViewsWithIds.put(R.id.tv_tab_name, 20);
    sViewsWithIds.put(R.id.tv_title, 21);
    sViewsWithIds.put(R.id.tv_type, 22);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemAdAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the root slot plus 22 ids. Adding a view means a new put, a new cast and a larger
    // count together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ItemAdAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order, so slot 5 becomes ivCover and slot 17 becomes tvName, matching the
    // put calls above and the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.zhpan.bannerview.BannerViewPager) bindings[2]
        , (com.zalveren.miaolive.ui.view.ImageStackView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.tg.base.view.PhotoView) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (com.tg.base.view.PhotoView) bindings[7]
        , (com.tg.base.view.PhotoView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (com.tg.base.view.PhotoView) bindings[10]
        , (com.tg.base.view.PhotoView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, the only nonzero value later set in this class, and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Since setPosition leaves the flags untouched, a new position alone never makes this true.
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
    // Only id 13 is accepted. For example, setVariable(13, 4) stores 4 and returns true, while any
    // other id returns false and stores nothing. A non-Integer value throws ClassCastException,
    // and null is stored as null.
    if (13 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // No expression of the layout reads it, so it is only stored.
    this.mPosition = position;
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
