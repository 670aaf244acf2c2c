/*
 * Wires a user card layout of forty binding slots to its typed view fields and gives one click
 * listener to nine of those views. The public constructor calls mapBindings to fill the slot array
 * from sViewsWithIds. The private constructor casts each slot into the superclass's view fields
 * and then marks the binding dirty. setOnClick, or setVariable with id 10, stores the listener and
 * sets bit 0x1 in mDirtyFlags, and requestRebind later leads to executeBindings, which applies the
 * listener. Every read and write of mDirtyFlags happens inside synchronized(this), so setters and
 * the binding pass can run on different threads without losing bits.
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

public class UserCardDfBindingImpl extends UserCardDfBinding {
  /**
   * No included layouts, so mapBindings creates no nested bindings for this card.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fans_group_flag, 1);
    sViewsWithIds.put(R.id.fl_guard_seat, 2);
    sViewsWithIds.put(R.id.iv_area, 3);
    sViewsWithIds.put(R.id.iv_guard_head, 4);
    sViewsWithIds.put(R.id.iv_guard_icon, 5);
    sViewsWithIds.put(R.id.iv_guard_seat_head, 6);
    sViewsWithIds.put(R.id.iv_head, 7);
    sViewsWithIds.put(R.id.iv_head_frame, 8);
    sViewsWithIds.put(R.id.iv_police_seal, 9);
    sViewsWithIds.put(R.id.iv_rare, 10);
    sViewsWithIds.put(R.id.iv_user_label, 11);
    sViewsWithIds.put(R.id.iv_vip_bg, 12);
    sViewsWithIds.put(R.id.iv_week_star_gift, 13);
    sViewsWithIds.put(R.id.layout_actions, 14);
    sViewsWithIds.put(R.id.layout_card, 15);
    sViewsWithIds.put(R.id.layout_count, 16);
    sViewsWithIds.put(R.id.layout_info, 17);
    sViewsWithIds.put(R.id.layout_label, 18);
    sViewsWithIds.put(R.id.layout_secret, 19);
    sViewsWithIds.put(R.id.layout_user_info, 20);
    sViewsWithIds.put(R.id.line_bottom, 21);
    sViewsWithIds.put(R.id.line_top, 22);
    sViewsWithIds.put(R.id.ll_week_star, 23);
    sViewsWithIds.put(R.id.rl_guard_layout, 24);
    sViewsWithIds.put(R.id.tv_anchor_level, 25);
    sViewsWithIds.put(R.id.tv_at, 26);
    sViewsWithIds.put(R.id.tv_consume, 27);
    sViewsWithIds.put(R.id.tv_family, 28);
    sViewsWithIds.put(R.id.tv_fans, 29);
    sViewsWithIds.put(R.id.tv_follow, 30);
    sViewsWithIds.put(R.id.tv_idx, 31);
    sViewsWithIds.put(R.id.tv_position, 32);
    sViewsWithIds.put(R.id.tv_private_chat, 33);
    sViewsWithIds.put(R.id.tv_secret_tip, 34);
    sViewsWithIds.put(R.id.tv_see_level, 35);
    sViewsWithIds.put(R.id.tv_send_gift, 36);
    sViewsWithIds.put(R.id.tv_sign, 37);
    sViewsWithIds.put(R.id.tv_user_label, 38);
    sViewsWithIds.put(R.id.tv_week_star, 39);
  }

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root LinearLayout, taken from slot 0 of the bindings array.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public UserCardDfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 40 covers slot 0 for the root plus slots 1 through 39 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private UserCardDfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of local observable fields. Each bindings[i] cast must match the view
    // type at that id's slot; for example, slot 7 (iv_head) is cast to PhotoView and slot 27
    // (tv_consume) to TwoLineTextView.
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.FansGroupFlagView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.tg.base.view.PhotoView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.tg.base.view.PhotoView) bindings[6]
        , (com.tg.base.view.PhotoView) bindings[7]
        , (com.tg.base.view.PhotoView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (com.tg.base.view.PhotoView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (com.tg.base.view.TwoLineTextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (com.tg.base.view.TwoLineTextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view's tag.
    setRootTag(root);
    // Sets the dirty bits and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x2, which keeps hasPendingBindings true until the next
        // executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings instead of running it on this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as a pending rebind, including the -1 set at construction.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 10 is routed to setOnClick, and the cast throws ClassCastException if the value
    // is not a View.OnClickListener. Every other id leaves variableSet false, so the caller learns
    // the variable was not taken.
    if (10 == variableId) {
      setOnClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable View.OnClickListener onClick) {
    // The views whose taps UserCardDF.onClick handles take it (android:onClick="@{onClick}").
    this.mOnClick = onClick;
    synchronized(this) {
        // OR-ing keeps any other pending bit, such as 0x2 from invalidateAll, instead of
        // overwriting it.
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags in one locked step means a setter that runs during this pass
    // sets a fresh bit, which the next pass will see.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x1, set by setOnClick, gates the listener pass. For example, flags of 0x3 pass the test
    // because 0x3 & 0x1 is 1.
    if ((dirtyFlags & 0x1L) != 0) {
        // Read once so that all nine views get the same listener. A null listener removes any
        // click listener those views had.
        View.OnClickListener onClick = mOnClick;
        // The nine views, including the guard seat and guard layout containers, share one
        // listener, so its onClick must tell them apart by the View it receives.
        View[] clickable = {ivHead, tvPrivateChat, tvFollow, ivPoliceSeal, fansGroupFlag, tvSendGift, tvAt, rlGuardLayout, flGuardSeat};
        for (View v : clickable) {
            v.setOnClickListener(onClick);
        }
    }
  }
}
