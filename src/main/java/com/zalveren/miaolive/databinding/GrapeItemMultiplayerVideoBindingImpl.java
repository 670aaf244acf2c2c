/*
 * Binds the multiplayer video list item layout. mapBindings fills a 27-slot array, with the root
 * LinearLayout at slot 0 and the ids in sViewsWithIds at slots 1 to 26. The private constructor
 * casts these into the fields declared by the superclass. Position arrives through setVariable id
 * 13 or setPosition and is only stored, since executeBindings writes no view. The dirty flags,
 * guarded by the instance lock, only record whether a rebind is pending.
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

public class GrapeItemMultiplayerVideoBindingImpl extends GrapeItemMultiplayerVideoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor_level_view, 1);
    sViewsWithIds.put(R.id.avatar_view, 2);
    sViewsWithIds.put(R.id.banner_view, 3);
    sViewsWithIds.put(R.id.image_stack, 4);
    sViewsWithIds.put(R.id.iv_ad, 5);
    sViewsWithIds.put(R.id.iv_cover, 6);
    sViewsWithIds.put(R.id.iv_game, 7);
    sViewsWithIds.put(R.id.iv_icon, 8);
    sViewsWithIds.put(R.id.iv_label, 9);
    sViewsWithIds.put(R.id.iv_lock, 10);
    sViewsWithIds.put(R.id.iv_nation_flag, 11);
    sViewsWithIds.put(R.id.iv_room_pic, 12);
    sViewsWithIds.put(R.id.layout_area, 13);
    sViewsWithIds.put(R.id.name_view, 14);
    sViewsWithIds.put(R.id.online_anchor_layout, 15);
    sViewsWithIds.put(R.id.online_user_view, 16);
    sViewsWithIds.put(R.id.status_view, 17);
    sViewsWithIds.put(R.id.tv_area, 18);
    sViewsWithIds.put(R.id.tv_content, 19);
    sViewsWithIds.put(R.id.tv_family, 20);
    sViewsWithIds.put(R.id.tv_name, 21);
    sViewsWithIds.put(R.id.tv_online_num, 22);
    sViewsWithIds.put(R.id.tv_room_name, 23);
    sViewsWithIds.put(R.id.tv_tab_name, 24);
    sViewsWithIds.put(R.id.tv_title, 25);
    sViewsWithIds.put(R.id.tv_type, 26);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * 27 is the root slot plus indexes up to 26, the highest in sViewsWithIds.
   */
  public GrapeItemMultiplayerVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private GrapeItemMultiplayerVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 15 and 16 both cast to OnlineAnchorLayout. If their ids were swapped in sViewsWithIds
    // without swapping here, each field would silently receive the other's view, because both
    // casts still succeed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (com.tg.base.view.PhotoView) bindings[7]
        , (com.tg.base.view.PhotoView) bindings[8]
        , (com.tg.base.view.PhotoView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (com.tg.base.view.PhotoView) bindings[11]
        , (com.tg.base.view.PhotoView) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout) bindings[15]
        , (com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        );
    // The root of the layout must be a LinearLayout, or this cast throws.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root before invalidateAll requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly 0x2, dropping any other pending bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked inside the lock, so it sees the last value written by invalidateAll or
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable 13 is position; any other id returns false without touching state. For example,
    // setVariable(13, 4) stores 4 and returns true, while setVariable(3, x) returns false.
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
