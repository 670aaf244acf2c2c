/*
 * Binds the hot anchor list item layout. At construction, mapBindings walks the root once and
 * fills a 38-slot array: slot 0 is the root LinearLayout and slots 1 to 37 are the views listed in
 * sViewsWithIds. The private constructor then casts each slot into the matching superclass field.
 * The only variable is position, accepted under id 13, which is stored but drives no view.
 * invalidateAll, hasPendingBindings and executeBindings share the dirty flags under the instance
 * lock; a rebind only resets them to zero, so after the first pass the views keep their inflated
 * state.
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

public class GrapeHotAnchorListItemBindingImpl extends GrapeHotAnchorListItemBinding {
  /**
   * The layout includes no other layouts, so mapBindings gets null here and only resolves views of
   * this layout itself.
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
    sViewsWithIds.put(R.id.banner_view, 5);
    sViewsWithIds.put(R.id.card, 6);
    sViewsWithIds.put(R.id.cover, 7);
    sViewsWithIds.put(R.id.distance, 8);
    sViewsWithIds.put(R.id.family, 9);
    sViewsWithIds.put(R.id.game_icon, 10);
    sViewsWithIds.put(R.id.hot_anchor_item, 11);
    sViewsWithIds.put(R.id.icon, 12);
    sViewsWithIds.put(R.id.image_stack, 13);
    sViewsWithIds.put(R.id.iv_ad, 14);
    sViewsWithIds.put(R.id.iv_cover, 15);
    sViewsWithIds.put(R.id.iv_game, 16);
    sViewsWithIds.put(R.id.iv_icon, 17);
    sViewsWithIds.put(R.id.iv_label, 18);
    sViewsWithIds.put(R.id.iv_lock, 19);
    sViewsWithIds.put(R.id.iv_nation_flag, 20);
    sViewsWithIds.put(R.id.iv_room_pic, 21);
    sViewsWithIds.put(R.id.layout_area, 22);
    sViewsWithIds.put(R.id.level_view, 23);
    sViewsWithIds.put(R.id.new_badge, 24);
    sViewsWithIds.put(R.id.nickname, 25);
    sViewsWithIds.put(R.id.online_user_view, 26);
    sViewsWithIds.put(R.id.overseas_flag, 27);
    sViewsWithIds.put(R.id.tv_area, 28);
    sViewsWithIds.put(R.id.tv_content, 29);
    sViewsWithIds.put(R.id.tv_family, 30);
    sViewsWithIds.put(R.id.tv_name, 31);
    sViewsWithIds.put(R.id.tv_online_num, 32);
    sViewsWithIds.put(R.id.tv_room_name, 33);
    sViewsWithIds.put(R.id.tv_tab_name, 34);
    sViewsWithIds.put(R.id.tv_title, 35);
    sViewsWithIds.put(R.id.tv_type, 36);
    sViewsWithIds.put(R.id.view_num, 37);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * mapBindings is given 38 slots: one for the root plus indexes up to the highest value, 37, used
   * in sViewsWithIds. Any count must cover index 37, or the last views have no slot.
   */
  public GrapeHotAnchorListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private GrapeHotAnchorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which is consistent with onFieldChange having
    // nothing to watch. Casts follow slot order, so bindings[n] must be the view put at n above; a
    // view of another type there throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.tg.base.view.PhotoView) bindings[1]
        , (com.tg.base.view.PhotoView) bindings[2]
        , (com.tg.base.view.AnchorLevelView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (com.tg.base.view.PhotoView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.tg.base.view.PhotoView) bindings[10]
        , (android.view.View) bindings[11]
        , (com.tg.base.view.PhotoView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (com.tg.base.view.PhotoView) bindings[15]
        , (com.tg.base.view.PhotoView) bindings[16]
        , (com.tg.base.view.PhotoView) bindings[17]
        , (com.tg.base.view.PhotoView) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (com.tg.base.view.PhotoView) bindings[20]
        , (com.tg.base.view.PhotoView) bindings[21]
        , (android.view.View) bindings[22]
        , (com.tg.base.view.AnchorLevelView) bindings[23]
        , (android.view.View) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.view.View) bindings[26]
        , (com.tg.base.view.PhotoView) bindings[27]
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
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view first. Then invalidateAll marks everything dirty and
    // asks for the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, so whatever was pending, the flags become 0x2. That value is
        // nonzero, so hasPendingBindings answers true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings instead of running it inside this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under. Without it, a
    // read of a non-volatile long is not guaranteed to see a whole, current value.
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
    // Id 13 is position. For any other id the value is ignored and false tells the caller it was
    // not taken. A non-Integer value for id 13 fails the cast with ClassCastException, while null
    // passes through and is stored.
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
