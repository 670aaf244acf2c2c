/*
 * Builds the item_multiplayer_video binding. The static table assigns each of thirty-seven ids a
 * slot from 1 to 37, and mapBindings fills a 38-slot array from the inflated tree. The constructor
 * casts slots 1 to 37 in order into the base fields and keeps slot 0 as the LinearLayout root. The
 * one variable, position, is routed from setVariable to setPosition, which only stores it.
 * invalidateAll sets mDirtyFlags and schedules executeBindings, which writes nothing and only
 * clears the flags; every access to the flags holds the lock on this.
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

public class ItemMultiplayerVideoBindingImpl extends ItemMultiplayerVideoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the alphabetical order of the ids and must match the indexes read in the
    // constructor. For example, anchor_cover at slot 1 becomes anchorCover, the first view
    // parameter.
    sViewsWithIds.put(R.id.anchor_cover, 1);
    sViewsWithIds.put(R.id.anchor_label, 2);
    sViewsWithIds.put(R.id.anchor_level_view, 3);
    sViewsWithIds.put(R.id.area_text, 4);
    sViewsWithIds.put(R.id.avatar_view, 5);
    sViewsWithIds.put(R.id.banner_view, 6);
    sViewsWithIds.put(R.id.family_text, 7);
    sViewsWithIds.put(R.id.game_icon, 8);
    sViewsWithIds.put(R.id.image_stack, 9);
    sViewsWithIds.put(R.id.iv_ad, 10);
    sViewsWithIds.put(R.id.iv_cover, 11);
    sViewsWithIds.put(R.id.iv_game, 12);
    sViewsWithIds.put(R.id.iv_icon, 13);
    sViewsWithIds.put(R.id.iv_label, 14);
    sViewsWithIds.put(R.id.iv_lock, 15);
    sViewsWithIds.put(R.id.iv_nation_flag, 16);
    sViewsWithIds.put(R.id.iv_room_pic, 17);
    sViewsWithIds.put(R.id.layout_area, 18);
    sViewsWithIds.put(R.id.lock_icon, 19);
    sViewsWithIds.put(R.id.name, 20);
    sViewsWithIds.put(R.id.name_view, 21);
    sViewsWithIds.put(R.id.nickname_text, 22);
    sViewsWithIds.put(R.id.online_anchor_layout, 23);
    sViewsWithIds.put(R.id.online_user_view, 24);
    sViewsWithIds.put(R.id.overseas_icon, 25);
    sViewsWithIds.put(R.id.status_view, 26);
    sViewsWithIds.put(R.id.tv_area, 27);
    sViewsWithIds.put(R.id.tv_content, 28);
    sViewsWithIds.put(R.id.tv_family, 29);
    sViewsWithIds.put(R.id.tv_name, 30);
    sViewsWithIds.put(R.id.tv_online_num, 31);
    sViewsWithIds.put(R.id.tv_room_name, 32);
    sViewsWithIds.put(R.id.tv_tab_name, 33);
    sViewsWithIds.put(R.id.tv_title, 34);
    sViewsWithIds.put(R.id.tv_type, 35);
    sViewsWithIds.put(R.id.view_count, 36);
    // The highest slot is 37, so the bindings array needs 38 entries.
    sViewsWithIds.put(R.id.view_num_text, 37);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemMultiplayerVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 is the 37 views with ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private ItemMultiplayerVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout; a mismatch throws ClassCastException
    // during construction, before any field can be used.
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.tg.base.view.PhotoView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.tg.base.view.PhotoView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (com.tg.base.view.PhotoView) bindings[11]
        , (com.tg.base.view.PhotoView) bindings[12]
        , (com.tg.base.view.PhotoView) bindings[13]
        , (com.tg.base.view.PhotoView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (com.tg.base.view.PhotoView) bindings[16]
        , (com.tg.base.view.PhotoView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout) bindings[23]
        , (com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout) bindings[24]
        , (com.tg.base.view.PhotoView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        );
    // The root has no entry in the id table, so it is kept privately rather than exposed as a
    // field.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 where the other bindings use 0x1. hasPendingBindings only tests for nonzero, so
        // either value reports pending work.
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
    // 13 is the variable id this binding accepts for position; any other id falls through and
    // returns false.
    if (13 == variableId) {
      // The cast throws ClassCastException if the value is not an Integer; null passes through and
      // is stored as null.
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets no dirty bit and calls neither notifyPropertyChanged nor requestRebind, so a new position
   * triggers no rebind and no listener callback.
   */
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
    // Reached after requestRebind or an explicit executePendingBindings. With no expressions there
    // is nothing to compute before clearing.
    synchronized(this) {
        // Nothing is written to views; this only clears the flags so hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
